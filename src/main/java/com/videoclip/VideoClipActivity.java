package com.videoclip;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

/** Clips and exports a video; the export reports progress, failure and completion here. */
public class VideoClipActivity extends AppCompatActivity {
    public boolean toggleState;
    public View toggleView;
    public ProgressBar progressBar;

    public void updateToggle(boolean on) {
        if (toggleView != null) {
            toggleView.setSelected(on);
        }
    }

    /** progress runs from 0 to 1. */
    public void showProgress(double progress) {
        if (progressBar != null) {
            progressBar.setProgress((int) (progress * 100));
        }
    }

    public void onExportFinished(boolean success) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.video_clip_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
