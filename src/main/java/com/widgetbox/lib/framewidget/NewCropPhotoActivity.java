package com.widgetbox.lib.framewidget;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ResultCallbackAdapter;

import java.util.ArrayList;

/** Crops a photo for the photo-frame widget; a tap on the crop view picks the photo (ResultCallbackAdapter 20). */
public class NewCropPhotoActivity extends AppCompatActivity {
    public ImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLauncher<String> picker = ResultCallbackAdapter.contentPicker(this, 20);
        cropView = new ImageView(this);
        cropView.setOnClickListener(v -> picker.launch("image/*"));
        setContentView(cropView);
    }

    public void loadPhotos(ArrayList<Uri> uris) {
        // An empty list leaves the current image in place; with several URIs only the first is
        // shown.
        if (!uris.isEmpty()) {
            cropView.setImageURI(uris.get(0));
        }
    }
}
