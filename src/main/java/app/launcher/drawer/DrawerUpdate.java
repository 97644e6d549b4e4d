package app.launcher.drawer;

/** One refresh of the app drawer, run on the poller's handler. */
public class DrawerUpdate implements Runnable {
    public final Runnable refresh;

    public DrawerUpdate(Runnable refresh) {
        this.refresh = refresh;
    }

    @Override
    public void run() {
        refresh.run();
    }
}
