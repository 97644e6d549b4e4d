package app.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.compat2.RunnableAdapter;

import java.util.ArrayList;

/** Shows the icon decoration frames (top, left, right), built off the main thread once attached. */
public class DecorationView extends View {
    public Bitmap topFrame;
    public Bitmap leftFrame;
    public Bitmap rightFrame;

    public DecorationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Thread(new RunnableAdapter(this, 25), "decoration-frames").start();
    }

    /** The bitmaps drawn one over another on a copy of the first; null when there is none. */
    public Bitmap mergeBitmaps(ArrayList<Bitmap> bitmaps) {
        if (bitmaps.isEmpty() || bitmaps.get(0) == null) {
            return null;
        }
        Bitmap merged = bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        for (int i = 1; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) != null) {
                canvas.drawBitmap(bitmaps.get(i), 0, 0, null);
            }
        }
        return merged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        for (Bitmap frame : new Bitmap[] {topFrame, leftFrame, rightFrame}) {
            if (frame != null) {
                canvas.drawBitmap(frame, x, 0, null);
                x += frame.getWidth();
            }
        }
    }
}
