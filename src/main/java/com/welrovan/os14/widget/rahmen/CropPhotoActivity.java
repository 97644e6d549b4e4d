package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

import java.io.IOException;
import java.io.InputStream;

/** Fits a photo (the intent's data) into a frame widget's mask and saves it as the frame's photo. */
public class CropPhotoActivity extends Activity {
    public int maskResId;
    public int frameResId;
    public View surfaceView;
    public FrameInfo frameInfo;
    public FrameStore frameStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        frameStore = new FrameStore(this);
        frameInfo = frameStore.load(getIntent().getIntExtra("widget_id", 0));
        maskResId = getIntent().getIntExtra("mask_res", R.drawable.rahmen_mask);
        frameResId = getIntent().getIntExtra("frame_res", R.drawable.rahmen_frame);
        surfaceView = findViewById(R.id.crop_surface);
        if (getIntent().getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                ((ImageView) surfaceView).setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                finish();
            }
        }
        findViewById(R.id.ll_save_change_rahmen).setOnClickListener(new ActionClickListener(this, 26));
    }
}
