package app.layer;

import android.graphics.Rect;

/** A layer drawn into a frame at an offset, scale and alpha. */
public interface FrameLayer {
    void drawFrame(Rect rect, float xOff, float yOff, float scale, float alpha);
}
