/*
 * Robolectric test of MemoryCleanActivity. The screen loads running processes off the main thread,
 * leaves out the app's own package, lists the rest with their memory from getProcessMemoryInfo and
 * shows the total in MB. One-key clear kills background processes, opens the cleaning report and
 * finishes. PssShadow gives each pid a known size so the figures can be checked.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryCleanTest.PssShadow.class)
public class MemoryCleanTest {

    /** The host's answer for process memory: pid / 10 MB of PSS for each pid. */
    @Implements(ActivityManager.class)
    public static class PssShadow extends ShadowActivityManager {
        /**
         * Replaces ActivityManager's answer for every test in this class, through the Config
         * above.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // dalvikPss is in kB, so pid / 10 × 1024 kB is pid / 10 MB, with integer division:
                // pid 300 gives 30 MB and pid 120 gives 12 MB.
                infos[i].dalvikPss = pids[i] / 10 * 1024;
            }
            return infos;
        }
    }

    @Test
    public void listsRunningAppsCountsTheirMemoryAndClears() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The arguments are process name, pid and package list; the app's own process, pid 990, is
        // expected to be left out.
        shadowOf(am).setProcesses(Arrays.asList(
                new RunningAppProcessInfo("com.example.maps", 300, new String[]{"com.example.maps"}),
                new RunningAppProcessInfo(app.getPackageName(), 990, new String[]{app.getPackageName()}),
                new RunningAppProcessInfo("com.example.music", 120, new String[]{"com.example.music"})));

        MemoryCleanActivity a = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        View progress = a.findViewById(R.id.progress_bar_layout);
        // Polls for up to 10 s while the progress layout shows, giving the loader real time and
        // running what it posts.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two more seconds of clock pass before the figures are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = a.findViewById(R.id.process_list);
        assertEquals(2, list.getAdapter().getCount());
        // 30 MB + 12 MB = 42.
        assertEquals("42", ((TextView) a.findViewById(R.id.percent_number)).getText().toString());
        // The rows use the counter's unit, so they add up to it.
        assertEquals("30.00 MB", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_process_memory)).getText().toString());

        a.findViewById(R.id.one_key_clear).performClick();
        // getBackgroundPackage keeps only the last package killed; music is last in the list, so
        // the clear went through to the end.
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        assertEquals(MStudio_CleaningReport.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
