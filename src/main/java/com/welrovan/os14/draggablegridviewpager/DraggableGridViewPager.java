/*
 * Lays its children out as fixed square cells, four to a row in child order, and turns touch
 * points into cell indices. A press posts a delayed TaskRunnable. Lifting or cancelling removes
 * that task and undoes the drag look that startDrag gave the child at dragPosition. A release over
 * another cell moves that child to the new index and runs onOrderChanged. snapToPage scrolls
 * horizontally by whole view widths.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.tasks.TaskRunnable;

/** A paged app grid, four cells a row, whose items are dragged to a new place after a long press. */
public class DraggableGridViewPager extends FrameLayout {
    public boolean longPressPending;
    public int pressedPosition = -1;
    public int dragPosition = -1;
    public int targetPosition = -1;
    public int currentPage;
    /** Told when a dropped item has changed the order of the children. */
    public Runnable onOrderChanged;
    private final Runnable longPress = new TaskRunnable(this, 7);

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void snapToPage(int page) {
        currentPage = page;
        // One page is one view width, so page 2 at a width of 1080 px scrolls to x 2160.
        scrollTo(page * getWidth(), 0);
    }

    public void startDrag() {
        View child = getChildAt(dragPosition);
        if (child != null) {
            child.animate().scaleX(1.2f).scaleY(1.2f).alpha(0.5f);
        }
    }

    private int cellSize() {
        // At 1080 px wide a cell is 270 px. Below 4 px wide this is 0, and positionAt then divides
        // by zero.
        return getWidth() / 4;
    }

    private int positionAt(float x, float y) {
        // The casts apply to x and y before dividing. With 270 px cells, x 300 and y 600 give row
        // 2, column 1, so position 9.
        int position = (int) y / cellSize() * 4 + (int) x / cellSize();
        // The sign check is needed because casting truncates toward zero, so y -100 would
        // otherwise land in row 0. An index past the last child also gives -1.
        return x < 0 || y < 0 || position >= getChildCount() ? -1 : position;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            // With 270 px cells, child 5 goes to column 1, row 1, with left 270 and top 270.
            child.layout(i % 4 * size, i / 4 * size, i % 4 * size + size, i / 4 * size + size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedPosition = positionAt(event.getX(), event.getY());
                // The delayed task is posted even when the press hit no cell. Only this flag
                // records whether it hit one.
                longPressPending = pressedPosition >= 0;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                targetPosition = positionAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                longPressPending = false;
                int target = positionAt(event.getX(), event.getY());
                if (dragPosition >= 0) {
                    View dragged = getChildAt(dragPosition);
                    // Cancelling the scale and fade started by startDrag keeps that animation from
                    // overwriting the reset values set next.
                    dragged.animate().cancel();
                    dragged.setScaleX(1f);
                    dragged.setScaleY(1f);
                    dragged.setAlpha(1f);
                    // Only a release over a different real cell reorders; a cancel only restores
                    // the look. Moving from 2 to 5: after the removal the old child 5 sits at 4,
                    // so inserting at 5 leaves the dragged view at index 5.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && target >= 0 && target != dragPosition) {
                        removeViewAt(dragPosition);
                        addView(dragged, target);
                        // onOrderChanged must be set before any drop, or this call throws.
                        onOrderChanged.run();
                    }
                }
                dragPosition = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
