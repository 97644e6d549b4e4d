package app.tasks;

import android.view.View;

import app.compat2.RunnableAdapter;

/** Re-reads a hidden notification center's notifications on its own thread (kind 0). */
public class NotificationThread extends Thread {
    public final View center;
    public final int kind;

    public NotificationThread(View center, int kind) {
        this.center = center;
        this.kind = kind;
    }

    @Override
    public void run() {
        new RunnableAdapter(new NotificationLoader(center), 6).run();
    }
}
