/*
 * Extends ScrollView so that one registered listener hears every scroll change, after the base
 * class has handled it.
 */
package scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener of each scroll. */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept, so setting another replaces the first one.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Without a listener, scrolls pass with no callback.
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
