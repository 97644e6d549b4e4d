package com.liveeffectlib.edit;

import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Edits a live effect: its items and the background image. */
public class EditActivity extends AppCompatActivity {
    public ArrayList<Object> effectItems = new ArrayList<>();
    public ArrayList<Object> appliedItems = new ArrayList<>();
    /** Set when the items changed since the last save. */
    public boolean changed;
    public String imagePath;
    public Uri imageUri;
    public ImageView backgroundView;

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
