/*
 * Starts MonitorService on any broadcast this receiver gets, but only while at least one
 * BatteryWidget instance is placed.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BatteryWidget.getNumberOfWidgets(context) > 0){
            context.startService(new Intent(context, MonitorService.class));
        }
    }
}
