/*
 * Battery saver: BSMain, the optimisation run of BsOptActi to AfterBS and BSResult (or to
 * FSReport after a junk clean), the battery-low notice and AlreadyBS, with the rules they rest on.
 */
package com.lanlevio.phone.cleaner.speed.booster.powersaveractivities;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities.FSReport;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterBS;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AlreadyBS;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    /**
     * The test application. The broadcasts, preferences and system services are reached through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the available memory against a 4,000,000,000-byte total, and switches Bluetooth on or
     * off on the default adapter. Together these two inputs decide the battery status.
     */
    private void setUp(long availMem, boolean bluetooth) {
        setMemoryInfo(availMem, 4_000_000_000L, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
    }

    // Sent after the screen registers: Robolectric (not Android) delivers inside registerReceiver.
    private void battery() {
        // Level 80 and temperature 254 tenths of a degree. The screens show 25.4 °C as 25. idle(0)
        // runs the posted work without moving the clock.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_TEMPERATURE, 254));
        idle(0);
    }

    // The screens ignore clicks within a second of the last one (and of the clock's start).
    private static Intent click(Activity a, int id) {
        // 1100 ms clears the one-second window. The helper returns the started intent, or null if
        // the click started nothing.
        idle(1100);
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    // On a device whose settings lack the data usage screen, the button says so instead of crashing.
    private void dataUsageMissing(Activity a, int button) {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The data usage intent names a settings class that the test package manager does not
        // know.
        shadowOf(app).checkActivities(true);
        click(a, button);
        assertEquals("not found on this device", ShadowToast.getTextOfLatestToast());
    }

    private static String target(Intent i) {
        // Gives the class name after the last dot, or the action when there is no component. For
        // example, com.android.settings.Settings$DataUsageSummaryActivity becomes
        // Settings$DataUsageSummaryActivity, because the $ is kept.
        return i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "")
                : i.getAction();
    }

    @Test
    public void mainShowsBatteryAndOpensItsRows() {
        // 3,000,000,000 bytes free with Bluetooth off is the case that reads Excellent.
        setUp(3_000_000_000L, false);
        BSMain a = Robolectric.buildActivity(BSMain.class).setup().get();
        battery();
        // Reads the level field of the screen directly, as set by the broadcast in battery().
        assertEquals(80, a.level);
        assertEquals("25 \u00B0C temperature", text(a, R.id.txt_battery_temp_saver));
        assertEquals("Excellent", text(a, R.id.txt_battery_status_saver));
        // Optimise does not run BsOptActi here. It opens RBProActi with the same "FS" mark that
        // the full scan uses.
        Intent optimize = click(a, R.id.btn_optimize_saver);
        assertEquals("RBProActi", target(optimize));
        assertEquals("FS", optimize.getStringExtra("fromfstoRB"));
        assertEquals("BatteryActivity", target(click(a, R.id.btn_btrydetail_bs)));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, target(click(a, R.id.btn_btryusage_bs)));
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, target(click(a, R.id.btn_displaySet_bs)));
    }

    @Test
    public void statusIsFastDrainingWithBluetoothOnOrLittleFreeMemory() {
        // Each case changes a single input from the Excellent case: Bluetooth on with plenty of
        // memory, then 100,000,000 bytes free with Bluetooth off. Either one alone gives Fast
        // Draining.
        for (long availMem : new long[] {3_000_000_000L, 100_000_000L}) {
            setUp(availMem, availMem > 1_000_000_000L);
            BSMain a = Robolectric.buildActivity(BSMain.class).setup().get();
            assertEquals("Fast Draining", text(a, R.id.txt_battery_status_saver));
        }
    }

    @Test
    public void withoutBluetoothStatusIsExcellentAndItsRowHidden() {
        // With Bluetooth unsupported, getDefaultAdapter() returns null. The status still reads
        // Excellent, and BSResult hides its Bluetooth row.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        setMemoryInfo(3_000_000_000L, 4_000_000_000L, 0);
        BSMain a = Robolectric.buildActivity(BSMain.class).setup().get();
        assertEquals("Excellent", text(a, R.id.txt_battery_status_saver));
        BSResult r = Robolectric.buildActivity(BSResult.class).setup().get();
        assertEquals(View.GONE, r.findViewById(R.id.layout_bluetooth_psr).getVisibility());
    }

    @Test
    public void optimisationEndsOnAfterBSThenBSResult() throws Exception {
        // One foreign service, which BsOptActi kills during setup.
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName("com.other.app", "com.other.app.Sync");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(service));
        BsOptActi a = Robolectric.buildActivity(BsOptActi.class).setup().get();
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
        // Ten seconds of clock bring all four bars to 100, and the extend text becomes visible.
        idle(10_000);
        for (int id : new int[] {R.id.probar_opt_btry_a, R.id.probar_opt_btry_b,
                R.id.probar_opt_btry_c, R.id.verprobar_btry_opt}) {
            assertEquals(100, ((ProgressBar) a.findViewById(id)).getProgress());
        }
        assertEquals("Successfully Done", text(a, R.id.tx_pro_btry_opt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tx_extend_btry_opt).getVisibility());
        // The run stores the current hour, two digits, under BSAlreadEntry.
        assertEquals(DateFormat.format("HH", new Date()).toString(), app.getSharedPreferences(
                app.getPackageName(), 0).getString("BSAlreadEntry", null));

        // AfterBS is started from a timer thread.
        Intent next = null;
        // Polls up to 50 times at 100 ms in real time, because the timer thread starts AfterBS
        // outside the looper.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("AfterBS", target(next));
        AfterBS after = Robolectric.buildActivity(AfterBS.class, next).setup().get();
        assertEquals("Successfully Done", text(after, R.id.tx_junk_afterbs));
        assertEquals(app.getString(R.string.battery_more_improvements), text(after, R.id.tx_more_afterbs));
        // The back button of AfterBS leads to BSResult, not home.
        next = click(after, R.id.btn_back_afterbs);
        assertEquals("BSResult", target(next));

        BSResult result = Robolectric.buildActivity(BSResult.class, next).setup().get();
        // buttons and opened are matched by index. The two display buttons open the same settings
        // screen.
        int[] buttons = {R.id.btn_wifi_set_psr, R.id.btn_mobile_data_psr, R.id.btn_bluetooth_set_psr,
                R.id.btn_display_settings_aa_ps, R.id.btn_display_settings_bb_psr, R.id.btn_btryusage_bsr};
        String[] opened = {Settings.ACTION_WIFI_SETTINGS, "Settings$DataUsageSummaryActivity",
                Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS,
                Settings.ACTION_DISPLAY_SETTINGS, Intent.ACTION_POWER_USAGE_SUMMARY};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(opened[i], target(click(result, buttons[i])));
        }
        // The same data usage button, with unresolved intents now made to fail.
        dataUsageMissing(result, R.id.btn_mobile_data_psr);
    }

    @Test
    public void afterJunkCleanTheRunOpensFSReport() {
        // Little enough free memory for the report's free RAM figure. Bluetooth is off so that no
        // Bluetooth row is in play.
        setUp(2L * 1058576L * 950L, false);
        // A static field that the report reads for its junk text. It is set before the run starts.
        JunkCleanActivity.jnkString = "12 MB";
        // The JCtoBSopt mark sends the run to FSReport instead of AfterBS.
        BsOptActi a = Robolectric.buildActivity(BsOptActi.class,
                new Intent(app, BsOptActi.class).putExtra("JCtoBSopt", "JC")).setup().get();
        idle(12_000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("FSReport", target(next));
        // This route leaves BSAlreadEntry unset.
        assertNull(app.getSharedPreferences(app.getPackageName(), 0)
                .getString("BSAlreadEntry", null));

        FSReport report = Robolectric.buildActivity(FSReport.class, next).setup().get();
        // The battery broadcast is sent only after the report has registered its receiver.
        battery();
        assertEquals("2.00" + app.getString(R.string.tx_ram_free_now), text(report, R.id.tx_ram_fsr));
        assertEquals("12 MB junk cleaned", text(report, R.id.tx_jnk_fsr));
        assertEquals("Temperature 25 \u00B0C", text(report, R.id.tx_tempi_fsr));
        dataUsageMissing(report, R.id.btn_mobiledata_fsr);
    }

    @Test
    public void backAsksBeforeQuitting() {
        // Back opens a dialog. The positive button keeps the run going, and the negative button
        // closes the screen. idle(0) runs the click handling that the dialog posts.
        BsOptActi a = Robolectric.buildActivity(BsOptActi.class).setup().get();
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultRowsFollowNetworkAndBluetooth() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each case is a network type, with -1 meaning no active network, and Bluetooth on (1) or
        // off (0).
        int[][] cases = {{ConnectivityManager.TYPE_WIFI, 1}, {ConnectivityManager.TYPE_MOBILE, 0}, {-1, 0}};
        String[] shown = {"101", "010", "000"}; // Wi-Fi, mobile data, Bluetooth rows shown
        for (int i = 0; i < cases.length; i++) {
            int type = cases[i][0];
            // For -1 the active network is null, so neither the Wi-Fi row nor the mobile data row
            // may show.
            shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(cases[i][1] == 1);
            BSResult r = Robolectric.buildActivity(BSResult.class).setup().get();
            String visible = "";
            // Builds a string with one digit per row in the order Wi-Fi, mobile data, Bluetooth.
            // For example, Wi-Fi with Bluetooth on gives "101".
            for (int id : new int[] {R.id.layout_wifi_psr, R.id.layout_mobiledata_psr, R.id.layout_bluetooth_psr}) {
                visible += r.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
            }
            assertEquals(shown[i], visible);
        }
    }

    @Test
    public void batteryLowPostsNoticeOpeningTheOptimisation() {
        // A battery-low broadcast makes the app post notification 1.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        idle(0);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Battery Low", n.tickerText.toString());
        // The content intent of the notice opens BsOptActi.
        assertEquals("BsOptActi", target(shadowOf(n.contentIntent).getSavedIntent()));
    }

    @Test
    public void alreadyOptimisedButtonsOpenTheirScreens() {
        AlreadyBS a = Robolectric.buildActivity(AlreadyBS.class).setup().get();
        // Each click first moves the clock past the one-second window.
        assertEquals("DTMain", target(click(a, R.id.btn_dt_alreadybs)));
        assertEquals("RBActivity", target(click(a, R.id.btn_pboost_alreadybs)));
        assertEquals("MStudio_CleaningReport", target(click(a, R.id.btn_more_alreadybs)));
        // A new screen is built for the home button, because that click closes AlreadyBS.
        AlreadyBS b = Robolectric.buildActivity(AlreadyBS.class).setup().get();
        click(b, R.id.btn_homebig_alreadybs);
        assertTrue(b.isFinishing());
    }
}
