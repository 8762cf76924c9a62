/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView). The app
 * only declares fields of this type, so here it is a plain empty View that never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
