/*
 * Checks, under Robolectric, how the notification center in a running Launcher orders its recent
 * list as the badge listener service receives posted notifications. Each test builds notifications
 * that share package, id and user and differ only by tag. It posts them through the service one at
 * a time, then compares the center's recent list with the expected order. The newest notification
 * comes first, and a repost with the same tag leaves only its latest copy.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;
import java.util.Collections;

/** The app.tasks.MultiTaskRunnable cases the program posts itself. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableJobsTest {
    private static StatusBarNotification notification(String tag) {
        // Package, id 7, uid 0 and user are fixed, so two of these share a notification key
        // exactly when their tags match. The post time is the current wall clock.
        return new StatusBarNotification("com.mail", "com.mail", 7, tag, 0, 0, 0,
                new Notification(), Process.myUserHandle(), System.currentTimeMillis());
    }

    private static NotificationCenterView postAll(StatusBarNotification... posted) {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs what the activity's setup posted to the main looper before any notification
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        ShowBadgeListenerService service = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        for (StatusBarNotification sbn : posted) {
            service.onNotificationPosted(sbn);
            // Idling after each post lets the center handle it before the next one arrives, so
            // arrival order matches argument order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher.findViewById(R.id.notification_center);
    }

    @Test
    public void postedNotificationGoesFirstInCenter() {
        StatusBarNotification older = notification("a");
        StatusBarNotification newer = notification("b");
        NotificationCenterView center = postAll(older, newer);
        // The expected list reverses posting order: b, posted last, comes first.
        assertEquals(Arrays.asList(newer, older), center.recent);
    }

    @Test
    public void repostedNotificationReplacesItsOlderCopy() {
        StatusBarNotification first = notification("a");
        StatusBarNotification again = notification("a");
        NotificationCenterView center = postAll(first, again);
        // Both notifications carry tag a and so the same key, and only the second object remains.
        assertEquals(Collections.singletonList(again), center.recent);
    }
}
