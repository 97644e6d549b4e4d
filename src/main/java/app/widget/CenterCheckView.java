/*
 * A frame layout that posts RunnableAdapter kind 29 to its own queue after each layout pass while
 * visibleAction is set. The posted work therefore runs once layout has finished. Screen size is
 * captured for that check.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.compat2.RunnableAdapter;

/** Runs visibleAction after a layout that puts its centre on the screen. */
public class CenterCheckView extends FrameLayout {
    public final int screenWidth;
    public final int screenHeight;
    public Runnable visibleAction;

    public CenterCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, and the fields are final, so a later rotation leaves the stored width and
        // height unchanged.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (visibleAction != null) {
            // A new runnable is posted on every layout pass, not just the first.
            post(new RunnableAdapter(this, 29));
        }
    }
}
