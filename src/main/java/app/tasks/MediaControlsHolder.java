package app.tasks;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/** The media row of a notification center: what plays, play/pause, previous/next, stop and the music volume. */
public final class MediaControlsHolder {
    /**
     * Supplies the context used for the audio service and for strings.
     */
    public final NotificationCenterView host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SeekBar volumeBar;
    private final TextView titleView;
    private final TextView playPauseView;

    /**
     * Binds a media row's controls in its layout. It wires each button to a click listener, sets
     * up the volume bar from the system music stream and then shows the current playback. Clicks
     * go to MediaControlClickListener (0 title, 1 stop, 2 previous) or MediaPlayPauseClickListener
     * (0 play/pause, 1 next), each holding this object. bind() reads the current media controller
     * each time, so it can run again to refresh the row.
     */
    public MediaControlsHolder(NotificationCenterView host, View row) {
        this.host = host;
        titleView = row.findViewById(R.id.media_title);
        titleView.setOnClickListener(new MediaControlClickListener(this, 0));
        row.findViewById(R.id.media_stop).setOnClickListener(new MediaControlClickListener(this, 1));
        row.findViewById(R.id.media_previous).setOnClickListener(new MediaControlClickListener(this, 2));
        playPauseView = row.findViewById(R.id.media_play_pause);
        playPauseView.setOnClickListener(new MediaPlayPauseClickListener(this, 0));
        row.findViewById(R.id.media_next).setOnClickListener(new MediaPlayPauseClickListener(this, 1));
        AudioManager audioManager = (AudioManager) host.context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar = row.findViewById(R.id.media_volume);
        // The bar runs from 0 to the music stream's maximum, so each step is one system volume
        // index.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Starts at the volume the stream has now, not at a stored value.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 0));
        // Runs last, once both text views are found, so the row shows real state as soon as it is
        // built.
        bind();
    }

    /** Shows the playing title, and Pause while it plays. */
    public void bind() {
        // With no controller, metadata and state stay null, and the row reads "nothing playing"
        // with Play.
        MediaController controller = ShowBadgeListenerService.getMediaController();
        MediaMetadata metadata = controller == null ? null : controller.getMetadata();
        PlaybackState state = controller == null ? null : controller.getPlaybackState();
        titleView.setText(metadata == null ? host.context.getString(R.string.media_nothing_playing)
                : metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        // Only STATE_PLAYING shows Pause. Paused, buffering, stopped or unknown states show Play.
        playPauseView.setText(state != null && state.getState() == PlaybackState.STATE_PLAYING
                ? R.string.media_pause : R.string.media_play);
    }
}
