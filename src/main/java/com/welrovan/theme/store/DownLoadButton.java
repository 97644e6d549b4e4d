package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The download screen's action button: state 0 downloads, 2 applies. */
public class DownLoadButton extends TextView {
    public ThemeDownloadActivity activity;
    public int state;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
