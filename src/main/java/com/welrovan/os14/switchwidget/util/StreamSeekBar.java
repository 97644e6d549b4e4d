package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.tasks.VolumeSeekBarListener;

/** A volume bar over one audio stream; VolumeSeekBarListener's kind sets that stream. */
public class StreamSeekBar extends SeekBar {
    public final AudioManager audioManager;
    public final SeekBar volumeBar = this;

    StreamSeekBar(Context context, AttributeSet attrs, int stream, int kind) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setMax(audioManager.getStreamMaxVolume(stream));
        setProgress(audioManager.getStreamVolume(stream));
        setOnSeekBarChangeListener(new VolumeSeekBarListener(this, kind));
    }
}
