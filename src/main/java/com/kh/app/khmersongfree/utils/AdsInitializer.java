/*
 * Starts the Audience Network ads SDK from an application context and logs the SDK's result
 * message. initialize checks isInitialized first, so once the SDK reports itself ready, further
 * calls do nothing.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AdsInitializer implements AudienceNetworkAds.InitListener {

    public static void initialize(Context applicationContext) {

        if (!AudienceNetworkAds.isInitialized(applicationContext)) {
            AudienceNetworkAds
                    .buildInitSettings(applicationContext)
                    .withInitListener(new AdsInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
