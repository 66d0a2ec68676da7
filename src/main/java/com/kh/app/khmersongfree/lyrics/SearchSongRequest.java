/*
 * Searches the server's songs by title through search_music, a page at a time. The title, limit
 * and offset fields become the request's parameters.
 */
package com.kh.app.khmersongfree.lyrics;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class SearchSongRequest extends BaseRequest {

    public SearchSongRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("search_music");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // title is sent as stored. A new search term needs setTitle, and usually setOffset(0),
        // before the next build so that paging restarts.
        params.put("title", title);
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private String title;
    private int limit;
    private int offset;
}
