package com.welrovan.os14.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import indicator.IndicatorStyle;

/** A loading indicator; hidden with setVisibility when loading ends. */
public class AVLoadingIndicatorView extends ProgressBar {
    public static final IndicatorStyle DEFAULT_STYLE = IndicatorStyle.BALL_PULSE;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
