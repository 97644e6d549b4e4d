package app.common;

/** Runs a panel step later on the panel's thread; kind 1 closes the panel. */
public final class PanelTask implements Runnable {
    private final PanelView view;
    private final int kind;

    public PanelTask(PanelView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.close();
        }
    }
}
