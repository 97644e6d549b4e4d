package com.welrovan.os14.launcher;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app.tasks.MultiTaskRunnable cases the program posts itself. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableJobsTest {
    @Test
    public void postedNotificationGoesFirstInCenter() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationCenterView center = launcher.findViewById(R.id.notification_center);
        StatusBarNotification sbn = new StatusBarNotification("com.mail", "com.mail", 7, "tag", 0, 0, 0,
                new Notification(), Process.myUserHandle(), System.currentTimeMillis());
        Robolectric.buildService(ShowBadgeListenerService.class).create().get().onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sbn, center.recent.get(0));
    }
}
