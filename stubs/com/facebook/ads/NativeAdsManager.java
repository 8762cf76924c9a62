/*
 * Stand-in for com.facebook.ads.NativeAdsManager (loads a batch of native ads). The app only
 * declares fields of this type, so here it is an empty class that loads nothing.
 */
package com.facebook.ads;

public class NativeAdsManager {
}
