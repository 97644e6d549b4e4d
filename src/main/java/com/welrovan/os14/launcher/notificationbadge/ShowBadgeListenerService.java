package com.welrovan.os14.launcher.notificationbadge;

import android.content.ComponentName;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import java.util.List;

import app.tasks.MultiTaskRunnable;
import app.tasks.NotificationLoader;
import app.tasks.NotificationThread;

/** The notification listener: while connected, the launcher reads the posted notifications through it. */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    /** The attached notification center, told of each posted notification. */
    public static View center;
    private static MediaController mediaController;
    /** Shows the playing media's changes in the attached notification center's media row. */
    private static final MediaController.Callback mediaCallback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            if (center != null) ((NotificationCenterView) center).media.bind();
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            if (center != null) ((NotificationCenterView) center).media.bind();
        }
    };

    @Override
    public void onListenerConnected() {
        myService = this;
        if (center != null) new NotificationLoader(center).load();
    }

    @Override
    public void onListenerDisconnected() {
        closeMpController();
        myService = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (center != null) {
            center.post(new MultiTaskRunnable(sbn, 1, center, false));
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (center != null) new NotificationThread(center, 0).start();
    }

    /** The first active media session's controller, or null when nothing plays. */
    public static MediaController getMediaController() {
        if (mediaController == null && myService != null) {
            List<MediaController> sessions = myService.getSystemService(MediaSessionManager.class)
                    .getActiveSessions(new ComponentName(myService, ShowBadgeListenerService.class));
            if (!sessions.isEmpty()) {
                mediaController = sessions.get(0);
                mediaController.registerCallback(mediaCallback);
            }
        }
        return mediaController;
    }

    /** Lets go of the media controller; the next getMediaController looks again. */
    public static void closeMpController() {
        if (mediaController != null) mediaController.unregisterCallback(mediaCallback);
        mediaController = null;
    }

    /** Follows the session that plays now. */
    public static void registerCallbackAgain() {
        closeMpController();
        getMediaController();
        if (center != null) ((NotificationCenterView) center).media.bind();
    }

    /** Presses and releases a media key. */
    public void sendMusicKeyEvent(int keyCode) {
        AudioManager audioManager = getSystemService(AudioManager.class);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
