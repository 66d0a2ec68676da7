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

            // A network that is still connecting counts as available. No service or no active
            // network gives false.
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        }

        return result;

    }


}
