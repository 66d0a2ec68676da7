/*
 * Switches the app's locale at run time and then notifies the caller, through a single shared
 * instance.
 */
package com.kh.app.khmersongfree.network;

import android.content.Context;
import android.content.res.Configuration;

import com.kh.app.khmersongfree.MyApp;

import java.util.Locale;

public final class LocaleManager {

    private static MyApp.Companion.Callback pendingCallback;
    public static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {
    }

    public final void setLocale(Context context, String localName, MyApp.Companion.Callback callback) {
        pendingCallback = callback;
        Locale myLocale = new Locale(localName);
        // Changes the JVM-wide default too, so locale-sensitive formatting elsewhere follows the
        // new language.
        Locale.setDefault(myLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(myLocale);
        context.createConfigurationContext(configuration);
        // The context's own Resources are updated in place. The callback below runs only after
        // that, synchronously on the calling thread.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        if(pendingCallback != null){
            pendingCallback.onDone();
        }
    }
}
