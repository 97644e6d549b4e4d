/*
 * A card labelled with the camera string; launchIntent is public and not final, so it can be
 * swapped before a tap.
 */
package launchwidgets;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** A card that opens launchIntent, the camera, when tapped (ActionClickListener 20). */
public class LaunchCardView extends FrameLayout {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity, such as
     * a launcher widget's.
     */
    public Intent launchIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public LaunchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText(R.string.widget_camera);
        addView(label);
        setOnClickListener(new ActionClickListener(this, 20));
    }
}
