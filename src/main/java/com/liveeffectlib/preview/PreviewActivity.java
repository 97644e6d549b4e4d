package com.liveeffectlib.preview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.R;

import app.tasks.TaskRunnable;
import livepreview.PreviewTask;

/** Live-effect preview screen: the parallax sensitivity being tried and whether it was applied. */
public class PreviewActivity extends Activity {
    public float sensitivity;
    public boolean applied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_preview);
        SeekBar bar = findViewById(R.id.preview_sensitivity);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sensitivity = progress / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.preview_apply).setOnClickListener(v -> new TaskRunnable(new PreviewTask(this), 23).run());
    }
}
