/*
 * Steps the tests share: running the main looper for a while, reading a text view and setting
 * the memory figures ActivityManager reports.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public final class TestSupport {
    private TestSupport() {
    }

    /** Moves the clock on by ms, running the main looper's tasks that fall due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void setMemoryInfo(long availMem, long totalMem, long threshold) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.availMem = availMem;
        mi.totalMem = totalMem;
        mi.threshold = threshold;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(mi);
    }
}
