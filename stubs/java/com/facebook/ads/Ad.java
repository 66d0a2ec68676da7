// Stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk, not served; ads are not rebuilt):
// an ad.
package com.facebook.ads;

/**
 * Empty here, while the SDK's Ad declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
