package runnables;

import android.view.View;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/** Brings the re-added notification center back: it starts one height above and slides in. */
public final class NotificationSlideIn implements Runnable {
    public final NotificationCenterView view;
    public final int kind;

    public NotificationSlideIn(NotificationCenterView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setTranslationY(-view.getHeight());
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0f).start();
    }
}
