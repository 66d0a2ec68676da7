/*
 * Request for the search_youtube_data endpoint that adds the search keyword to the parameters from
 * BaseRequest.
 */
package com.kh.app.khmersongfree.remote.video;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SearchYoutubeParam extends BaseRequest {

    public SearchYoutubeParam(Context context) {
        super(context);
    }


    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // The keyword field starts as null and is put into the map unchanged, so setKeyword has to
        // be called before the parameters are built.
        params.put("keyword", getKeyword());
    }

    @Override
    protected String getUrl() {
        return buildUrl("search_youtube_data");
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private String keyword;
}
