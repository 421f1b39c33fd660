// Stand-in for the Tencent XG push SDK's notification: a title and content that doNotify posts as a real Android notification.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGNotifaction {
    private static final String CHANNEL = "xg_push";
    private static int nextId = 1;
    private final Context context;
    private final String title;
    private final String content;

    XGNotifaction(Context context, String title, String content) {
        this.context = context.getApplicationContext();
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    /** Shows the notification; tapping it opens the app. */
    public void doNotify() {
        // The XG SDK shows a notification it has built from the push; here a plain one is built
        // from title and content only, each with the next id counting from 1, so none replaces
        // another.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content).setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(nextId++, builder.build());
    }

    @Override
    public String toString() {
        return "XGNotifaction[title=" + title + ", content=" + content + "]";
    }
}
