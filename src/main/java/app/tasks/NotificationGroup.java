/*
 * Holds one package's status bar notifications together with a post time.
 */
package app.tasks;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public final class NotificationGroup {

    public ArrayList<StatusBarNotification> notifications;
    public long postTime;
    public String packageName;
}
