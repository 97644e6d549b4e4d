package launchwidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A widget that opens launchIntent when tapped. */
public class LaunchCardView extends FrameLayout {
    public Intent launchIntent;

    public LaunchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
