package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;
import app.theme.ui.ThemeDownloadTaskHost;

/** A store theme's page: like it, download or apply it. */
public class ThemeDownloadActivity extends Activity {
    public ThemeInfo themeInfo;
    public boolean unlocked;
    public boolean liked;
    public int likeCount;
    public TextView likeCountView;
    public ImageView likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_download);
        Intent intent = getIntent();
        themeInfo = new ThemeInfo();
        themeInfo.id = intent.getStringExtra("id");
        themeInfo.name = intent.getStringExtra("name");
        themeInfo.url = intent.getStringExtra("url");
        themeInfo.likes = intent.getIntExtra("likes", 0);
        themeInfo.prime = intent.getBooleanExtra("prime", false);
        DownLoadButton button = findViewById(R.id.theme_download_button);
        button.activity = this;
        button.setOnClickListener(new ActionClickListener(button, 7));
        likeCountView = findViewById(R.id.theme_like_count);
        likeButton = findViewById(R.id.theme_like_button);
        likeButton.setOnClickListener(new ActionClickListener(this, 9));
    }

    public ThemeInfo getThemeItem() {
        return themeInfo;
    }

    /** Downloads the theme's zip; it is then unzipped, and the icon pack it names downloaded (IconPackDownloadTask). */
    public void download() {
        new ThemeDownloadTaskHost(this).start();
    }
}
