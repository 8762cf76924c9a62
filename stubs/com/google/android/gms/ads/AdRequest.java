/*
 * Stand-in for com.google.android.gms.ads.AdRequest: the request passed to
 * InterstitialAd.loadAd, made with new AdRequest.Builder().build(). It carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
