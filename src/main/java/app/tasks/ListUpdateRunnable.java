/*
 * Delivers a recent list and a group list to the notification center behind a loader as one call.
 * The lists go through unchanged, recent first and then groups.
 */
package app.tasks;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;

/** Hands the loaded lists to the loader's notification center. */
public class ListUpdateRunnable implements Runnable {
    private final NotificationLoader loader;
    private final ArrayList recent;
    private final ArrayList groups;

    public ListUpdateRunnable(NotificationLoader loader, int kind, ArrayList recent, ArrayList groups) {
        this.loader = loader;
        this.recent = recent;
        this.groups = groups;
    }

    @Override
    public void run() {
        ((NotificationCenterView) loader.centerView).setNotifications(recent, groups);
    }
}
