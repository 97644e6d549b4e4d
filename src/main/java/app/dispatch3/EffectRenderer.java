package app.dispatch3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;

/** Draws a live effect with its colours: a light running round the edge of the screen. */
public class EffectRenderer {
    public int[] colors;
    public int breathSpeed;
    public float speedFactor = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The edge light in the given colours (this renderer's own when null) and stroke width. */
    public void draw(Canvas canvas, int width, int height, int[] colors, float stroke) {
        if (colors == null) colors = this.colors;
        if (colors == null || colors.length == 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(colors[0]);
        paint.setShader(colors.length > 1 ? new SweepGradient(width / 2f, height / 2f, colors, null) : null);
        canvas.drawRoundRect(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2, 4 * stroke, 4 * stroke, paint);
    }
}
