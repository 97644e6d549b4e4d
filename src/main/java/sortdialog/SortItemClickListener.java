package sortdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/** A choice dialog's row click: stores the chosen value and closes the dialog. */
public final class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final int[] sortTypes;
    public final Dialog dialog;
    public final int kind;

    public SortItemClickListener(Activity activity, int[] sortTypes, Dialog dialog, int kind) {
        this.activity = activity;
        this.sortTypes = sortTypes;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // kind 1: the live-wallpaper option (LiveWallpaperActivity.readOption); else the theme sort.
        activity.getSharedPreferences("store_pref_file", 0).edit()
                .putInt(kind == 1 ? "live_wallpaper_option" : "theme_latest_sort", sortTypes[position]).apply();
        dialog.dismiss();
    }
}
