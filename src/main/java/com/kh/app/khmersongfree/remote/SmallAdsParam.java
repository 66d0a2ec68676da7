/*
 * Request for the disable_small_ads endpoint: getUrl passes that name to buildUrl, and addParams
 * sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SmallAdsParam extends BaseRequest {

    public SmallAdsParam(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("disable_small_ads");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

}
