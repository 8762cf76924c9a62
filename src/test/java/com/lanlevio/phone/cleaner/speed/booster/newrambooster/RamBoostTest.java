/*
 * Drives the RAM booster screens against Robolectric's ActivityManager, whose task and service
 * lists each test fills in. getBackgroundPackage() reports the last package the screen asked to
 * kill. setUp makes Lottie parse on the calling thread and pauses the Choreographer, so animation
 * frames move only as the local idle steps the clock 20 ms at a time. tearDown puts back the
 * static executor, because later tests would otherwise inherit it. The tests follow quick boost to
 * AfterCC, the one-time shortcut broadcast, power boost through RBProActi and AfterRBPro back to
 * RBActivity, the battery-saver route to AfterCD, and AfterRBi.
 */
package com.lanlevio.phone.cleaner.speed.booster.newrambooster;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import com.airbnb.lottie.LottieTask;
import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.TestSupport;
import com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget.RBWidgetActivity;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCC;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCD;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterRBPro;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterRBi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class RamBoostTest {
    /**
     * The app's own package. A task listed under it counts as the app's own task, not one to stop.
     */
    private static final String APP = "com.lanlevio.phone.cleaner.speed.booster";
    private ShadowActivityManager am;
    /**
     * Holds the static executor as it was before setUp, so tearDown can put it back.
     */
    private final Executor lottieExecutor = LottieTask.EXECUTOR;

    @Before
    public void setUp() {
        // Lottie parses its asset on the calling thread, and frames run only as idle() advances
        // the clock (RBProActi replays its animations without end).
        LottieTask.EXECUTOR = Runnable::run;
        ShadowChoreographer.setPaused(true);
        am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(ActivityManager.class));
        // These memory figures feed the texts checked in the quick boost test and in the "2.11"
        // free RAM reports.
        setMemoryInfo(2_117_152_000L, 4_192_000_000L, 1_048_000_000L);
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /**
     * Builds a task whose base and top activity are the made-up class pkg + ".Main". Only the
     * package matters to the screens.
     */
    private static ActivityManager.RunningTaskInfo task(String pkg) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.baseActivity = t.topActivity = new ComponentName(pkg, pkg + ".Main");
        return t;
    }

    /**
     * Replaces the whole task list. Each call drops the tasks of the call before.
     */
    private void tasks(String... pkgs) {
        List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
        for (String p : pkgs) {
            list.add(task(p));
        }
        am.setTasks(list);
    }

    /** Advances the clock in frame steps, each step running one animation frame. */
    private static void idle(long ms) {
        // Steps in 20 ms, rounding up. For example, idle(1500) runs 75 steps and idle(10) runs one
        // full step, so frames stay in step with the clock.
        for (long t = 0; t < ms; t += 20) {
            TestSupport.idle(20);
        }
    }

    /** Waits (real time) for a screen that a java.util.Timer starts. */
    private static Intent awaitStarted(Activity a) throws InterruptedException {
        // Polls up to 60 times with a 100 ms sleep, about 6 s in real time. It returns null if
        // nothing was started, and the caller then fails when it reads the component.
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void quickBoostShowsFiguresKillsAndReportsJunkCleaned() throws Exception {
        // One foreign task and one foreign service, so quick boost has something to stop.
        tasks("com.other.task");
        ActivityManager.RunningServiceInfo svc = new ActivityManager.RunningServiceInfo();
        svc.service = new ComponentName("com.other.service", "com.other.service.S");
        am.setServices(Arrays.asList(svc));

        // The figures below come from the memory set in setUp. They are all read during setup().
        RBActivity rb = Robolectric.buildActivity(RBActivity.class).setup().get();
        assertEquals("4.21 GB Total RAM", text(rb, R.id.txt_total_ram_rb));
        assertEquals("2.03 GB Used RAM", text(rb, R.id.txt_used_ram_rb));
        assertEquals("2075.00 MB Free RAM", text(rb, R.id.text_free_ram_rb));
        assertEquals("1.05 GB", text(rb, R.id.txt_threshold_ram_rb));
        assertEquals("2.18 GB Free RAM", text(rb, R.id.tx_free_rb));
        assertEquals("49 %", text(rb, R.id.tx_used_ramper_rb));

        rb.findViewById(R.id.btn_rb_quick).performClick();
        // Quick boost asks to kill the running service's package, and the status switches to the
        // releasing text at once.
        assertEquals("com.other.service", am.getBackgroundPackage());
        assertEquals(rb.getString(R.string.releasing_ram), text(rb, R.id.tx_free_rb));
        // The report is started from a java.util.Timer thread, so this waits in real time instead
        // of moving the clock.
        Intent next = awaitStarted(rb);
        assertEquals(AfterCC.class.getName(), next.getComponent().getClassName());

        // Builds AfterCC from the started intent, so it reads the extras that RBActivity attached.
        Activity cc = Robolectric.buildActivity(AfterCC.class, next).setup().get();
        assertEquals("2.18 GB Free RAM junk cleaned", text(cc, R.id.tx_junk_aftercc));
        assertFalse(cc.isFinishing());
        // AfterCC closes itself within two seconds of frame-stepped clock.
        idle(2000);
        assertTrue(cc.isFinishing());
    }

    @Test
    public void shortcutBroadcastOnFirstLaunchOnly() {
        // Two launches in a row. The second sees what the first left behind and sends no shortcut.
        Robolectric.buildActivity(RBActivity.class).setup();
        Robolectric.buildActivity(RBActivity.class).setup();
        List<Intent> sent = new ArrayList<>();
        // Gathers the broadcasts of both launches and keeps only the launcher's install-shortcut
        // action.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                sent.add(i);
            }
        }
        assertEquals(1, sent.size());
        // The shortcut opens RBWidgetActivity.
        Intent target = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RBWidgetActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void powerBoostStopsOtherTasksThenReturnsToBooster() {
        // Only the app's own task is listed, so the power boost has nothing to stop.
        tasks(APP);
        RBActivity rb = Robolectric.buildActivity(RBActivity.class).setup().get();
        rb.findViewById(R.id.btn_rb_power_act).performClick();
        // This intent is reused for the three RBProActi runs below.
        Intent pro = shadowOf(rb).getNextStartedActivity();
        assertEquals(RBProActi.class.getName(), pro.getComponent().getClassName());

        // Android 5+: only the app's own task is reported, so it goes straight to the report.
        ActivityController<RBProActi> own = Robolectric.buildActivity(RBProActi.class, pro).setup();
        idle(1500);
        assertEquals(AfterRBPro.class.getName(),
                shadowOf(own.get()).getNextStartedActivity().getComponent().getClassName());
        // Each run is taken down before the next one is built on the same intent.
        own.pause().stop().destroy();

        // A task whose app was removed meanwhile is passed over, not retried.
        tasks(APP, "com.removed.app");
        ActivityController<RBProActi> removed = Robolectric.buildActivity(RBProActi.class, pro).setup();
        idle(1500);
        assertEquals(AfterRBPro.class.getName(),
                shadowOf(removed.get()).getNextStartedActivity().getComponent().getClassName());
        removed.pause().stop().destroy();

        // A foreign task whose package is installed, so it is stopped rather than passed over.
        tasks(APP, "com.other.one");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.one";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = "com.other.one";
        shadowOf(rb.getPackageManager()).installPackage(other);
        ActivityController<RBProActi> acti = Robolectric.buildActivity(RBProActi.class, pro).setup();
        // Nothing is started within 800 ms. By 1500 ms the package has been killed, its name shows
        // in the status, and the report has started.
        idle(800);
        assertNull(shadowOf(acti.get()).getNextStartedActivity());
        idle(700);
        assertEquals("com.other.one", am.getBackgroundPackage());
        assertEquals(rb.getString(R.string.clean_hibernating_app, "com.other.one"),
                text(acti.get(), R.id.tx_rb_pro));
        Intent after = shadowOf(acti.get()).getNextStartedActivity();
        assertEquals(AfterRBPro.class.getName(), after.getComponent().getClassName());
        acti.pause().stop().destroy();

        // The report is built from the intent that RBProActi started.
        AfterRBPro report = Robolectric.buildActivity(AfterRBPro.class, after).setup().get();
        assertEquals("2.11" + report.getString(R.string.tx_ram_free_now) + "\nPhone Boosted",
                text(report, R.id.tx_junk_afterrbpro));
        // Within 1.5 s the report opens RBActivity and closes itself.
        idle(1500);
        assertEquals(RBActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());

        // On a new report, the Back key also returns to RBActivity.
        AfterRBPro back = Robolectric.buildActivity(AfterRBPro.class, after).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(RBActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromBatterySaverAnalysesThenOpensCpuReport() {
        // A fromfstoRB value other than the "FS" sent by the full scan. This run analyses and then
        // hands over to the CPU report.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RBProActi.class)
                .putExtra("fromfstoRB", "x");
        RBProActi acti = Robolectric.buildActivity(RBProActi.class, in).setup().get();
        assertEquals(acti.getString(R.string.tx_analyze), text(acti, R.id.tx_rb_pro));
        // The hand-over to AfterCD comes between 4900 and 5100 ms of frame-stepped clock, and it
        // carries a batterytoCD extra.
        idle(4900);
        assertNull(shadowOf(acti).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(acti).getNextStartedActivity();
        assertEquals(AfterCD.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("batterytoCD"));
    }

    @Test
    public void afterRbiShowsFreeRamAndBackOpensCleaningReport() {
        // AfterRBi shows the free RAM text, and its back button opens the cleaning report.
        AfterRBi rbi = Robolectric.buildActivity(AfterRBi.class).setup().get();
        assertEquals("2.11" + rbi.getString(R.string.tx_ram_free_now), text(rbi, R.id.tx_junk_afterrbi));
        rbi.findViewById(R.id.btn_back_afterrbi).performClick();
        assertEquals(MStudio_CleaningReport.class.getName(),
                shadowOf(rbi).getNextStartedActivity().getComponent().getClassName());
    }
}
