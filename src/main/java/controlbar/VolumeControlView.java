/*
 * A ControlBarView under another type, with only a pass-through constructor.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/** The control centre's volume bar. */
public class VolumeControlView extends ControlBarView {
    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
