/*
 * Reports one download of a song to update_download, sending the stored song id as music_id.
 */
package com.kh.app.khmersongfree.lyrics;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class UpdateDownloadRequest extends BaseRequest {

    public UpdateDownloadRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("update_download");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // Reads the id passed to setSongId only here, when the parameters are built, so it must be
        // set first.
        params.put("music_id", songId);
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    private String songId;
}
