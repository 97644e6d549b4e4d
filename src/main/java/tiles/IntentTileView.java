/*
 * A frame holding a single label that, on tap, passes itself to ActionClickListener with kind 24.
 */
package tiles;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** A control-centre tile that opens intent, the Wi-Fi settings (ActionClickListener 24). */
public class IntentTileView extends FrameLayout {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a context that is not an
     * Activity; the field is public and can be replaced.
     */
    public Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public IntentTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText(R.string.widget_wifi_settings);
        addView(label);
        setOnClickListener(new ActionClickListener(this, 24));
    }
}
