package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The music widget: media keys go to the active player; playButton shows play or pause. */
public class MusicPlayComponentView extends FrameLayout {
    private static AudioManager sAudioManager;
    public View playButton;

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sends a press and a release of keyCode to the active media session. */
    public static void sendMediaKey(int keyCode) {
        if (sAudioManager == null) return;
        sAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        sAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
