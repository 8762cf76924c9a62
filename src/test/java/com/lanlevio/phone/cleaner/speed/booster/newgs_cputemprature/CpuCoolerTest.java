/*
 * The CPU cooler's figures and timed hand-over to AfterCD, AfterCD closing, the full scan
 * route and the buttons of the two report screens.
 */
package com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities.FSActivity;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBProActi;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCD;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterFS;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.Already_CC;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    /**
     * The test application. The preferences and the sticky battery broadcast are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started activity and returns its class name. If nothing was started,
     * getNextStartedActivity() returns null and this throws a NullPointerException.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Runs before every test: 1000 MiB available of 4000 MiB total. The cooler shows this as (4000
     * − 1000) / 4000 = 75 % usage.
     */
    @Before
    public void memory() {
        setMemoryInfo(1000L << 20, 4000L << 20, 0);
    }

    @Test
    public void coolerShowsFiguresThenKillsAndOpensAfterCD() throws InterruptedException {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 315 is 31.5 °C, and the cooler shows 31,
        // dropping the fraction. The broadcast is sticky, so a receiver registered later still
        // gets it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // Taken before setup() so that the waits below count from the screen's start, whatever
        // time setup() used.
        long start = SystemClock.uptimeMillis();
        // setup() plays the cooler animation through, which moves the clock on by its length
        CDMain a = Robolectric.buildActivity(CDMain.class).setup().get();
        assertEquals(" 75 %", text(a, R.id.tx_usage_cd));
        assertEquals(" 31 °C", text(a, R.id.tx_tempe_cd));
        // Waits until 4450 ms after start. By then the status reads done, but the next screen has
        // not been started yet.
        idle(start + 4450 - SystemClock.uptimeMillis());
        assertEquals(a.getString(R.string.successfully_done), text(a, R.id.tv_pro_cd));
        assertNull(shadowOf(a).getNextStartedActivity());
        // One more second brings the hand-over to AfterCD, and the cooler closes.
        idle(1000);
        assertEquals(AfterCD.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // The cooler stores the current hour, two digits, under CDdatelabel in the preferences
        // named after the package.
        assertEquals(DateFormat.format("HH", new Date()).toString(),
                app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                        .getString("CDdatelabel", null));

        // AfterCD closes when its animation has played (read on a worker thread) or on Back
        AfterCD done = Robolectric.buildActivity(AfterCD.class).setup().get();
        // A real-time sleep lets the worker thread finish reading the animation. idle(1500) then
        // plays it through to its end.
        Thread.sleep(300);
        idle(1500);
        assertTrue(done.isFinishing());
        // Built without setup() and without moving the clock, so only the Back key below can close
        // it.
        AfterCD back = Robolectric.buildActivity(AfterCD.class).create().start().resume().get();
        assertFalse(back.isFinishing());
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    @Test
    public void backOnCoolerAsksBeforeLeaving() {
        // Back shows a dialog instead of closing the cooler.
        CDMain a = Robolectric.buildActivity(CDMain.class).setup().get();
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void fullScanAndReportButtonsOpenTheirScreens() {
        // FSActivity starts RBProActi during setup and marks the run with fromfstoRB = "FS".
        FSActivity fs = Robolectric.buildActivity(FSActivity.class).setup().get();
        Intent scan = shadowOf(fs).getNextStartedActivity();
        assertEquals(RBProActi.class.getName(), scan.getComponent().getClassName());
        assertEquals("FS", scan.getStringExtra("fromfstoRB"));

        AfterFS afterFs = Robolectric.buildActivity(AfterFS.class).setup().get();
        // The back button of AfterFS opens the main screen.
        afterFs.findViewById(R.id.btn_back_afterfs).performClick();
        assertEquals(Majestic_MainActivity_Studio.class.getName(), next(afterFs));

        Already_CC cc = Robolectric.buildActivity(Already_CC.class).setup().get();
        // ids and targets are matched by index: each button should open the class at the same
        // position.
        int[] ids = {R.id.btn_dt_alreadycc, R.id.btn_pboost_alreadycc, R.id.btn_more_alreadycc};
        Class<?>[] targets = {DTMain.class, RBActivity.class, MStudio_CleaningReport.class};
        for (int i = 0; i < ids.length; i++) {
            // Moves the clock a second on before each click, since these screens ignore clicks
            // within a second of the last one.
            idle(1000);
            cc.findViewById(ids[i]).performClick();
            assertEquals(targets[i].getName(), next(cc));
        }
        // A new screen is built for the home button, because that click closes the screen instead
        // of starting another.
        Already_CC home = Robolectric.buildActivity(Already_CC.class).setup().get();
        idle(1000);
        home.findViewById(R.id.btn_homebig_alreadycc).performClick();
        assertTrue(home.isFinishing());
    }
}
