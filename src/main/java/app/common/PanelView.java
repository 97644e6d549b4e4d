package app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel that a back action closes (PanelTask kind 1). */
public class PanelView extends FrameLayout {
    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close() {
        setVisibility(GONE);
    }
}
