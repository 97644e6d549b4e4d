/*
 * A widget labelled with the alarms string; launchIntent is public and not final, so it can be
 * swapped before a tap.
 */
package launchwidgets;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** A widget that opens launchIntent, the alarms, when tapped (ActionClickListener 19). */
public class LaunchWidgetView extends FrameLayout {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the alarms screen start from a context that is not an activity.
     */
    public Intent launchIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public LaunchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText(R.string.widget_alarms);
        addView(label);
        setOnClickListener(new ActionClickListener(this, 19));
    }
}
