package launchwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** A control-centre toggle widget; a tap flips its controller. */
public class ControlWidgetView extends FrameLayout {
    public Checkable controller;

    public ControlWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
