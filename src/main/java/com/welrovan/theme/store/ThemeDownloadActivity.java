package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.receivers.ThemeUnzipTask;
import app.tasks.ActionClickListener;
import app.theme.ui.ThemeDownloadTaskHost;
import beans.ThemeDataBeans;

/** A store theme's page: like it, download or apply it. */
public class ThemeDownloadActivity extends Activity implements ThemeUnzipTask.UnzipListener {
    /** The request the download page is started with. */
    public static int requestCode;
    public ThemeInfo themeInfo;
    public boolean unlocked;
    public boolean liked;
    public int likeCount;
    public TextView likeCountView;
    public ImageView likeButton;
    public DownLoadButton button;

    /** The page of a store theme. */
    public static Intent intent(Context context, ThemeDataBeans theme) {
        return new Intent(context, ThemeDownloadActivity.class).putExtra("id", String.valueOf(theme.getMThemeId()))
                .putExtra("name", theme.getMThemeName()).putExtra("url", theme.getMZipUrl())
                .putExtra("likes", theme.getMThemeLike()).putExtra("prime", theme.getMIsPrime());
    }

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
        button = findViewById(R.id.theme_download_button);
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

    /** The theme is on the device: the button now applies it. */
    @Override
    public void onThemeUnzipped(Long bytes) {
        if (bytes != null) {
            button.state = 2;
            button.setText(R.string.apply_theme);
        }
    }
}
