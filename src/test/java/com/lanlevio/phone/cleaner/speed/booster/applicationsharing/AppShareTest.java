/*
 * App share: launchable apps load in the background, then the heading counts them, the
 * list names them and a tap shares the store link of the app tapped.
 */
package com.lanlevio.phone.cleaner.speed.booster.applicationsharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppShareTest {

    /**
     * Builds a fake launcher entry that carries only a package name and an application label, the
     * two things the list and the share link are checked against.
     */
    private static ResolveInfo app(String label, String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.nonLocalizedLabel = label;
        return ri;
    }

    @Test
    public void listsLaunchableAppsAfterProgressAndSharesTappedOne() throws Exception {
        // Two launcher entries of one app make one row; this app's own launcher adds one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                Arrays.asList(app("zeta", "com.z"), app("Alpha", "com.a"), app("Alpha", "com.a")));

        // setup() starts the loading, which finishes on another thread in real time, so the test
        // has to wait for it.
        Activity a = Robolectric.buildActivity(AppShareMain.class).setup().get();
        View progress = a.findViewById(R.id.progress_bar_layout);
        // Polls for at most 500 rounds of a real 10 ms sleep, about 5 s in all. Each round runs
        // the main looper so results posted from the loader can hide the progress layout.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the loading has not finished within the polling budget.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("3 apps installed, tap one to share it",
                ((TextView) a.findViewById(R.id.head_text)).getText().toString());
        ListView list = a.findViewById(R.id.listview);
        assertEquals(3, list.getCount());
        // Row 1 is Alpha, and row 0, tapped below, belongs to com.z.
        assertEquals("Alpha", ((User) list.getItemAtPosition(1)).getAppname());

        // With a null view, position 0 and id 0, this fires the list's item click listener for the
        // first row.
        list.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, and its text is the store URL ending in the tapped
        // row's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.z",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
