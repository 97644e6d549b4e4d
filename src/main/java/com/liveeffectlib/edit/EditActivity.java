package com.liveeffectlib.edit;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.ImageSelectContract;
import com.welrovan.os14.launcher.R;

import app.dispatch.ResultCallbackAdapter;
import app.dispatch2.MultiTargetWrapper;
import app.dispatch3.TargetDispatcher;
import app.jalraro.JalraRoCallbacks;
import app.picker.MediaPickerHelper;
import app.picker.PickerHost;
import imagepick.ImagePickHost;

import java.util.ArrayList;

/**
 * Edits a live effect: its items and the background image. Background picks a picture for the
 * background (ResultCallbackAdapter 0), GIF adds a picked GIF (the image picker's GIF mode through
 * MultiTargetWrapper to TargetDispatcher) and Photo a picked photo (the photo picker to
 * JalraRoCallbacks).
 */
public class EditActivity extends AppCompatActivity implements ImagePickHost, PickerHost {
    public ArrayList<Object> effectItems = new ArrayList<>();
    public ArrayList<Object> appliedItems = new ArrayList<>();
    /** Set when the items changed since the last save. */
    public boolean changed;
    public String imagePath;
    public Uri imageUri;
    public ImageView backgroundView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLauncher<String> backgroundPicker = ResultCallbackAdapter.contentPicker(this, 0);
        ActivityResultLauncher<Object> gifPicker = registerForActivityResult(
                new ImageSelectContract(true), (ActivityResultCallback) new MultiTargetWrapper((ImagePickHost) this));
        MediaPickerHelper.registerPicker(this, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button(R.string.live_effect_background, () -> backgroundPicker.launch("image/*")));
        root.addView(button(R.string.live_effect_gif, () -> gifPicker.launch(null)));
        root.addView(button(R.string.live_effect_photo, () -> MediaPickerHelper.launchPicker(this,
                uris -> new JalraRoCallbacks(this, 0).onImagePicked(uris.get(0)))));
        backgroundView = new ImageView(this);
        root.addView(backgroundView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
    }

    private Button button(int text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    @Override
    public void onImagePicked(Uri uri) {
        new TargetDispatcher(this, 0).onImagePicked(uri);
    }

    public boolean getModified() {
        return changed;
    }

    public void setModified(boolean modified) {
        changed = modified;
    }

    public void applyItems(ArrayList<Object> items) {
        appliedItems = items;
    }

    public void loadImage() {
        if (backgroundView != null) {
            backgroundView.setImageURI(imageUri);
        }
    }
}
