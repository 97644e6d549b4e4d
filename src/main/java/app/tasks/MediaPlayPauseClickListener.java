/*
 * Handles clicks on the play/pause and next buttons. Kind 0 reads the current playback state and
 * then pauses or plays; any other kind skips to the next track. Each transport command is followed
 * 400 ms later by the matching key event, posted on the host's UI handler through DelayedTask or
 * MediaKeyRunnable.
 */
package app.tasks;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Click listener that toggles play/pause or skips to the next track,
 * chosen by {@link #kind}.
 */
public final class MediaPlayPauseClickListener implements View.OnClickListener {

    public final MediaControlsHolder controller;
    public final int kind;

    /**
     * @param controller the media controls holder
     * @param kind       selects the action run on click
     */
    public MediaPlayPauseClickListener(MediaControlsHolder controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MediaController mc;
                int state;
                // If the service, its controller or its playback state is missing, the click does
                // nothing.
                try {
                    ShowBadgeListenerService.myService.getClass();
                    mc = ShowBadgeListenerService.getMediaController();
                    state = mc.getPlaybackState().getState();
                } catch (Exception e) {
                    return;
                }

                MediaControlsHolder holder = controller;
                try {
                    // Only STATE_PLAYING pauses. Paused, stopped, buffering or any other state
                    // starts playback.
                    if (state == PlaybackState.STATE_PLAYING) {
                        mc.getTransportControls().pause();
                        // DelayedTask kind 2 sends the pause key 400 ms later.
                        holder.host.uiHandler.postDelayed(new DelayedTask(2), 400);
                    } else {
                        mc.getTransportControls().play();
                        holder.host.uiHandler.postDelayed(new MediaKeyRunnable(0), 400);
                    }
                } catch (Exception ignore) {
                }

                return;

            default:
                try {
                    ShowBadgeListenerService.myService.getClass();
                    ShowBadgeListenerService.getMediaController().getTransportControls().skipToNext();
                    MediaControlsHolder current = controller;
                    current.host.uiHandler.postDelayed(new MediaKeyRunnable(1), 400);
                } catch (Exception ignore) {
                }
                return;

        }

    }

}
