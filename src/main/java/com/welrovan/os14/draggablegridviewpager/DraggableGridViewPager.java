package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A paged app grid whose items are dragged after a long press. */
public class DraggableGridViewPager extends FrameLayout {
    public boolean longPressPending;
    public int pressedPosition = -1;
    public int dragPosition = -1;
    public int targetPosition = -1;
    public int currentPage;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void snapToPage(int page) {
        currentPage = page;
        scrollTo(page * getWidth(), 0);
    }

    public void startDrag() {
        View child = getChildAt(dragPosition);
        if (child != null) {
            child.animate().scaleX(1.2f).scaleY(1.2f).alpha(0.5f);
        }
    }
}
