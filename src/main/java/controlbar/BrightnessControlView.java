/*
 * Adds nothing to ControlBarView's touch tracking beyond passing its constructor through.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/** The control centre's brightness bar. */
public class BrightnessControlView extends ControlBarView {
    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
