/*
 * Battery info: BatteryActivity shows the battery-changed broadcast, MonitorService stores it
 * for the next opening, and the number of battery widgets decides whether the service runs.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.TestSupport;
import com.romainpiel.shimmer.ShimmerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Battery state reaches the screens only through the sticky broadcast sent by send(). The widget
 * and service checks also depend on the level the service stored earlier in the same test.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoScreenTest {
    /**
     * getShortClassName() gives the class name relative to the app package, hence the leading dot.
     */
    private static final String MONITOR = ".batteryactivities.MonitorService";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast is sticky, so a receiver registered later still gets the latest one; this is
     * how a screen opened after send() shows its values. Temperature 254 is in tenths and shows as
     * 25.4° C.
     */
    private void send(int status, int plugged, int level, int health) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(EXTRA_STATUS, status).putExtra(EXTRA_PLUGGED, plugged)
                .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100)
                .putExtra(EXTRA_VOLTAGE, 4200).putExtra(EXTRA_TEMPERATURE, 254)
                .putExtra(EXTRA_TECHNOLOGY, "Li-ion").putExtra(EXTRA_HEALTH, health)
                .putExtra(EXTRA_PRESENT, true));
        // Delivers the broadcast to registered receivers on the main looper before the caller
        // checks any text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins each view's text with a trailing '|'; for three views it gives, for example,
     * "Charging|AC|80%|".
     */
    private static String texts(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) a.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    /**
     * Null-safe, so an empty queue gives null; it is used for both activity and service intents.
     */
    private static String service(Intent i) {
        return i == null ? null : i.getComponent().getShortClassName();
    }

    private static String next(Activity a) {
        return service(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void showsBroadcastStoresItAndButtonsLeave() {
        send(BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 80, BATTERY_HEALTH_GOOD);
        BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals("Charging|AC|80%|100|4200mV|25.4\u00B0 C|Li-ion|Good|true|", texts(a, R.id.state,
                R.id.plug, R.id.level, R.id.scale, R.id.voltage, R.id.temperature, R.id.technology,
                R.id.health, R.id.present));
        // Opening the battery screen also starts the monitor service.
        assertEquals(MONITOR, service(shadowOf(app).getNextStartedService()));

        // The service must be created for its receiver to exist. Only then is the next broadcast
        // stored for later openings.
        Robolectric.buildService(MonitorService.class).create();
        send(BATTERY_STATUS_DISCHARGING, 0, 50, BATTERY_HEALTH_GOOD);
        assertEquals("Discharging|Unplugged|50%|", texts(a, R.id.state, R.id.plug, R.id.level));

        // Opened again, it shows what the service stored before any broadcast reaches it.
        BatteryActivity again = Robolectric.buildActivity(BatteryActivity.class).create().get();
        assertEquals("Discharging|Unplugged|50%|4200mV|", texts(again, R.id.state, R.id.plug,
                R.id.level, R.id.voltage));

        a.findViewById(R.id.battery_saver_btn_from_battery_info).performClick();
        // The saver button and the home button each start their screen and close this one; the
        // back button only closes.
        assertEquals(".powersaveractivities.BSMain", next(a));
        assertTrue(a.isFinishing());
        again.findViewById(R.id.btn_home_batteryinfo).performClick();
        assertEquals(".Majestic_MainActivity_Studio", next(again));
        assertTrue(again.isFinishing());
        BatteryActivity third = Robolectric.buildActivity(BatteryActivity.class).create().get();
        third.findViewById(R.id.btn_back_bs).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void mapsStatusPlugAndHealthCodes() {
        BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Each row holds status, plug and health codes, and the string at the same index in shown
        // is what the screen must display. Plug 0 shows as Unplugged, and the cold health code
        // shows as Unknown.
        int[][] codes = {
                {BATTERY_STATUS_FULL, BATTERY_PLUGGED_USB, BATTERY_HEALTH_DEAD},
                {BATTERY_STATUS_NOT_CHARGING, BATTERY_PLUGGED_WIRELESS, BATTERY_HEALTH_OVERHEAT},
                {BATTERY_STATUS_UNKNOWN, 0, BATTERY_HEALTH_OVER_VOLTAGE},
                {BATTERY_STATUS_DISCHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_UNSPECIFIED_FAILURE},
                {BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_COLD}};
        String[] shown = {"Full|USB|Dead|", "Not charging|Unplugged|Overheat|",
                "Unknown|Unplugged|Over voltage|", "Discharging|AC|Unspecified failure|",
                "Charging|AC|Unknown|"};
        for (int i = 0; i < codes.length; i++) {
            // Each send replaces the sticky intent and reaches the screen that is still open.
            send(codes[i][0], codes[i][1], 80, codes[i][2]);
            assertEquals(shown[i], texts(a, R.id.state, R.id.plug, R.id.health));
        }
    }

    @Test
    public void widgetCountDecidesTheService() {
        send(BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 80, BATTERY_HEALTH_GOOD);
        // One create and destroy of the service is enough to store level 80, which the widget
        // shows later.
        Robolectric.buildService(MonitorService.class).create().destroy();

        // No widget: boot starts nothing and closing the screen stops the service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service(shadowOf(app).getNextStartedService()));
        ShadowChoreographer.setPaused(true); // frames run only as the clock moves on
        ActivityController<BatteryActivity> screen = Robolectric.buildActivity(BatteryActivity.class).setup();
        ShimmerTextView shine = screen.get().findViewById(R.id.textView30);
        TestSupport.idle(100);
        assertTrue(shine.isShimmering());
        screen.pause().stop().destroy();
        assertFalse(shine.isShimmering()); // its endless shimmer ends with the screen
        assertEquals(MONITOR, service(shadowOf(app).getNextStoppedService()));
        // Empties the started-services record, so the next check sees only services started by the
        // widget.
        shadowOf(app).clearStartedServices();

        // A widget shows the stored level and starts the service; boot starts it again.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update for a new widget id, which fills in the stored
        // level and starts the monitor.
        int id = widgets.createWidget(BatteryWidget.class, R.layout.battery_widget);
        TextView level = widgets.getViewFor(id).findViewById(R.id.battery_widget_level);
        assertEquals("80%", level.getText().toString());
        assertEquals(MONITOR, service(shadowOf(app).getNextStartedService()));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MONITOR, service(shadowOf(app).getNextStartedService()));
        // With a widget present, closing the battery screen no longer stops the service.
        Robolectric.buildActivity(BatteryActivity.class).setup().pause().stop().destroy();
        assertNull(service(shadowOf(app).getNextStoppedService()));

        // The running service keeps the widget current.
        Robolectric.buildService(MonitorService.class).create();
        send(BATTERY_STATUS_DISCHARGING, 0, 50, BATTERY_HEALTH_GOOD);
        // The widget view is looked up again after the broadcast, and it shows the new level from
        // the service.
        level = widgets.getViewFor(id).findViewById(R.id.battery_widget_level);
        assertEquals("50%", level.getText().toString());
    }
}
