/*
 * Base for Volley string requests. Subclasses supply a path and headers, and send() joins the path
 * to a base URL, sets a retry policy and queues the request on one RequestQueue held in a static
 * field. Results go to the ApiCallback given to setListener(); with no listener they are dropped.
 * The listener field is read when the response arrives, not when send() runs.
 */
package com.kh.app.khmersongfree.services.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest {
    private Context context;
    private ApiCallback listener;
    private static RequestQueue requestQueue;

    public ApiRequest(Context context) {
        this.context = context;
    }

    /**
     * Text after the base URL, query included; buildUrl() calls it twice per send, so it should
     * return the same value each time.
     */
    protected abstract String getPath();

    /**
     * Called from the request's getHeaders() with a new empty map to fill.
     */
    protected abstract void addHeaders(Map<String, String> headers);

    public int getMethod() {
        return Request.Method.GET;
    }

    private String buildUrl() {
        // A run or test may give another base URL in the system property khmersong.soundcloud.base.
        String base = System.getProperty("khmersong.soundcloud.base", "https://api.soundcloud.com/");
        // The query carries the client id, so only the path part is logged
        Log.i("URL Request", base + getPath().split("\\?", 2)[0]);
        return base + getPath();
    }

    private RequestQueue getRequestQueue() {
        // Created lazily on the first send and shared by every ApiRequest, so one set of
        // dispatcher threads serves them all.
        if (requestQueue == null) {
            // The application context is used so the static queue does not hold the first caller's
            // context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void send() {

        Request<String> request = new StringRequest(getMethod(), buildUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {

                    try {
                        // An exception thrown by onError is caught and dropped here, while
                        // onSuccess has no such guard.
                        listener.onError(error);
                    } catch (Exception e) {
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                addHeaders(headers);
                return headers;
            }
        };

        // 20 s timeout and one retry, whose timeout grows by 20000 × 1.0 to 40 s, so a server that
        // never answers reaches onError after about 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        getRequestQueue().add(request);
    }

    public void setListener(ApiCallback listener) {
        this.listener = listener;
    }
}
