package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.Toast;

/** The ring volume bar; toast is the one hint it shows in vibrate or silent mode. */
public class RingtoneSeekBar extends StreamSeekBar {
    public static Toast toast;

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, AudioManager.STREAM_RING, 6);
    }
}
