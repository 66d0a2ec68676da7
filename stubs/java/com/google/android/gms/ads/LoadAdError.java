// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served; ads are not rebuilt):
// a load error. Every load ends with "no fill".
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    /**
     * Offers no getters here, unlike the SDK's getCode and getMessage.
     */
    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
