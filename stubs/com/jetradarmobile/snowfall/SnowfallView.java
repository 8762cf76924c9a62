/*
 * Stand-in for the snowfall library's view (com.jetradarmobile.snowfall.SnowfallView), which
 * draws falling snowflakes. Here it is a plain empty View (the app only finds it and brings it to
 * the front), usable from layout XML with no custom attributes.
 */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {
    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
