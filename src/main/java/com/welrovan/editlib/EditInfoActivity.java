package com.welrovan.editlib;

import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

/** Edits a shortcut's icon and name; a picked image is cropped into the save directory first. */
public class EditInfoActivity extends AppCompatActivity {
    public String cropOutputPath;
    public Uri sourceUri;
    public boolean optionChecked;

    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/launcher_icons";
    }
}
