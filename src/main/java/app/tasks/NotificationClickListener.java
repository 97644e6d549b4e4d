package app.tasks;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;
import android.view.View;

/** A tap on a notification row (kind 0: a badge item, 1: a group's title) opens the row's notification. */
public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;

    public NotificationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof StatusBarNotification)) return;
        PendingIntent intent = ((StatusBarNotification) v.getTag()).getNotification().contentIntent;
        try {
            if (intent != null) intent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }
}
