package app.tasks;

import android.view.View;

/** Shows one of a menu's action buttons, growing it in (kind 8). */
public final class ChildAnimTask implements Runnable {
    public final View child;
    public final int kind;

    public ChildAnimTask(View child, int kind) {
        this.child = child;
        this.kind = kind;
    }

    @Override
    public void run() {
        child.setVisibility(View.VISIBLE);
        child.setScaleX(0f);
        child.setScaleY(0f);
        child.animate().scaleX(1f).scaleY(1f).start();
    }
}
