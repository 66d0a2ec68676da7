/*
 * Builds a GET request to tracks with client_id set to the app token. The caller's data is
 * appended unchanged, so extra parameters must start with & and already be encoded, for example
 * "&q=a".
 */
package com.kh.app.khmersongfree.services.request;

import android.content.Context;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.services.api.ApiRequest;

import java.util.Map;

public class TracksRequest extends ApiRequest {
    private String path;

    public TracksRequest(Context context, String data) {
        super(context);
        path = "tracks?client_id=" + MyApp.Companion.getInstance().getToken();
        path += data;
    }

    @Override
    protected String getPath() {
        return path;
    }

    @Override
    protected void addHeaders(Map<String, String> headers) {
    }
}
