/*
 * Updates each placed widget so that tapping its booster button opens RBWidgetActivity, pushing
 * one RemoteViews per widget id.
 */
package com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class WidgetMain extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            Intent ramIntent = new Intent(context, RBWidgetActivity.class);
            // Request code 0 with an identical intent yields the same PendingIntent for every
            // widget, so all instances launch the same screen.
            PendingIntent pramIntent = PendingIntent.getActivity(context, 0,
                    ramIntent, 0);
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget_view_booster);
            views.setOnClickPendingIntent(R.id.btn_widget_booster, pramIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
