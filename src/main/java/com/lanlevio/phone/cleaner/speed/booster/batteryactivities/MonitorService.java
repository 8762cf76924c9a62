/*
 * Background service behind the battery screen and the battery widgets. While it runs it listens
 * for battery-changed broadcasts, stores each reading as a BatteryInfo in the default shared
 * preferences (where BatteryActivity and BatteryWidget read it) and refreshes the battery widgets.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class MonitorService extends Service {

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                BatteryInfo info = new BatteryInfo(intent);
                info.saveToPreferences(PreferenceManager.getDefaultSharedPreferences(context));
                BatteryWidget.updateWidgets(context, info);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Battery-changed is sticky, so the current reading is stored as soon as this registers.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
