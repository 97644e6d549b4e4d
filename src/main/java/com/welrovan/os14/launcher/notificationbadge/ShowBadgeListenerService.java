package com.welrovan.os14.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.tasks.MultiTaskRunnable;

/** The notification listener: while connected, the launcher reads the posted notifications through it. */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    /** The attached notification center, told of each posted notification. */
    public static View center;

    @Override
    public void onListenerConnected() {
        myService = this;
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (center != null) {
            center.post(new MultiTaskRunnable(sbn, 1, center, false));
        }
    }
}
