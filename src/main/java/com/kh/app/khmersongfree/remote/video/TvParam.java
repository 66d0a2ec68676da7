/*
 * Request for the disable_tv endpoint: getUrl passes that name to buildUrl, and addParams sends
 * only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote.video;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class TvParam extends BaseRequest {

    public TvParam(Context context) {
        super(context);
    }


    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

    @Override
    protected String getUrl() {
        return buildUrl("disable_tv");
    }
}
