package app.tasks;

import android.view.View;

import app.compat2.RunnableAdapter;

/** Reads the active notifications off the main thread for a notification center. */
public class NotificationLoader {
    public final View centerView;

    public NotificationLoader(View centerView) {
        this.centerView = centerView;
    }

    public void load() {
        new Thread(new RunnableAdapter(this, 6), "notification-loader").start();
    }
}
