/*
 * Handles clicks on media controls through a MediaControlsHolder, whose host supplies the context,
 * the handlers and the notification center flag. Kind 0 collapses the overlay's notification
 * center when the host is shown there. Kind 1 stops playback along several routes: it closes the
 * media controller, sends stop and close through the session, repeats the keys through
 * AudioManager, and re-registers the media callback a second later. Other kinds skip to the
 * previous track and send a previous-track key 400 ms later. Failures in each step are swallowed.
 */
package app.tasks;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;

/**
 * Click listener for the media controls: closes the notification center,
 * stops playback or skips to the previous track, chosen by {@link #kind}.
 */
public final class MediaControlClickListener implements View.OnClickListener {

    public final MediaControlsHolder controller;
    public final int kind;

    /**
     * @param controller the media controls holder
     * @param kind       selects the action run on click
     */
    public MediaControlClickListener(MediaControlsHolder controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                try {
                    MediaControlsHolder holder = controller;
                    if (holder.host.inNotificationCenter) {

                        if (OverlayService.instance != null) {
                            NotificationCenterView centerView = OverlayService.instance.notificationCenterView;
                            if (centerView != null) {
                                centerView.collapse(false);
                            }
                        }

                    }
                } catch (Exception unused) {
                }
                return;

            case 1:
                final MediaControlsHolder holder = controller;
                try {
                    if (ShowBadgeListenerService.myService != null) {
                        // Closing is wrapped on its own so that a failure here does not skip the
                        // stop commands that follow.
                        ShowBadgeListenerService.closeMpController();
                    }
                } catch (Exception unused) {
                }
                try {
                    // Each getClass() call only forces a null check on the service, so a missing
                    // service throws and ends this block.
                    ShowBadgeListenerService.myService.getClass();
                    ShowBadgeListenerService.getMediaController().getTransportControls().stop();
                    ShowBadgeListenerService.myService.getClass();
                    ShowBadgeListenerService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_MEDIA_STOP));
                    ShowBadgeListenerService.myService.getClass();
                    ShowBadgeListenerService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_MEDIA_CLOSE));
                } catch (Exception unused) {
                }
                try {
                    // The same keys are also sent through AudioManager, which delivers them to the
                    // active media session.
                    Object serv = holder.host.context.getSystemService(Context.AUDIO_SERVICE);
                    ((AudioManager) serv).dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_MEDIA_STOP));
                    ((AudioManager) serv).dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_MEDIA_CLOSE));
                } catch (Exception e) {
                    // A failure here returns before the delayed re-registration is posted.
                    return;
                }

                // DelayedTask kind 0 re-registers the media callback 1000 ms later, and only if
                // the service still exists then.
                holder.handler.postDelayed(new DelayedTask(0), 1000);
                return;

            default:
                try {
                    ShowBadgeListenerService.myService.getClass();
                    ShowBadgeListenerService.getMediaController().getTransportControls().skipToPrevious();
                    MediaControlsHolder current = controller;
                    // The key event follows the transport command by 400 ms. If getting the media
                    // controller fails, neither is sent.
                    current.host.uiHandler.postDelayed(new DelayedTask(1), 400);
                } catch (Exception ignore) {
                }
                return;
        }
    }

}
