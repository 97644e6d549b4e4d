package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** Shows the picture with the motion points placed on it. */
public class TextureCoordinateView extends View {
    public final ArrayList<PointF> points = new ArrayList<>();
    public PointF selectedPoint;
    public PicMotionActivity motionActivity;
    public Bitmap bitmap;

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupBitmap() {
        requestLayout();
        invalidate();
    }
}
