/*
 * The start chain as a new user meets it: terms screen, permission screen, splash, main screen,
 * and the branches that hold the user back (box unticked, permission denied).
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Each test starts every screen itself through start() instead of following intents, then checks
 * the intent the previous screen left behind with next().
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The application whose package manager, permission grants and shared preferences the tests
     * read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() drives the activity through create, start, resume and visible, so any redirect the
     * screen makes on opening is already recorded when this returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Each call takes one intent off the activity's started-activity queue. It returns the class
     * name for an explicit intent, or the data string for a link intent, such as the terms URL. It
     * returns null when nothing was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    /**
     * Taps the allow button and returns the request the screen made, so the caller can answer with
     * the same request code and permission array.
     */
    private static ShadowActivity.PermissionsRequest askPermission(PermissionActivity perm) {
        perm.findViewById(R.id.btn_allow_permission).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(perm).getLastRequestedPermission();
        assertTrue(Arrays.asList(req.requestedPermissions).contains(READ_EXTERNAL_STORAGE));
        return req;
    }

    @Test
    public void launcherLeadsThroughTermsPermissionAndSplashToMainScreen() {
        // The intent the launcher would use; it is kept so that the later launch below goes
        // through the same entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity terms = start(StartActivity.class, launch);
        // Each link opens a view intent whose data is exactly the URL string resource, so next()
        // returns that string.
        terms.findViewById(R.id.termsofuse).performClick();
        assertEquals(app.getString(R.string.termsofserviceUrl), next(terms));
        terms.findViewById(R.id.privacypolicy).performClick();
        assertEquals(app.getString(R.string.privacyUrl), next(terms));
        // The box starts ticked, which is why one click on start is enough here; the second test
        // unticks it first.
        terms.findViewById(R.id.btn_start).performClick();
        assertEquals(PermissionActivity.class.getName(), next(terms));
        assertTrue(terms.isFinishing());

        // Built from scratch with no intent, since Robolectric records the start but never opens
        // the next screen.
        PermissionActivity perm = start(PermissionActivity.class, null);
        ShadowActivity.PermissionsRequest req = askPermission(perm);
        // Granted before the result is delivered, because the result array alone does not change
        // what later permission checks see. The splash and the second launch both rely on this
        // grant.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        perm.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Home_Activity.class.getName(), next(perm));
        assertTrue(perm.isFinishing());

        // AsyncTask background work then runs inline on the calling thread, so the splash needs no
        // real worker thread to finish.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Home_Activity splash = start(Home_Activity.class, null);
        // After 2400 ms of looper time nothing has been started, but by 2600 ms the main screen
        // has. The splash delay therefore lies between those two points.
        idle(2400);
        assertNull(next(splash));
        idle(200);
        assertEquals(Majestic_MainActivity_Studio.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Later launches: the agreement is kept and the permission is already granted.
        StartActivity again = start(StartActivity.class, launch);
        // No click is needed this time: the agreement saved by the first pass makes the terms
        // screen forward at once.
        assertEquals(PermissionActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
        PermissionActivity granted = start(PermissionActivity.class, null);
        assertEquals(Home_Activity.class.getName(), next(granted));
    }

    @Test
    public void uncheckedTermsAndDeniedPermissionKeepTheUserOnTheScreen() {
        StartActivity terms = start(StartActivity.class, null);
        // One click unticks the box that starts ticked.
        terms.findViewById(R.id.checkbox).performClick();
        terms.findViewById(R.id.btn_start).performClick();
        assertEquals("Please Check Terms and Conditions", ShadowToast.getTextOfLatestToast());
        assertNull(next(terms));
        assertFalse(terms.isFinishing());
        // Refusing the terms must not write the key that later launches check in the "session"
        // preferences.
        assertFalse(app.getSharedPreferences("session", 0).contains("agreement"));
        terms.findViewById(R.id.checkbox).performClick();
        terms.findViewById(R.id.btn_start).performClick();
        assertEquals(PermissionActivity.class.getName(), next(terms));

        PermissionActivity perm = start(PermissionActivity.class, null);
        ShadowActivity.PermissionsRequest req = askPermission(perm);
        // The result is denied and nothing is granted on the shadow application. So the screen
        // starts nothing and stays open for another try.
        perm.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(next(perm));
        assertFalse(perm.isFinishing());

        // The splash sends a user without the permission back to the permission screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Home_Activity splash = start(Home_Activity.class, null);
        // The redirect happens during setup itself; no looper time is moved first.
        assertEquals(PermissionActivity.class.getName(), next(splash));
    }
}
