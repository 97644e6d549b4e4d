package com.liveeffectlib;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.jalraro.JalraRoCallbacks;
import app.tasks.VolumeSeekBarListener;

/**
 * Picks a live effect and shows its colours; Edit opens the picked light's own settings, the next
 * buttons the effect editor and picture motion; the speed bar sets the preview's speed.
 */
public class JalraRoSettingActivity extends AppCompatActivity {
    public JalraRoItem selectedItem;
    public String selectedName;
    public int[] colors;
    public float speed;
    public LiveEffectPreview preview;
    public final ArrayList<ImageView> colorViews = new ArrayList<>();

    /** The built-in effects: two breathing lights and the RGB light. */
    public static List<JalraRoItem> effects() {
        return Arrays.asList(new BreathLightItem("breath_ocean", "Ocean", new int[] {0xFF00B0FF, 0xFF00E5FF}, 3000, 16),
                new BreathLightItem("breath_sunset", "Sunset", new int[] {0xFFFF6D00, 0xFFFF1744}, 2000, 24),
                new RGBLightItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = LiveEffectPreview.page(this);
        preview = (LiveEffectPreview) root.getChildAt(0);
        for (JalraRoItem item : effects()) {
            TextView row = new TextView(this);
            row.setText(item.getName());
            row.setOnClickListener(v -> new JalraRoCallbacks(this, 0).onItemSelected(item));
            root.addView(row);
        }
        LinearLayout swatches = new LinearLayout(this);
        for (int i = 0; i < 2; i++) {
            ImageView view = new ImageView(this);
            colorViews.add(view);
            swatches.addView(view, new LinearLayout.LayoutParams(96, 96));
        }
        root.addView(swatches);
        Button edit = new Button(this);
        edit.setText(R.string.live_effect_edit);
        edit.setOnClickListener(v -> startActivity(new Intent(this, selectedItem instanceof BreathLightItem
                ? BreathLightSettingActivity.class : RGBLightSettingActivity.class).putExtra("effect_key", selectedItem == null ? null : selectedItem.getKey())));
        root.addView(edit);
        Button editor = new Button(this);
        editor.setText(R.string.live_effect_editor);
        editor.setOnClickListener(v -> startActivity(new Intent(this, EditActivity.class)));
        root.addView(editor);
        Button motion = new Button(this);
        motion.setText(R.string.pic_motion_open);
        motion.setOnClickListener(v -> startActivity(new Intent(this, PicMotionActivity.class)));
        root.addView(motion);
        SeekBar speedBar = new SeekBar(this);
        speedBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 7));
        root.addView(speedBar);
        setContentView(root);
    }

    public void refreshViews() {
        preview.setEffectItem(selectedItem);
    }

    public void updateColorViews(int[] colors) {
        for (int i = 0; i < colorViews.size() && i < colors.length; i++) {
            colorViews.get(i).setImageDrawable(new ColorDrawable(colors[i]));
        }
    }
}
