/*
 * Stand-in for the ad SDK's entry point (the ad service is not rebuilt here): it takes the
 * request configuration and serves no ads.
 */
package com.google.android.gms.ads;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
