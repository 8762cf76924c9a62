/*
 * A cubic-bezier timing curve through the control points (x1, y1) and (x2, y2), the curve
 * running from (0, 0) to (1, 1); androidx.core's PathInterpolatorCompat does the work on every
 * API level.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class EasyCubicInterpolator implements Interpolator {
    private final Interpolator mPathInterpolator;

    public EasyCubicInterpolator(float x1, float y1, float x2, float y2) {
        mPathInterpolator = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return mPathInterpolator.getInterpolation(input);
    }
}
