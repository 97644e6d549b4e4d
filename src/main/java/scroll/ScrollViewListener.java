package scroll;

/** Told when an ObservableScrollView scrolls. */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
}
