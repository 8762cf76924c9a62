/*
 * Posts a low-battery notification for every broadcast it receives, using the deprecated
 * Notification constructor with a custom RemoteViews layout. Tapping the notification opens
 * BsOptActi, and the notification removes itself when tapped.
 */
package com.lanlevio.phone.cleaner.speed.booster.powersaveractivities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lanlevio.phone.cleaner.speed.booster.R;

@SuppressWarnings("deprecation")
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = 1;
        Notification nb = new Notification(R.mipmap.ic_btry_low, "Battery Low", System.currentTimeMillis());
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(context.getApplicationContext()
                .getPackageName(), R.layout.custom_notification);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_btry_low);
        nb.contentView = contentView;
        Intent hintent = new Intent(context, BsOptActi.class);

        nb.contentIntent = PendingIntent.getActivity(context, 0, hintent, 0);
        nb.flags |= Notification.FLAG_AUTO_CANCEL;
        nb.defaults |= Notification.DEFAULT_LIGHTS;
        nb.defaults |= Notification.DEFAULT_SOUND;
        nb.defaults |= Notification.DEFAULT_VIBRATE;
        // The fixed id 1 means each new broadcast replaces the earlier notification instead of
        // stacking a new one.
        nm.notify(id, nb);
    }
}
