package teaching;

import com.welrovan.os14.blurfilter.TeachingView;

/** Holds the teaching overlay that TaskRunnable 28 resets. */
public class TeachingHolder {
    public final TeachingView teachingView;

    public TeachingHolder(TeachingView teachingView) {
        this.teachingView = teachingView;
    }
}
