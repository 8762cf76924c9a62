/*
 * Stand-in for the Google Mobile Ads full-screen ad (com.google.android.gms.ads.InterstitialAd).
 * No ad is ever loaded here: setAdUnitId, setAdListener, loadAd and show do nothing and
 * isLoaded is always false, so the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
