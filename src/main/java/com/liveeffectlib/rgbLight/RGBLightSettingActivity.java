package com.liveeffectlib.rgbLight;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectPreview;

/** Sets the colours of the RGB edge light. */
public class RGBLightSettingActivity extends AppCompatActivity {
    public int[] colors;
    public LiveEffectPreview preview;
}
