/*
 * draw rebuilds the rounded path from the current size on every frame and, with mutateBackground,
 * clips everything including the background. onDraw clips the image to that same path and then
 * strokes the border, so it depends on draw having built the path first.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with rounded corners (radiusX, radiusY) and an optional border; mutateBackground rounds the background too. */
public class RoundRectImageView extends ImageView {
    public int radiusX;
    public int radiusY;
    public int borderColor;
    public int borderWidth;
    public boolean mutateBackground;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // Zero radii give a plain rectangle.
        path.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW);
        canvas.save();
        if (mutateBackground) {
            canvas.clipPath(path);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        // The stroke is centred on the path, so half of it lies outside the rounded shape.
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawPath(path, paint);
        }
    }
}
