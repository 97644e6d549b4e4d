/*
 * Draws the image as AppCompatImageView does and then, while showBorder is true, a white outline
 * on top of it. The one paint is configured in the constructor and reused on every draw.
 */
package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A photo slot of a frame; outlined while the frame is edited (showBorder), plain when saved. */
public class AddImageView extends AppCompatImageView {
    public boolean showBorder = true;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // This is 2 dp converted to pixels: at density 3.0 the stroke is 6 px wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole line
            // inside the view. With a 6 px stroke the inset is 3, giving the rect (3, 3, w-3,
            // h-3).
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
