package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectPreview;

import app.dispatch.LightColorHolder;
import app.jalraro.JalraRoCallbacks;

/** Sets the colours of the RGB edge light: a tapped swatch takes a picked colour. */
public class RGBLightSettingActivity extends AppCompatActivity {
    public int[] colors;
    public LiveEffectPreview preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = LiveEffectPreview.page(this);
        preview = (LiveEffectPreview) root.getChildAt(0);
        colors = preview.getLightItem().colors.clone();
        LinearLayout swatches = new LinearLayout(this);
        // The last colour repeats the first, so only the others get a swatch.
        for (int i = 0; i < colors.length - 1; i++) {
            LightColorHolder holder = new LightColorHolder();
            holder.colorView = LiveEffectPreview.swatch(this, colors[i], new JalraRoCallbacks(holder, 1));
            holder.activity = this;
            holder.index = i;
            swatches.addView(holder.colorView, new LinearLayout.LayoutParams(96, 96));
        }
        root.addView(swatches);
        setContentView(root);
    }
}
