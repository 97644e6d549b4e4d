package com.welrovan.os14.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Spaces the compose-widget choices 8dp apart, with the gap closing under the last of items. */
public final class ComposeWidgetItemDecoration extends RecyclerView.ItemDecoration {
    private final ArrayList items;

    public ComposeWidgetItemDecoration(ArrayList items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, parent.getChildAdapterPosition(view) == items.size() - 1 ? gap : 0);
    }
}
