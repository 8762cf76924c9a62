/*
 * Checks the cleaning report screen's navigation under Robolectric. One report is tapped button by
 * button, with the clock moved forward before each tap, and each expected activity class is read
 * back from the next recorded start intent. The home button then has to open the main screen and
 * finish the report. A fresh report is built to check that the back arrow does the same.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.mobileinformation.DInfoActivity;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.MemoryCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CleaningReportTest {

    /**
     * Taps one button and returns the class name of the activity it started. If the tap started
     * nothing, getNextStartedActivity gives null and the test fails with an exception.
     */
    private static String opened(MStudio_CleaningReport report, int button) {
        // Moving the paused main-looper clock 1100 ms runs whatever fell due and puts more than a
        // second between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        report.findViewById(button).performClick();
        return shadowOf(report).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensAndBackAndHomeReturnToMain() {
        MStudio_CleaningReport report = Robolectric.buildActivity(MStudio_CleaningReport.class).setup().get();
        // Each row pairs a button id with the activity class that button must start.
        Object[][] buttons = {
                {R.id.btn_status_sdone, CCjActivity.class},
                {R.id.btn_task_manager_sdone, MemoryCleanActivity.class},
                {R.id.btn_booster_sdone, RBActivity.class},
                {R.id.btn_apps_share_sdone, AppShareMain.class},
                {R.id.btn_battery_saver_sdone, BSMain.class},
                {R.id.btn_battery_info_sdone, BatteryActivity.class},
                {R.id.btn_device_info_sdone, DInfoActivity.class},
                {R.id.btn_device_testing_sdone, DTMain.class}};
        for (Object[] b : buttons) {
            assertEquals(((Class<?>) b[1]).getName(), opened(report, (Integer) b[0]));
        }
        // Home is tapped last because it finishes the report, which the next check reads through
        // isFinishing.
        assertEquals(Majestic_MainActivity_Studio.class.getName(), opened(report, R.id.btn_home_sdone));
        assertTrue(report.isFinishing());

        // A new report is needed because the first one is finishing; its back arrow must also lead
        // to the main screen and finish.
        MStudio_CleaningReport other = Robolectric.buildActivity(MStudio_CleaningReport.class).setup().get();
        other.findViewById(R.id.iv_back).performClick();
        assertEquals(Majestic_MainActivity_Studio.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
