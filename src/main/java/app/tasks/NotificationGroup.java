package app.tasks;

import java.util.ArrayList;

public final class NotificationGroup {

    /**
     * Raw list: ActionClickListener casts it to ArrayList<StatusBarNotification>, so it must hold
     * only those.
     */
    public ArrayList notifications;
    public long postTime;
    public String packageName;
}
