package frames;

import android.widget.ImageView;

/** Shows a sequence of drawable frames in one image view. */
public final class FrameAnimator {
    public final ImageView imageView;
    public final int[] frames;

    public FrameAnimator(ImageView imageView, int[] frames) {
        this.imageView = imageView;
        this.frames = frames;
    }
}
