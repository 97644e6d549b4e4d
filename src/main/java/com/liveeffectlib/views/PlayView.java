package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The play bar of the motion editor: progress of maxProgress, shown while state is 1 (playing). */
public class PlayView extends View {
    public int state;
    public int progress;
    public int maxProgress = 100;

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
