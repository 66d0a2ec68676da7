/*
 * Request for the disable_full_ads endpoint: getUrl passes that name to buildUrl, and addParams
 * sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class FullAdsParam extends BaseRequest {

    public FullAdsParam(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("disable_full_ads");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

}
