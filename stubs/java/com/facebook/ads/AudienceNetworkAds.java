// Stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk, not served; ads are not rebuilt):
// the SDK's set-up. Initialising reports at once that ads are not available.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Only a message is offered here, while the SDK's result also has isSuccess.
     */
    public interface InitResult {
        String getMessage();
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult() {
                    @Override
                    public String getMessage() {
                        return "Ad services are stand-ins: no ads";
                    }
                });
            }
        }
    }
}
