package rahmen;

/** The photo-frame widget's current state. */
public final class WidgetStateHolder {
    public static int state;
}
