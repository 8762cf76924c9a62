/*
 * Wraps an interstitial ad. Builder.build creates the ad for the given ad unit string and starts
 * loading it; showAds shows it when it has loaded and calls the listener's onAdClose when it is
 * closed, or calls onAdClose at once when no ad is loaded, so the caller's next step always runs.
 */
package com.lanlevio.phone.cleaner.speed.booster.AdsGoogle;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class LoadIntrestialAd {
    private InterstitialAd interstitialAd;

    public abstract void onAdClose();

    public void showAds(final LoadIntrestialAd listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClose();
                }
            });
            interstitialAd.show();
        } else {
            listener.onAdClose();
        }
    }

    public static class Builder {
        public static LoadIntrestialAd build(int adUnitStringRes, Activity activity) {
            InterstitialAd ad = new InterstitialAd(activity);
            ad.setAdUnitId(activity.getString(adUnitStringRes));
            ad.loadAd(new AdRequest.Builder().build());
            LoadIntrestialAd loadIntrestialAd = new LoadIntrestialAd() {
                @Override
                public void onAdClose() {
                }
            };
            loadIntrestialAd.interstitialAd = ad;
            return loadIntrestialAd;
        }
    }
}
