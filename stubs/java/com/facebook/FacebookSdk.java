// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core), used here only to set
// up ads, which are not rebuilt: the calls are accepted and do nothing.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    /**
     * Ignored here, while the SDK sets itself up on this call.
     */
    public static void fullyInitialize() {
    }

    public static void setApplicationId(String applicationId) {
    }
}
