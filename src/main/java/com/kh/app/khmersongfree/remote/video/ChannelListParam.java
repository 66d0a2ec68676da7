/*
 * Paged request for the listchannel endpoint, adding limit and offset to the parameters from
 * BaseRequest.
 */
package com.kh.app.khmersongfree.remote.video;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

import java.util.Map;

public class ChannelListParam extends BaseRequest {

    public ChannelListParam(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("listchannel");
    }

    @Override
    protected void addParams(Map<String, String> params) {
        super.addParams(params);
        // Both fields default to 0, so unset values send limit 0 and offset 0. For example,
        // setLimit(20) and setOffset(40) send "20" and "40".
        params.put("limit", String.valueOf(getLimit()));
        params.put("offset", String.valueOf(getOffset()));
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    private int limit;
    private int offset;
}
