/*
 * Stand-in for the Facebook Audience Network full-screen ad (com.facebook.ads.InterstitialAd).
 * The app declares fields of it and, in CCjActivity, asks isAdLoaded and calls show. No ad is
 * ever loaded here: isAdLoaded is always false and show does nothing.
 */
package com.facebook.ads;

public class InterstitialAd {
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
