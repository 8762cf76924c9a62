/*
 * Stand-in for com.facebook.ads.NativeAdScrollView (a scrolling row of native ads). The app only
 * declares fields of this type, so here it is a plain empty View that shows no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAdScrollView extends View {
    public NativeAdScrollView(Context context) {
        super(context);
    }

    public NativeAdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
