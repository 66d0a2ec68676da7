/*
 * Holds the MyApp instance, obtained once at class load, for static access.
 */
package com.kh.app.khmersongfree;

public final class AppHolder {

    public static final MyApp app = MyApp.Companion.getInstance();

    public static final MyApp getApp() {
        return app;
    }
}
