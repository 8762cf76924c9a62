/*
 * Stand-in for the Google Mobile Ads full-screen ad (com.google.android.gms.ads.InterstitialAd).
 * No ad is ever loaded here: loadAd does nothing, isLoaded is always false and show does
 * nothing, so the listener set with setAdListener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
