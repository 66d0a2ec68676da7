// Stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk, not served; ads are not rebuilt):
// the banner sizes.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height here, unlike the SDK's banner size, which is 50 high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
