/*
 * Home-screen widget showing the battery level that MonitorService stored last. Each update
 * starts MonitorService, which keeps the stored reading and the widgets current; the service and
 * WidgetReceiver ask getNumberOfWidgets whether any battery widget exists.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class BatteryWidget extends AppWidgetProvider {

    /**
     * Draws the last stored reading right away, then starts MonitorService so later battery
     * broadcasts keep the widgets current. Starting a service that is already running only
     * delivers another start command.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BatteryInfo info = new BatteryInfo(PreferenceManager.getDefaultSharedPreferences(context));
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, info));
        context.startService(new Intent(context, MonitorService.class));
    }

    /**
     * Counts the placed instances of this provider; the result is 0 when none are on the home
     * screen.
     */
    public static int getNumberOfWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        return manager.getAppWidgetIds(new ComponentName(context, BatteryWidget.class)).length;
    }

    /**
     * Called by MonitorService for each reading. It looks up every id of this provider itself, so
     * no id list has to be kept between calls.
     */
    static void updateWidgets(Context context, BatteryInfo info) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, BatteryWidget.class));
        manager.updateAppWidget(ids, buildViews(context, info));
    }

    /**
     * Shows the raw level followed by a percent sign, so 57 becomes "57%". This equals the true
     * percentage only when the scale is 100.
     */
    private static RemoteViews buildViews(Context context, BatteryInfo info) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.battery_widget);
        views.setTextViewText(R.id.battery_widget_level, info.getLevel() + "%");
        return views;
    }
}
