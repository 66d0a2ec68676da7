package com.kh.app.khmersongfree.services.api;

import com.android.volley.VolleyError;

/**
 * Receives ApiRequest results. Exceptions thrown from onError are caught by ApiRequest; those from
 * onSuccess are not.
 */
public abstract class ApiCallback {
    public abstract void onSuccess(String response);
    public abstract void onError(VolleyError error);
}
