/*
 * Answers whether the device has an active network and what kind it is, using the
 * ConnectivityManager's active network info.
 */
package com.kh.app.khmersongfree.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean result = false;

        if (service != null) {

            final NetworkInfo activeNetwork = service.getActiveNetworkInfo();

            // A network that is still connecting counts as available. With no ConnectivityManager
            // or no active network the result is false.
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        }

        return result;

    }


    /**
     * 0 when offline; otherwise 1 for Wi-Fi, 2 for mobile data, 3 for any other network.
     */
    public static int getConnectionType(Context context) {
        if (!isNetworkAvailable(context)) return 0;
        // The availability check above has already required an active network.
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

}
