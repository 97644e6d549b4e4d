package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import controls.ControlBarCallback;

/** A bar of the control centre dragged by touch. */
public class ControlBarView extends View {
    public boolean touching;
    public boolean dragging;
    public ControlBarCallback callback;

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
