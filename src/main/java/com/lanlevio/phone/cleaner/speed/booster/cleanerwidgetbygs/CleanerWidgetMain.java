/*
 * Sets up every placed widget so that its cleaner button opens CleanerWidgetActivity, rebuilding
 * each widget's layout whenever the system asks for an update.
 */
package com.lanlevio.phone.cleaner.speed.booster.cleanerwidgetbygs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class CleanerWidgetMain extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            int appWidgetId = ids[i];
            Intent intent = new Intent(context, CleanerWidgetActivity.class);
            // Request code 0 with no flags means all widget ids share one matching PendingIntent
            // for the same activity intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_view_cleaner);
            views.setOnClickPendingIntent(R.id.btn_widget_cleaner, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
