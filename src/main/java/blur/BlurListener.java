package blur;

/** Told when a blur drawable's state (its alpha) changes. */
public interface BlurListener {
    void onBlurStateChanged(int state);
}
