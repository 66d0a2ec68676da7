package app.network.request;

import android.content.Context;

import e.b.b.m;
import e.b.b.n;
import e.b.b.w.o;

import java.util.IdentityHashMap;

/**
 * One manager per Context object, matched by identity, not by equals.
 */
public class RequestManager {


    /**
     * Instances holder
     */
    private static final IdentityHashMap<Context, RequestManager> instances = new IdentityHashMap<>();

    private n requestQueue;

    private RequestManager(Context context) {
        requestQueue = o.a(context);
        requestQueue.f().initialize();
    }

    /**
     * Get instance of this class
     *
     * @param context Context
     * @return Instance of this class
     */
    public static RequestManager getInstance(Context context) {

        // Lookup and creation share one lock, so concurrent callers for a context get the same
        // instance.
        synchronized (instances) {
            RequestManager instance = instances.get(context);
            if (instance == null) {
                instance = new RequestManager(context);
            }
            // Nothing in this class removes entries, so the map keeps every context it has seen.
            instances.put(context, instance);
            return instance;
        }
    }

    public void addToQueue(m request) {
        if (request.y() != null) {
            cancelAll(request.y());
        }
        requestQueue.a(request);
    }

    public void cancelAll(final Object tag) {
        requestQueue.d(tag);
        requestQueue.f().clear();
    }

}
