/*
 * Request for the list_sunday_video_data endpoint: getUrl passes that name to buildUrl, and
 * addParams sends only the parameters BaseRequest adds.
 */
package com.kh.app.khmersongfree.remote.video;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SundayVideoParam extends BaseRequest {

    public SundayVideoParam(Context context) {
        super(context);
    }


    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_sunday_video_data");
    }
}
