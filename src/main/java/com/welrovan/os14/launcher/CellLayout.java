package com.welrovan.os14.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** A workspace page: a grid of cells. */
public class CellLayout extends FrameLayout {
    public CellLayout(Context context) {
        super(context);
    }

    /** The cells an item spans. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
