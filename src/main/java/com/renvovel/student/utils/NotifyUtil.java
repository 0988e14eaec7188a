/*
 * Posts one notification through the NotificationManager fetched in the constructor. On Android O
 * and later it first registers the "push" channel, which the builder then targets. Every call
 * posts under the same notifyId, so each call replaces the notification shown before instead of
 * adding another.
 */
package com.renvovel.student.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows one notification under the id given at construction.
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "推送通知";

    private final Context context;
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A one-line notification that opens pendingIntent and goes away when tapped. */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content,
                                       boolean sound, boolean vibrate, boolean lights) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists updates that channel rather than adding
            // one, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each flag adds one system default: sound and lights give DEFAULT_SOUND | DEFAULT_LIGHTS,
        // that is 1 | 4 = 5.
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        // Below O the channel id is ignored; on O and later the channel's settings govern sound
        // and vibration.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(defaults);
        manager.notify(notifyId, builder.build());
    }
}
