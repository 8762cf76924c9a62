/*
 * Keeps a static application context for string lookups and switches an activity's window to
 * fullscreen.
 */
package com.lanlevio.phone.cleaner.speed.booster.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ContextUtil {

    /**
     * Must be assigned before getString runs, because getString uses it without a null check.
     */
    public static Context sApplicationContext;

    public static String getString(int resId) {
        return sApplicationContext.getResources().getString(resId);
    }


    public static void hideStatusBar(Activity activity) {
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(bits, bits);
    }

}
