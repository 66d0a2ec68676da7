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
        params.put("music_title", getMusicTitle());
        params.put("singer_name", getSingerName());
        params.put("description", getDescription());
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String musicTitle;
    private String singerName;
    private String description;
}
