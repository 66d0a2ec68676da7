/*
 * A GET to check_downloadable. It sets only the endpoint and defines no fields or setters of its
 * own.
 */
package com.kh.app.khmersongfree.request.check;

import android.content.Context;

import com.kh.app.khmersongfree.remote.base.BaseRequest;

public class CheckDownloadableRequest extends BaseRequest {

    public CheckDownloadableRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return buildUrl("check_downloadable");
    }
}
