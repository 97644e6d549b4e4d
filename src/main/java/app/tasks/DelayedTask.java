/*
 * Runs posted follow-up work, with kind picking the action. Kind 0 re-registers the badge
 * service's media callback when the service exists, and 1 and 2 send previous-track and pause key
 * events through the service. Kind 3 hands a dispatch runnable built on the application to the
 * task executor.
 */
package app.tasks;

import android.view.KeyEvent;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import androidx.window.area.DispatchRunnable;
import app.task.TaskExecutor;
import wallpaper.WallpaperRegistry;

/**
 * Runnable whose work is chosen by {@link #kind}: re-registering the media
 * callback, sending media key events or queueing background work.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int type) {
        kind = type;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                try {
                    if (ShowBadgeListenerService.myService != null) {
                        ShowBadgeListenerService.registerCallbackAgain();
                    }
                } catch (Exception unused) {
                }
                return;
            case 1:
                // Unlike kind 0, the service is not checked for null here, so it must exist when
                // this runs.
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                return;
            case 2:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
                return;
            case 3:
                TaskExecutor.execute(new DispatchRunnable(WallpaperRegistry.application, 19));
                return;
            default:
                return;
        }

    }
}
