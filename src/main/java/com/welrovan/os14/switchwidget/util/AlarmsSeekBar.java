package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** The alarm volume bar. */
public class AlarmsSeekBar extends StreamSeekBar {
    public AlarmsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, AudioManager.STREAM_ALARM, 4);
    }
}
