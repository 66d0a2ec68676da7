/*
 * Lists the albums of one production through list_album_by_production, sending the stored id as
 * production_id.
 */
package com.kh.app.khmersongfree.request.album;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class AlbumByIdRequest extends BaseRequest {

    public AlbumByIdRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("list_album_by_production");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // The value comes from setAlbumId, so that setter must run before the parameters are
        // built; unset, it stays null.
        params.put("production_id", albumId);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    private String albumId;
}
