package com.liveeffectlib.rgbLight;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.LiveEffectPreview;

/** Sets up the breathing edge light: the chosen effect, its colours, interval, stroke size and speed. */
public class BreathLightSettingActivity extends AppCompatActivity {
    public JalraRoItem selectedItem;
    public String itemKey;
    public LiveEffectPreview previewView;
    public int[] colors;
    public int interval;
    public float strokeSize;
    public int speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new LiveEffectPreview(this, null);
        setContentView(previewView);
    }

    /** Shows colors on the preview. */
    public void applyColors(int[] colors) {
        this.colors = colors;
        previewView.invalidate();
    }
}
