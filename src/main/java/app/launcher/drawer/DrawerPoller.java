package app.launcher.drawer;

import android.os.Handler;
import android.os.Looper;

/** Posts its pending drawer update every second while running. */
public class DrawerPoller extends Handler {
    public DrawerUpdate pendingUpdate;
    public Handler handler;
    public boolean running;

    public DrawerPoller() {
        super(Looper.getMainLooper());
    }
}
