/*
 * Shows a single seek bar for the control-centre button's length. The bar starts at the saved
 * progress and passes its moves to a VolumeSeekBarListener of kind 1 built with this activity.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;

import com.welrovan.os14.notificationtoolbar.OverlayService;

import app.tasks.VolumeSeekBarListener;
import services.ControlCenterService;

/** The control centre button's length; the running button (service) follows the bar. */
public class ControlCenterButtonSetting extends Activity {
    /**
     * Static, so it is shared by every instance. It is reloaded from preferences on each create,
     * and is 0 when nothing has been saved.
     */
    public static int lengthProgress;
    public ControlCenterService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = OverlayService.instance;
        // The preference file and key names must match, spelling included, wherever the progress
        // is written.
        lengthProgress = getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                .getInt("pref_control_center_button_length_progress", 0);
        SeekBar lengthBar = new SeekBar(this);
        lengthBar.setProgress(lengthProgress);
        lengthBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 1));
        setContentView(lengthBar);
    }
}
