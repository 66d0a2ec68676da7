/*
 * Request for the show_custom_ads endpoint: getUrl passes that name to buildUrl, and addParams
 * sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class CustomAdsParam extends BaseRequest {

    public CustomAdsParam(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("show_custom_ads");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

}
