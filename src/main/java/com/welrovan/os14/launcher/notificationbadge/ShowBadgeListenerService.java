package com.welrovan.os14.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;

/** The notification listener: while connected, the launcher reads the posted notifications through it. */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;

    @Override
    public void onListenerConnected() {
        myService = this;
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
    }
}
