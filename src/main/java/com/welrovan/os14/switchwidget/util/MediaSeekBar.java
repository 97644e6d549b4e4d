package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** The media volume bar. */
public class MediaSeekBar extends StreamSeekBar {
    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, AudioManager.STREAM_MUSIC, 5);
    }
}
