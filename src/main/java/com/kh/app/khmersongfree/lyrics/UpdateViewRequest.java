/*
 * Reports one view of a song to update_view. The song id given to setSongId is sent as music_id.
 */
package com.kh.app.khmersongfree.lyrics;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class UpdateViewRequest extends BaseRequest {

    public UpdateViewRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("update_view");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // Reads through its own getter, so the value is whatever setSongId stored last, or null if
        // it was never called.
        params.put("music_id", getSongId());
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    private String songId;
}
