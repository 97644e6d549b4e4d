package app.decor;

import android.graphics.Bitmap;

/** Hands a merged decoration frame to its view: kind 0 the top frame, else the right one. */
public class BitmapApplyRunnable implements Runnable {
    private final DecorationView view;
    private final Bitmap bitmap;
    private final int kind;

    public BitmapApplyRunnable(DecorationView view, Bitmap bitmap, int kind) {
        this.view = view;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            view.topFrame = bitmap;
        } else {
            view.rightFrame = bitmap;
        }
        view.invalidate();
    }
}
