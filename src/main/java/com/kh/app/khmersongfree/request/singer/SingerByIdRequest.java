/*
 * Builds the request for one singer's songs: the list_music_by_singer endpoint with the base
 * parameters plus singer_id, which setSingerId must supply before the parameters are built.
 */
package com.kh.app.khmersongfree.request.singer;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SingerByIdRequest extends BaseRequest {

    public SingerByIdRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_music_by_singer");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        params.put("singer_id", singerId);
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    private String singerId;
}
