package com.gallery.imageselector;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Picks videos; the picked ones go back to the caller under "select_result". */
public class VideoSelectorActivity extends AppCompatActivity {
    /** The videos found on the device, newest first. */
    public List videos;

    public List getMediaList() {
        return videos;
    }

    public void setMediaList(List mediaList) {
        videos = mediaList;
    }

    public void onSelected(ArrayList<Uri> uris) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_result", uris);
        setResult(RESULT_OK, data);
        finish();
    }
}
