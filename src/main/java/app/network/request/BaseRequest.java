/*
 * Builds a Volley string request from a subclass's method, URL and parameters, queues it through
 * the per-application RequestManager, and routes Volley's reply to the registered
 * ResponseCallback. Subclasses fill parameters in addParams and headers in prepareParams, and may
 * convert the body in parseResponse. Set the listener before execute, since a reply that arrives
 * with none set is dropped.
 */
package app.network.request;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.network.callback.ResponseCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for request
 */
public abstract class BaseRequest<T> implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Header map, created on the first getHeaders call and then reused, so prepareParams sees
     * entries from earlier calls.
     */
    private Map<String, String> params;

    private Context context;

    private ResponseCallback<T> listener;

    protected abstract int getMethod();

    protected abstract String getUrl();

    /**
     * The default passes the string through with an unchecked cast; a subclass whose T is not
     * String overrides this.
     */
    protected T parseResponse(String response) {
        return (T) response;
    }

    protected void prepareParams(Map<String, String> params) { }

    protected void addParams(Map<String, String> params) { }

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * For {q=a b} this returns ?q=a%20b; keys follow HashMap order, and no parameters give an
     * empty string.
     */
    private String buildQueryString() {
        Map<String, String> params = new HashMap<>();
        addParams(params);
        if (params.isEmpty()) return "";
        Uri.Builder builder = new Uri.Builder();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return "?" + builder.build().getEncodedQuery();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Exceptions thrown by the callback are printed here instead of propagating into Volley's
        // delivery.
        try {
            if(listener!=null) {
                listener.onError(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void execute() {
        // For GET, addParams runs once here and again below, so it should give the same map each
        // time.
        Log.i("URL", getUrl() + buildQueryString() );

        Request request;

        // GET sends the parameters in the query string
        if(getMethod() == Request.Method.GET) {
            request = new StringRequest(getMethod(), getUrl() + buildQueryString(), this, this);
            // Tagging by URL without the query lets addToQueue cancel any earlier request to the
            // same URL.
            request.setTag(getUrl());
        } else {

            request = new StringRequest(getMethod(), getUrl(), this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    prepareParams(params);
                    return params;
                }
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    BaseRequest.this.addParams(params);
                    return params;
                }
            };

            request.setTag(getUrl());

            // With a retry limit of -1, the first retry already exceeds it, so a failed request is
            // not resent.
            request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        }

        // Goes through the one RequestManager kept for this context's application.
        RequestManager.getInstance(context).addToQueue(request);
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(String response) {
        if(listener!=null) {
            // The listener gets what parseResponse makes of the string; by default the string.
            listener.onSuccess(parseResponse(response));
        }
    }


    public void setListener(ResponseCallback<T> listener) {
        this.listener = listener;
    }

}
