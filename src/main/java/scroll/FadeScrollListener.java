package scroll;

import android.view.View;

/** Fades the view in over the first distance pixels of scroll. */
public class FadeScrollListener implements ScrollViewListener {
    private final int distance;
    private final View view;

    public FadeScrollListener(int distance, View view) {
        this.distance = distance;
        this.view = view;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        view.setAlpha(Math.min(1f, Math.max(0, y) / (float) distance));
    }
}
