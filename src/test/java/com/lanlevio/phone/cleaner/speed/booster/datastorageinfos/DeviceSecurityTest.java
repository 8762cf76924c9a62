/*
 * Security, second half: DSPro counts the threats and hands the count to EnableUnSources, whose rows
 * bring the count down to the green shield.
 */
package com.lanlevio.phone.cleaner.speed.booster.datastorageinfos;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * DSPro.threatCount is static, so it carries the count from DSPro to EnableUnSources. The third
 * test sets it directly rather than depending on a scan.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A value of 1 turns on USB debugging and unknown sources respectively, and 0 turns them off.
     */
    private void settings(int debug, int unknownSources) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, debug);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, unknownSources);
    }

    /**
     * Returns the resource id the shown drawable was loaded from, so it can be compared with
     * R.drawable ids.
     */
    private static int drawable(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /* A whole scan: the status ticker's nine real 700 ms steps, the 12 s progress, the 2 s timer. */
    private DSPro scan() throws InterruptedException {
        DSPro a = Robolectric.buildActivity(DSPro.class).setup().get();
        // The ticker thread runs in real time, so a 7.5 s sleep outlasts its nine 700 ms steps
        // (6.3 s). The 12.5 s idle then moves the looper past the progress.
        Thread.sleep(7500);
        idle(12500);
        // The 2 s timer also runs in real time. The short idle afterwards runs whatever it posted
        // to the main looper.
        Thread.sleep(3000);
        idle(10);
        return a;
    }

    @Test
    public void scanCountsThreatsAndOpensTheFixScreen() throws InterruptedException {
        settings(1, 1);
        DSPro a = scan();
        // clipboard, first run, USB debugging, unknown sources
        assertEquals("4", text(a, R.id.txt_threats_ds));
        assertEquals(a.getString(R.string.text_ds_your_device_is_at_risk), text(a, R.id.tv_pro_dspro));
        // With threats found, the lock image is the red shield and the next screen is
        // EnableUnSources.
        assertEquals(R.drawable.sheild_red_png, drawable(a, R.id.img_lock_device_security));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EnableUnSources.class.getName(), next.getComponent().getClassName());
        assertEquals(4, DSPro.threatCount);

        // Both settings off and the first run over: only the clipboard counts.
        settings(0, 0);
        // A second scan in the same run no longer counts the first run.
        a = scan();
        assertEquals("1", text(a, R.id.txt_threats_ds));
        assertEquals(1, DSPro.threatCount);
    }

    @Test
    public void leavingTheScanStopsItsTicker() throws InterruptedException {
        ActivityController<DSPro> c = Robolectric.buildActivity(DSPro.class).setup();
        Thread ticker = c.get().ticker;
        c.pause().stop();
        // Waits up to 2 s for the thread to end after the screen is paused and stopped.
        ticker.join(2000);
        assertFalse(ticker.isAlive());
    }

    @Test
    public void fixRowsBringTheCountToZero() {
        settings(1, 1);
        DSPro.threatCount = 3;
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives the clipboard row something to clear; confirming replaces the clip with a single
        // space.
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "secret"));
        ActivityController<EnableUnSources> c = Robolectric.buildActivity(EnableUnSources.class).setup();
        EnableUnSources a = c.get();
        assertEquals("3", text(a, R.id.txt_processing_enable_ds));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_usb_debug_eus).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_unon_src_eus).getVisibility());

        // Lets a second of looper time pass before each tap, so that work the screen has scheduled
        // runs first.
        idle(1000);
        a.findViewById(R.id.btn_clipb_eus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the count update posted after the dialog confirms, which takes the count from 3 to
        // 2.
        idle(10);
        assertEquals("2", text(a, R.id.txt_processing_enable_ds));
        assertEquals(" ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_clipb_eus).getVisibility());

        idle(1000);
        a.findViewById(R.id.btn_wifi_eus).performClick();
        assertEquals(a.getString(R.string.text_ds_pass_has_changed), text(a, R.id.tx_change_wifi_pass));
        idle(1000);
        a.findViewById(R.id.btn_usb_debug_eus).performClick();
        // The debugging and unknown-source rows open the matching system settings screens, and
        // they do not change the count themselves.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        idle(1000);
        a.findViewById(R.id.btn_unon_src_eus).performClick();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // Debugging turned off, unknown sources still on
        settings(0, 1);
        // Returning to the screen recounts from the settings: debugging off takes the count to 1
        // and hides that row. The shield stays red while a threat remains.
        c.pause().stop().restart().resume();
        assertEquals("1", text(a, R.id.txt_processing_enable_ds));
        assertEquals(View.GONE, a.findViewById(R.id.btn_usb_debug_eus).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_unon_src_eus).getVisibility());
        assertEquals(R.drawable.sheild_red_png, drawable(a, R.id.img_shield_enable_ds));
        // A second return with no settings change leaves the count at 1, so a resume alone does
        // not lower it.
        c.pause().stop().restart().resume(); // back once more, nothing changed
        assertEquals("1", text(a, R.id.txt_processing_enable_ds));

        settings(0, 0);
        c.pause().stop().restart().resume();
        // At zero, the count is hidden and the solved text and green shield are shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.txt_processing_enable_ds).getVisibility());
        assertEquals(a.getString(R.string.text_ds_issues_are_solved), text(a, R.id.txt_issues_solved_ds));
        assertEquals(R.drawable.shield_green_png, drawable(a, R.id.img_shield_enable_ds));
        assertEquals(R.drawable.circle_of_sheild_png, drawable(a, R.id.img_circle_enable_ds));

        // The back key opens the main screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Majestic_MainActivity_Studio.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
