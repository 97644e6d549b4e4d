package com.android.customization.picker.color;

import android.app.Activity;
import android.os.Bundle;

import com.android.customization.model.color.ColorSectionController;
import com.welrovan.os14.launcher.R;

/** The colour screen, opened from the launcher's settings: it hosts the colour section. */
public class ColorPickerActivity extends Activity {
    public ColorSectionController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_section_view);
        controller = new ColorSectionController(this, findViewById(R.id.color_section));
    }
}
