package rahmen;

/** The photo-frame widget's current state. */
public final class WidgetStateHolder {
    public static int state;
    /** A switch widget's id and its redraw when its state changes. */
    public int widgetId;
    public Runnable onUpdate;

    public void update() {
        if (onUpdate != null) onUpdate.run();
    }
}
