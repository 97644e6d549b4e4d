package launchwidgets;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** A control-centre toggle widget: its controller is the vibrate ringer mode; a tap flips it (ActionClickListener 21). */
public class ControlWidgetView extends FrameLayout {
    public Checkable controller;

    public ControlWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        CheckBox vibrate = new CheckBox(context);
        vibrate.setText(R.string.widget_vibrate);
        // The checkbox doesn't take taps itself, so they reach this view's click listener.
        vibrate.setClickable(false);
        // The state is read once, here; a ringer change made elsewhere isn't shown.
        vibrate.setChecked(audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
        // Unchecking always sets normal mode, so a phone that was silent comes back ringing.
        vibrate.setOnCheckedChangeListener((button, checked) ->
                audio.setRingerMode(checked ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL));
        addView(vibrate);
        controller = vibrate;
        setOnClickListener(new ActionClickListener(this, 21));
    }
}
