/*
 * Fetches the songs of one album from list_music_by_album. The id given to setMusicAlbumId is sent
 * as album_id.
 */
package com.kh.app.khmersongfree.request.album;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class MusicAlbumByIdRequest extends BaseRequest {

    public MusicAlbumByIdRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_music_by_album");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // Read only when the parameters are built. An id never set is still null when it is put
        // into the map.
        params.put("album_id", musicAlbumId);
    }

    public void setMusicAlbumId(String musicAlbumId) {
        this.musicAlbumId = musicAlbumId;
    }

    private String musicAlbumId;
}
