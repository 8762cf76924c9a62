/*
 * Smart hub and easy mode: hub rows, battery and network shortcuts (toast when the data-usage page
 * is missing), easy mode buttons.
 */
package com.lanlevio.phone.cleaner.speed.booster.smartactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.datastorageinfos.DSPro;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.smartymode.EasyModeAActivity;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Robolectric tests that each hub and easy-mode button starts the expected screen or system page.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHubTest {

    /** Clicks each id past the debounce; checks the started class or action. */
    private static void clicks(Class<? extends Activity> screen, int[] ids, Object... to) {
        // One activity serves every id in a call, so a tap guard carries over from one click to
        // the next; the idle below clears it.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < ids.length; i++) {
            // One second of clock passes before each tap so the guard lets the tap through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            a.findViewById(ids[i]).performClick();
            // If a click starts nothing, in is null and the next line throws.
            Intent in = shadowOf(a).getNextStartedActivity();
            // A Class target is compared by name with the started component. A String is compared
            // with the component's class name when the intent names one, and with the action
            // otherwise, so the data-usage String target still matches an explicit component.
            assertEquals(to[i] instanceof Class ? ((Class<?>) to[i]).getName() : to[i],
                    in.getComponent() != null ? in.getComponent().getClassName() : in.getAction());
        }
    }

    @Test
    public void hubRowsOpenTheirScreens() {
        // Ids and targets pair by position, so both lists must keep the same length and order; the
        // second id, btn_ly_lock_smarty, is expected to open WallpaperAdviserActivity.
        clicks(SmartActivity.class, new int[]{R.id.btn_ly_ds_smarty, R.id.btn_ly_lock_smarty,
                        R.id.btn_ly_wallp_smarty, R.id.btn_ly_batteryperc_smarty, R.id.btn_ly_limit_smarty,
                        R.id.btn_ly_cc_smarty, R.id.btn_ly_backup_smarty, R.id.btn_ly_testing_smarty,
                        R.id.btn_ly_rb_smarty, R.id.btn_ly_ps_smarty},
                DSPro.class, WallpaperAdviserActivity.class, JunkCleanActivity.class,
                BatteryUsageSmartActiviry.class, NetworkLimitSmartActivity.class, CCjActivity.class,
                AppShareMain.class, DTMain.class, RBActivity.class, BSMain.class);
        clicks(EasyModeAActivity.class, new int[]{R.id.btn_easy_ram_boost, R.id.btn_easy_junk_clean,
                R.id.btn_easy_cpu_cooler, R.id.btn_easy_battery_saver},
                RBActivity.class, JunkCleanActivity.class, CDMain.class, BSMain.class);
    }

    @Test
    public void shortcutsOpenSystemPagesOrToastWhenDataUsageIsMissing() {
        // The usage button sends an implicit intent, so its action is what gets compared; the
        // second button names BatteryActivity.
        clicks(BatteryUsageSmartActiviry.class, new int[]{R.id.btn_battery_usage_smart,
                R.id.btn_battery_from_smart}, Intent.ACTION_POWER_USAGE_SUMMARY, BatteryActivity.class);
        // The data-usage button names a Settings component, while the Wi-Fi button uses only an
        // action.
        clicks(NetworkLimitSmartActivity.class, new int[]{R.id.btn_net_limit_smart, R.id.btn_wifi_set_smart},
                "com.android.settings.Settings$DataUsageSummaryActivity", Settings.ACTION_WIFI_SETTINGS);

        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // that no installed activity handles, such as this Settings component.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity a = Robolectric.buildActivity(NetworkLimitSmartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        a.findViewById(R.id.btn_net_limit_smart).performClick();
        // The failed start leaves nothing recorded; the screen shows a toast instead of crashing.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("not found on this device", ShadowToast.getTextOfLatestToast());
    }
}
