/*
 * Reads the screen facts of the device for the info and wallpaper screens: model and Android
 * version from Build, size and density from the display's metrics, and the natural orientation
 * and touchscreen kind from the configuration. The text methods take a Context for their strings.
 */
package com.lanlevio.phone.cleaner.speed.booster.mobileinformation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class Screen {

    private final DisplayMetrics mMetrics = new DisplayMetrics();
    private final DisplayMetrics mRealMetrics;
    private final int mRotation;

    public Screen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(mMetrics);
        mRealMetrics = realMetrics(activity);
        mRotation = display.getRotation();
    }

    public String deviceModel() {
        return Build.MODEL;
    }

    public String androidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The diagonal of the whole display in inches, from its pixels and physical dots per inch,
     * rounded to one decimal.
     */
    public double diagonalSizeInches() {
        double width = mRealMetrics.widthPixels / (double) mRealMetrics.xdpi;
        double height = mRealMetrics.heightPixels / (double) mRealMetrics.ydpi;
        return Math.round(Math.sqrt(width * width + height * height) * 10) / 10.0;
    }

    /**
     * The orientation the device has when not rotated: the current orientation, swapped when the
     * display is turned by 90 or 270 degrees.
     */
    public String defaultOrientationText(Context context) {
        boolean turned = mRotation == Surface.ROTATION_90 || mRotation == Surface.ROTATION_270;
        boolean landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        return context.getString(landscape != turned
                ? R.string.orientation_landscape : R.string.orientation_portrait);
    }

    public String touchScreenText(Context context) {
        switch (context.getResources().getConfiguration().touchscreen) {
            case Configuration.TOUCHSCREEN_FINGER:
                return context.getString(R.string.touchscreen_finger);
            case Configuration.TOUCHSCREEN_STYLUS:
                return context.getString(R.string.touchscreen_stylus);
            case Configuration.TOUCHSCREEN_NOTOUCH:
                return context.getString(R.string.touchscreen_notouch);
            default:
                return context.getString(R.string.touchscreen_undefined);
        }
    }

    /** Width of the area apps draw in, without the system bars. */
    public int widthPx() {
        return mMetrics.widthPixels;
    }

    public int heightPx() {
        return mMetrics.heightPixels;
    }

    /** Width of the whole display, system bars included. */
    public String realWidthPxText(Context context) {
        return Integer.toString(mRealMetrics.widthPixels);
    }

    public String realHeightPxText(Context context) {
        return Integer.toString(mRealMetrics.heightPixels);
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics;
    }
}
