package com.welrovan.theme.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/** A store theme's page: like it, download or apply it. */
public class ThemeDownloadActivity extends Activity {
    public ThemeInfo themeInfo;
    public boolean unlocked;
    public boolean liked;
    public int likeCount;
    public TextView likeCountView;
    public ImageView likeButton;

    /** The theme's download task (app.theme.ui.IconPackDownloadTask) is joined here when it compiles. */
    public void download() {
    }
}
