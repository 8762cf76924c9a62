/*
 * Drives CCActivity until its counter reads 100/100. With no extra, it then opens the cleaning
 * report. With the DStoCC extra, it opens BsOptActi and passes the same value on as JCtoBSopt.
 * countToEnd runs one screen per call, and both calls share one intent object.
 */
package com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanTest {

    /** Runs the screen until its bar shows 100/100 and returns the screen it opened. */
    private static Intent countToEnd(Intent intent) throws InterruptedException {
        CCActivity cc = Robolectric.buildActivity(CCActivity.class, intent).setup().get();
        TextView progress = cc.findViewById(R.id.txt_progress);
        // The bar's thread steps once every 60 ms in real time.
        for (int i = 0; i < 600 && !progress.getText().toString().equals("100/100"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("100/100", progress.getText().toString());
        Intent next = shadowOf(cc).getNextStartedActivity();
        // Leaves nothing started behind for the next run.
        shadowOf(cc).clearNextStartedActivities();
        return next;
    }

    @Test
    public void barCountsToHundredThenOpensReportOrBatteryOptimizer() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCActivity.class);
        assertEquals(MStudio_CleaningReport.class.getName(),
                countToEnd(intent).getComponent().getClassName());
        // putExtra changes the same intent object, so this second run sees the extra; the run
        // without it has to come first.
        Intent next = countToEnd(intent.putExtra("DStoCC", "Sccess"));
        assertEquals(BsOptActi.class.getName(), next.getComponent().getClassName());
        assertEquals("Sccess", next.getStringExtra("JCtoBSopt"));
    }
}
