/*
 * A click handler that closes a dialog and then hands a wallpaper config to the registry got from
 * the activity, passing itself along as the third argument. The constructor just stores its five
 * arguments.
 */
package themeui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import wallpaper.WallpaperConfig;
import wallpaper.WallpaperRegistry;

/** The unlock dialog's action: closes the dialog and starts the rewarded unlock for config. */
public final class DialogActionListener implements View.OnClickListener {
    public final Activity activity;
    public final Application application;
    public final WallpaperConfig config;
    public final Dialog dialog;
    public final int kind;

    public DialogActionListener(Activity activity, Application application, WallpaperConfig config, Dialog dialog, int kind) {
        this.activity = activity;
        this.application = application;
        this.config = config;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the registry starts, so it is already gone whatever start
        // does next.
        dialog.dismiss();
        WallpaperRegistry.getInstance(activity).start(config, activity, this);
    }
}
