/*
 * Stand-in for the Facebook Audience Network banner view (com.facebook.ads.AdView). The app only
 * declares fields of this type, so here it is a plain empty View that never shows an ad.
 */
package com.facebook.ads;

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
