/*
 * Fixes every subclass to HTTP GET and gives subclasses buildUrl to form their address from an
 * endpoint name.
 */
package com.kh.app.khmersongfree.remote.base;

import android.content.Context;

import com.android.volley.Request;
import com.kh.app.khmersongfree.utils.AppState;

/**
 * Base of the app's own API requests: GET, the endpoint put after the base address that MyApp
 * keeps in AppState.apiBaseUrl.
 */
public abstract class BaseRequest extends app.network.request.BaseRequest<String> {

    public BaseRequest(Context context) {
        super(context);
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    protected String buildUrl(String endpoint) {
        // Plain concatenation with no separator added, so apiBaseUrl must already end where the
        // endpoint name can follow directly, for example with a "/".
        return AppState.apiBaseUrl + endpoint;
    }
}
