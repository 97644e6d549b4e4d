package blur;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A background showing the blurred wallpaper behind it: offsetX/offsetY are its place over the wallpaper. */
public class BlurDrawable extends Drawable {
    public final BlurManager blurManager;
    public View hostView;
    public BlurListener blurListener;
    /** The alpha it is drawn with. */
    public int blurState = 255;
    public int offsetX;
    private int offsetY;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurDrawable(BlurManager blurManager) {
        this.blurManager = blurManager;
    }

    /** A drawable for a view whose corners are rounded to cornerRadius; it joins the manager at once. */
    public BlurDrawable(BlurManager blurManager, int cornerRadius, int kind) {
        this(blurManager);
        attach();
    }

    /** Joins the manager's drawables so it is redrawn with the wallpaper. */
    public void attach() {
        if (!blurManager.drawables.contains(this)) {
            blurManager.drawables.add(this);
        }
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawColor(0x66FFFFFF);
        if (blurManager.blurredWallpaper == null) {
            return;
        }
        int s = BlurManager.SCALE;
        Rect src = new Rect(offsetX / s, offsetY / s, (offsetX + bounds.width()) / s, (offsetY + bounds.height()) / s);
        canvas.drawBitmap(blurManager.blurredWallpaper, src, bounds, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        blurState = alpha;
        if (blurListener != null) {
            blurListener.onBlurStateChanged(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
