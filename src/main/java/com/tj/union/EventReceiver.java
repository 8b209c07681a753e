/*
 * Turns each received broadcast into a notification whose title, text and id come from the
 * intent's title, content and id extras.
 */
package com.tj.union;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welvinor.union.R;

// setOnceEvent定时到达时弹出通知
public class EventReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "event";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From Android 8, a notification needs a channel. Creating a channel with an id that
        // already exists does not add a second one, so it is safe to do on every receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true);
        // Reusing an id replaces the earlier notification with that id, and a missing id extra
        // falls back to 0.
        manager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
