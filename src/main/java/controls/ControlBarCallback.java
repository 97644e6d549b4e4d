package controls;

/** Told when the finger leaves a control bar. */
public interface ControlBarCallback {
    void onRelease();
}
