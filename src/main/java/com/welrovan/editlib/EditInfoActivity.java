/*
 * Shows a single button that opens a content picker from ResultCallbackAdapter with code 10.
 * getSaveDir builds a folder path under the shared Pictures directory.
 */
package com.welrovan.editlib;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import app.dispatch.ResultCallbackAdapter;

/**
 * Edits a shortcut's icon and name; a picked image (ResultCallbackAdapter 10) is cropped into the
 * save directory first.
 */
public class EditInfoActivity extends AppCompatActivity {
    public String cropOutputPath;
    public Uri sourceUri;
    public boolean optionChecked;

    public static String getSaveDir() {
        // Only builds the path and does not create the folder. With Pictures at
        // /storage/emulated/0/Pictures the result is /storage/emulated/0/Pictures/launcher_icons.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/launcher_icons";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLauncher<String> picker = ResultCallbackAdapter.contentPicker(this, 10);
        Button icon = new Button(this);
        icon.setText(R.string.edit_info_pick_icon);
        icon.setOnClickListener(v -> picker.launch("image/*"));
        setContentView(icon);
    }
}
