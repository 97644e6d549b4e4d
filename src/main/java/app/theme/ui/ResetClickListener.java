/*
 * When the dialog button is pressed, deletes the wallpaper and thumbnail named by a view's tag,
 * stores a freshly loaded list on the host, notifies its adapter and cancels the dialog.
 */
package app.theme.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import favorite.FavoriteStore;

public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final View view;
    public final WallpaperDeleteHandler owner;

    public ResetClickListener(WallpaperDeleteHandler handler, View view, AlertDialog alertDialog) {
        this.owner = handler;
        this.view = view;
        this.dialog = alertDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The tag's text is the base name; "sunset" removes sunset.jpg and sunset.png.
        String name = this.view.getTag().toString();
        FavoriteStore.deleteWallpaper(name + ".jpg");
        FavoriteStore.deleteThumbnail(name + ".png");
        // The reloaded list is assigned to the host before the adapter is notified.
        this.owner.host.wallpaperPaths = FavoriteStore.loadWallpapers();
        this.owner.host.adapter.notifyDataSetChanged();
        this.dialog.cancel();
    }
}
