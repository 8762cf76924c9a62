/*
 * Stand-in for com.google.android.gms.ads.AdListener: the callbacks of an InterstitialAd. Only
 * onAdClosed is used; it is never called here because no ad is ever shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
