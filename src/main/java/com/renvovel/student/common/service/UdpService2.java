/*
 * Started service that enters the foreground with an empty notification, then leaves the
 * foreground and stops itself within the same onStartCommand call. On Android O and later a
 * low-importance channel is created first, because Notification.Builder there takes a channel ID.
 */
package com.renvovel.student.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class UdpService2 extends Service {

    String CHANNEL_ONE_ID = "com.yishenhang.com";
    String CHANNEL_ONE_NAME = "Channel";

    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID).build();
            startForeground(GRAY_SERVICE_ID, notification);

        } else {
            startForeground(GRAY_SERVICE_ID, new Notification());

        }

        // Removes the notification and ends the service right after startForeground, so nothing
        // keeps running once the call returns.
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
