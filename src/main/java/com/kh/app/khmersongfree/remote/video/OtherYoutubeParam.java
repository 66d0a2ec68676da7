/*
 * Request for the list_yt_other_data endpoint: getUrl passes that name to buildUrl, and addParams
 * sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote.video;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class OtherYoutubeParam extends BaseRequest {

    public OtherYoutubeParam(Context context) {
        super(context);
    }


    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_yt_other_data");
    }
}
