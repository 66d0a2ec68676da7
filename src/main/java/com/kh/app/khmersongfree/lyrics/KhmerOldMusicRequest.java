/*
 * Fetches one page of old songs from list_old_music. The limit and offset given to the setters
 * become parameters.
 */
package com.kh.app.khmersongfree.lyrics;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class KhmerOldMusicRequest extends BaseRequest {

    public KhmerOldMusicRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_old_music");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // Sent as text from the int fields. A limit of 30 with an offset of 60 asks for the page
        // after the first 60 rows.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private int limit;
    private int offset;
}
