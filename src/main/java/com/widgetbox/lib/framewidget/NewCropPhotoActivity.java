package com.widgetbox.lib.framewidget;

import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Crops a photo for the photo-frame widget. */
public class NewCropPhotoActivity extends AppCompatActivity {
    public ImageView cropView;

    public void loadPhotos(ArrayList<Uri> uris) {
        if (!uris.isEmpty()) {
            cropView.setImageURI(uris.get(0));
        }
    }
}
