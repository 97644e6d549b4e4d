package com.liveeffectlib;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Picks a live effect and its colours. */
public class JalraRoSettingActivity extends AppCompatActivity {
    public JalraRoItem selectedItem;
    public String selectedName;
    public int[] colors;
    public float speed;
    public LiveEffectPreview preview;
    public final ArrayList<ImageView> colorViews = new ArrayList<>();

    public void refreshViews() {
        preview.setEffectItem(selectedItem);
    }

    public void updateColorViews(int[] colors) {
        for (int i = 0; i < colorViews.size() && i < colors.length; i++) {
            colorViews.get(i).setImageDrawable(new ColorDrawable(colors[i]));
        }
    }
}
