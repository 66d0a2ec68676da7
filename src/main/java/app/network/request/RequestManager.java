package app.network.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.IdentityHashMap;

/**
 * One manager per application, kept under its Context object, matched by identity, not by equals.
 */
public class RequestManager {


    /**
     * Instances holder
     */
    private static final IdentityHashMap<Context, RequestManager> instances = new IdentityHashMap<>();

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        requestQueue.getCache().initialize();
    }

    /**
     * Get instance of this class
     *
     * @param context Context
     * @return Instance of this class
     */
    public static RequestManager getInstance(Context context) {
        // Keyed by the application, so an activity's context and its queue's threads are not kept
        // after the activity is gone.
        context = context.getApplicationContext();

        // Lookup and creation share one lock, so concurrent callers for a context get the same
        // instance.
        synchronized (instances) {
            RequestManager instance = instances.get(context);
            if (instance == null) {
                instance = new RequestManager(context);
            }
            // Nothing in this class removes entries; there is one for each application.
            instances.put(context, instance);
            return instance;
        }
    }

    public void addToQueue(Request request) {
        if (request.getTag() != null) {
            cancelAll(request.getTag());
        }
        requestQueue.add(request);
    }

    public void cancelAll(final Object tag) {
        requestQueue.cancelAll(tag);
        requestQueue.getCache().clear();
    }

}
