/*
 * Request for the disable_small_ads_at_player endpoint: getUrl passes that name to buildUrl, and
 * addParams sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SmallAdsPlayerParam extends BaseRequest {

    public SmallAdsPlayerParam(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("disable_small_ads_at_player");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

}
