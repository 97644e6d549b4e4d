package com.welrovan.theme.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.NetworkUtils;

/** A theme's apply screen, with its favourite toggle and count. */
public class ThemeApplyActivity extends Activity {
    public ThemeData themeData;
    public int favoriteCount;
    public boolean isFavorite;
    public TextView favoriteCountText;
    public ImageView favoriteIcon;
    /** Set once the apply delay has passed. */
    public boolean delayDone;

    /** Makes this theme the applied one (its local copy when it has one) and closes the screen. */
    public void applyTheme() {
        NetworkUtils.saveApplyPackage(this, themeData.remote != null ? themeData.localId : themeData.remoteId);
        finish();
    }
}
