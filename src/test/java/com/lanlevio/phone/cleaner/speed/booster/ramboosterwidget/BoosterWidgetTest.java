/*
 * Robolectric tests of the RAM boost widget path and of the widgets screen. Tapping the widget's
 * button starts RBWidgetActivity. That screen kills the background processes of the package at the
 * base of a running task and, from a timer, opens the RBWidAfter report. The report shows free
 * RAM, four buttons that open tools behind a one-second tap guard, and a close button. The widgets
 * screen broadcasts a launcher shortcut to RBWidgetActivity and shows a toast built on its own
 * view.
 */
package com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.RamCleaner_Widgets;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.RBWidAfter;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BoosterWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads and consumes the next intent the activity started, so a second call sees only later
     * starts; null means nothing was started.
     */
    private static String startedClass(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void widgetButtonBoostsAndOpensReport() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget builds the provider and lets it fill the layout for a new id, so the button
        // in the returned view carries the click action the app set on it.
        int id = widgets.createWidget(WidgetMain.class, R.layout.widget_view_booster);
        widgets.getViewFor(id).findViewById(R.id.btn_widget_booster).performClick();
        // The click's pending intent starts the screen from the application context, so the intent
        // is read from the application's shadow, not from an activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RBWidgetActivity.class.getName(), open.getComponent().getClassName());

        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        // A task from another package; the boost is expected to pick its base activity's package
        // as the one whose background processes are killed.
        t.baseActivity = new ComponentName("com.other.app", "com.other.app.Main");
        ShadowActivityManager am = shadowOf(app.getSystemService(ActivityManager.class));
        am.setTasks(Collections.singletonList(t));
        // Built from the widget's own intent so that any extras it carries reach onCreate.
        Activity acti = Robolectric.buildActivity(RBWidgetActivity.class, open).setup().get();
        Intent next = null;
        // The screen moves on from a java.util.Timer after 2.8 s of real time.
        for (int i = 0; i < 60 && next == null; i++) {
            // The Timer runs on its own thread, outside Robolectric's paused clock, so real time
            // has to pass: up to 60 polls of 100 ms, 6 s in all.
            Thread.sleep(100);
            next = shadowOf(acti).getNextStartedActivity();
        }
        // If nothing started within 6 s, next is still null and this line throws, failing the
        // test.
        assertEquals(RBWidAfter.class.getName(), next.getComponent().getClassName());
        assertEquals("com.other.app", am.getBackgroundPackage());
    }

    @Test
    public void reportShowsFreeRamAndItsButtonsOpenTools() {
        // 2,117,152,000 is expected as 2.11, so the report shows the value in units of 10^9 and
        // cuts it to two decimals instead of rounding, which would give 2.12.
        setMemoryInfo(2_117_152_000L, 0, 0);
        Activity after = Robolectric.buildActivity(RBWidAfter.class).setup().get();
        assertEquals("2.11" + app.getString(R.string.tx_ram_free_now), text(after, R.id.tx_ram_rbwidg));

        // buttons[i] must open targets[i]; the two arrays pair by position, so they must keep the
        // same length and order.
        int[] buttons = {R.id.btn_power_rbwidg, R.id.btn_cc_rbwidg, R.id.btn_bs_rbwidg, R.id.btn_cd_rbwidg};
        Class<?>[] targets = {RBActivity.class, JunkCleanActivity.class, BsOptActi.class, CDMain.class};
        for (int i = 0; i < buttons.length; i++) {
            // A second of clock before each tap clears the guard left by the previous tap.
            idle(1000);
            after.findViewById(buttons[i]).performClick();
            assertEquals(targets[i].getName(), startedClass(after));
        }
        // A second tap within a second is dropped.
        after.findViewById(R.id.btn_cd_rbwidg).performClick();
        assertNull(startedClass(after));
        Activity closing = Robolectric.buildActivity(RBWidAfter.class).setup().get();
        idle(1000);
        // Close finishes the report and, unlike the tool buttons, starts no other screen.
        closing.findViewById(R.id.btn_finish_rbwidg).performClick();
        assertTrue(closing.isFinishing());
        assertNull(startedClass(closing));
    }

    @Test
    public void widgetsScreenSendsShortcutAndShowsToast() {
        Activity screen = Robolectric.buildActivity(RamCleaner_Widgets.class).setup().get();
        screen.findViewById(R.id.btn_booster_widget_tell).performClick();
        // The shortcut request is the first broadcast the app sends in this test, so it sits at
        // index 0.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
        Intent target = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RBWidgetActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(app.getString(R.string.quick_boost), sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // There is no toast yet, so the toast found afterwards can only come from the cleaner
        // button's click.
        assertNull(ShadowToast.getLatestToast());
        screen.findViewById(R.id.btn_cleaner_widget_tell).performClick();
        // A non-null view shows that the toast was given a custom view.
        assertNotNull(ShadowToast.getLatestToast().getView());
    }
}
