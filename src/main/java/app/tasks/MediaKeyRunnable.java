/*
 * Delayed follow-up for the play and next buttons. Kind 0 sends a play key event and kind 1 a
 * next-track key event through the badge listener service, which must exist when this runs.
 */
package app.tasks;

import android.view.KeyEvent;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaKeyRunnable implements Runnable {
    public final int kind;

    public MediaKeyRunnable(int type) {
        kind = type;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
                break;

            case 1:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;

            default:
                break;
        }
    }

}
