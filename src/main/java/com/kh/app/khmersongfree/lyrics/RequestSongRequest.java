/*
 * Sends a listener's song request to request_music as three parameters: the song title, the singer
 * name and a free-text note, each set beforehand through its setter.
 */
package com.kh.app.khmersongfree.lyrics;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class RequestSongRequest extends BaseRequest {

    public RequestSongRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("request_music");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // The values are put exactly as stored. A field whose setter never ran is still null and
        // goes into the map as null.
        params.put("music_title", musicTitle);
        params.put("singer_name", singerName);
        params.put("description", description);
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String musicTitle;
    private String singerName;
    private String description;
}
