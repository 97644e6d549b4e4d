package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** The music widget: media keys go to the active player; playButton plays or pauses it and shows play or pause (ActionClickListener 28). */
public class MusicPlayComponentView extends FrameLayout {
    private static AudioManager sAudioManager;
    public View playButton;

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        playButton = new View(context);
        playButton.setBackgroundResource(R.drawable.widget_music_ic_play);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        playButton.setOnClickListener(new ActionClickListener(this, 28));
    }

    /** Sends a press and a release of keyCode to the active media session. */
    public static void sendMediaKey(int keyCode) {
        if (sAudioManager == null) return;
        sAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        sAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
