/*
 * Builds the breathing-light settings page in code: a preview, one tappable row per breath effect,
 * a swatch row and a seek bar. Row taps and the first selection go through one shared dispatcher,
 * and applyColors rebuilds the swatch row from a colour array that it shares with every swatch.
 */
package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.JalraRoSettingActivity;
import com.liveeffectlib.LiveEffectPreview;

import app.dispatch3.ColorSwatchHolder;
import app.dispatch3.TargetDispatcher;
import app.jalraro.JalraRoCallbacks;
import app.tasks.VolumeSeekBarListener;

/** Sets up the breathing edge light: the chosen effect, its colours (a tapped swatch takes a picked colour), interval, stroke size and speed (its bar). */
public class BreathLightSettingActivity extends AppCompatActivity {
    public JalraRoItem selectedItem;
    public String itemKey;
    public LiveEffectPreview previewView;
    public int[] colors;
    public int interval;
    public float strokeSize;
    public int speed;
    private LinearLayout swatches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = LiveEffectPreview.page(this);
        // The page's first child is taken as the preview; the cast fails if page puts anything
        // else at index 0.
        previewView = (LiveEffectPreview) root.getChildAt(0);
        // This is made before the loop, so the swatch row already exists at the first
        // onEffectSelected call.
        swatches = new LinearLayout(this);
        TargetDispatcher effects = new TargetDispatcher(this, 0);
        for (JalraRoItem item : JalraRoSettingActivity.effects()) {
            if (!(item instanceof BreathLightItem)) continue;
            TextView row = new TextView(this);
            row.setText(item.getName());
            row.setOnClickListener(v -> effects.onEffectSelected(item));
            root.addView(row);
            // A row is selected up front when its key equals the intent's effect_key extra, or
            // while selectedItem is still null.
            if (item.getKey().equals(getIntent().getStringExtra("effect_key")) || selectedItem == null) effects.onEffectSelected(item);
        }
        root.addView(swatches);
        SeekBar speedBar = new SeekBar(this);
        speedBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 3));
        root.addView(speedBar);
        setContentView(root);
    }

    /** Shows colors on the preview and one swatch per colour. */
    public void applyColors(int[] colors) {
        this.colors = colors;
        previewView.invalidate();
        // Old swatches are removed first, so a new colour set replaces them; three colours give
        // three 96-by-96-pixel swatches.
        swatches.removeAllViews();
        ColorSwatchHolder.Owner owner = new ColorSwatchHolder.Owner();
        owner.host = previewView;
        for (int i = 0; i < colors.length; i++) {
            ColorSwatchHolder holder = new ColorSwatchHolder();
            holder.colorView = LiveEffectPreview.swatch(this, colors[i], new JalraRoCallbacks(holder, 2));
            // The swatch holds this same array, not a copy, so a colour written through it changes
            // this.colors too.
            holder.colors = colors;
            holder.index = i;
            holder.owner = owner;
            swatches.addView(holder.colorView, new LinearLayout.LayoutParams(96, 96));
        }
    }
}
