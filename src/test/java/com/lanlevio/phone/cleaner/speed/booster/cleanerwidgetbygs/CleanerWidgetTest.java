/*
 * Follows the cleaner widget's button: it starts CleanerWidgetActivity, which goes on to
 * JunkCleanActivity and closes when write storage is granted. Without that permission, the
 * activity asks for it instead. The two tests share no state, because each builds its own widget
 * or activity.
 */
package com.lanlevio.phone.cleaner.speed.booster.cleanerwidgetbygs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetButtonOpensJunkCleanWhenStorageIsGranted() {
        // createWidget inflates the widget layout and runs the provider's update, so the button's
        // click can be performed on the returned view.
        int id = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(CleanerWidgetMain.class, R.layout.widget_view_cleaner);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
                .findViewById(R.id.btn_widget_cleaner).performClick();
        // The widget's click is recorded on the application, not on any activity, so it is read
        // from the application shadow.
        Intent fromWidget = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanerWidgetActivity.class.getName(), fromWidget.getComponent().getClassName());

        // Granted before the activity is built, because its check runs during setup.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started with the widget's own intent, so the activity sees exactly what the widget sent.
        CleanerWidgetActivity a = Robolectric.buildActivity(CleanerWidgetActivity.class, fromWidget).setup().get();
        assertEquals(JunkCleanActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void widgetScreenAsksForStorageWhenMissing() {
        CleanerWidgetActivity a = Robolectric.buildActivity(CleanerWidgetActivity.class).setup().get();
        // Robolectric records requestPermissions both as a started activity with the platform's
        // permission request action and as the last requested permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
