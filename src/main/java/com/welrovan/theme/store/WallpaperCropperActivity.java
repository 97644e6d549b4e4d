/*
 * Runs the crop screen. onCreate loads the intent's data URI into cropView when one is given, gets
 * the system WallpaperManager, and routes the apply and crop buttons. cropBitmap cuts a centred
 * region that matches the screen's width-to-height ratio.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

/** Crops a wallpaper (imageUri, or a store wallpaper) and sets it on the screens picked in radioGroup. */
public class WallpaperCropperActivity extends Activity {
    public Uri imageUri;
    public WallpaperInfo wallpaperInfo;
    public CropView cropView;
    public RadioGroup radioGroup;
    public WallpaperManager wallpaperManager;
    public boolean returnResult;
    public boolean applyDirectly;
    public int cropMode = 1;
    public final CropHelper cropHelper = new CropHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_cropper);
        cropView = findViewById(R.id.crop_view);
        radioGroup = findViewById(R.id.radio_group);
        wallpaperManager = WallpaperManager.getInstance(this);
        imageUri = getIntent().getData();
        if (imageUri != null) cropView.setImageURI(imageUri);
        findViewById(R.id.crop_apply).setOnClickListener(new ClickRouter(this, 19));
        findViewById(R.id.crop_crop).setOnClickListener(new ActionClickListener(this, 11));
    }

    /** The part of bitmap that fills the screen's aspect ratio, centred. */
    public Bitmap cropBitmap(Bitmap bitmap) {
        float ratio = getResources().getDisplayMetrics().widthPixels / (float) getResources().getDisplayMetrics().heightPixels;
        // Width is capped by what the height allows at the screen's ratio, and height by what that
        // width needs. A 1080 by 2400 screen gives a ratio of 0.45; a 2000 by 1500 bitmap then
        // gives w 675 and h 1500, starting at x 662, y 0.
        int w = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
        int h = Math.min(bitmap.getHeight(), Math.round(w / ratio));
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }
}
