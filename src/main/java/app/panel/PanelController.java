/*
 * Runs a boost: killBackgroundProcesses is called for every running process whose name differs
 * from the app's package. The progress row is then shown and spun in 500 ms turns, and 1200 ms
 * later it is marked finished and faded out. While the running flag is set, a second boost does
 * nothing.
 */
package app.panel;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.view.View;

import java.util.ArrayList;

import app.tasks.AnimatorActionListener;
import app.tasks.AnimatorCallback;

/**
 * The control centre's boost: other apps' background processes are stopped while the progress row
 * (views.progressLayout) turns; once finished it fades and hides.
 */
public class PanelController {
    public final Views views = new Views();
    public boolean running;
    public boolean finished;

    public static class Views {
        public View progressLayout;
    }

    public PanelController(View progressLayout) {
        views.progressLayout = progressLayout;
    }

    public void boost() {
        if (running) return;
        View progress = views.progressLayout;
        ActivityManager activityManager = progress.getContext().getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo process : new ArrayList<>(activityManager.getRunningAppProcesses())) {
            // Matching on the package name keeps the app's own main process alive.
            if (!process.processName.equals(progress.getContext().getPackageName())) {
                activityManager.killBackgroundProcesses(process.processName);
            }
        }
        finished = false;
        // Alpha is reset because a previous boost's fade leaves the row at 0.
        progress.setAlpha(1f);
        progress.setVisibility(View.VISIBLE);
        startAnimation();
        // About 2.4 turns of 500 ms fit before finished is set.
        progress.postDelayed(() -> {
            finished = true;
            ObjectAnimator fade = ObjectAnimator.ofFloat(progress, View.ALPHA, 0f);
            fade.addListener(new AnimatorCallback(this, 1));
            fade.start();
        }, 1200);
    }

    /** One turn of the progress row; AnimatorActionListener 1 starts the next until finished. */
    public void startAnimation() {
        running = true;
        ObjectAnimator turn = ObjectAnimator.ofFloat(views.progressLayout, View.ROTATION, 0f, 360f);
        turn.setDuration(500);
        turn.addListener(new AnimatorActionListener(this, 1));
        turn.start();
    }
}
