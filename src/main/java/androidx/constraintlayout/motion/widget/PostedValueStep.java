package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import app.decor.DecorationView;
import ui.ActionDispatcher;

/** Runs the posted step kind names on target with the given value. */
public final class PostedValueStep implements Runnable {
    private final int kind;
    private final Object target;
    private final Object value;

    public PostedValueStep(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                // a failed icon-pack load, told to the section's dispatcher
                ((ActionDispatcher) target).onError((Throwable) value);
                break;
            case 21:
                // a local theme's wallpaper file set as the wallpaper, then the mine page stops waiting
                com.welrovan.theme.store.MineThemeView mine = (com.welrovan.theme.store.MineThemeView) target;
                try (java.io.InputStream in = new java.io.FileInputStream((String) value)) {
                    android.app.WallpaperManager.getInstance(mine.context).setStream(in);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                mine.post(mine::handleMissingWallpaper);
                break;
            case 27:
                // the merged left decoration frame
                DecorationView view = (DecorationView) target;
                view.leftFrame = (Bitmap) value;
                view.invalidate();
                break;
        }
    }
}
