/*
 * Security, first half: the security scan plays, says "Phone Secured!", plays the finish animation
 * and closes; the back arrow closes it and Back asks first.
 */
package com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {

    @Test
    public void scanSaysSecuredThenCloses() throws InterruptedException {
        SecurityActivity a = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // Lottie reads each animation on a worker thread, then plays it (1 s each)
        for (int i = 0; i < 2; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertEquals("Phone Secured!", ((TextView) a.findViewById(R.id.tv_security)).getText().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksAndBackArrowCloses() {
        SecurityActivity a = Robolectric.buildActivity(SecurityActivity.class).create().start().resume().get();
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.in_back).performClick();
        assertTrue(a.isFinishing());
    }
}
