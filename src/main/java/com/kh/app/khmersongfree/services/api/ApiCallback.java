/*
 * Receives the outcome of ApiRequest.send(): the response body, or the Volley error.
 */
package com.kh.app.khmersongfree.services.api;

import com.android.volley.VolleyError;

public interface ApiCallback {
    void onSuccess(String response);
    void onError(VolleyError error);
}
