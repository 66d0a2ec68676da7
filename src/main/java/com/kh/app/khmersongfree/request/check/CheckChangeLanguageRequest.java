/*
 * A parameterless GET to check_change_language that overrides only the endpoint and adds no
 * parameters of its own.
 */
package com.kh.app.khmersongfree.request.check;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

public class CheckChangeLanguageRequest extends BaseRequest {

    public CheckChangeLanguageRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("check_change_language");
    }
}
