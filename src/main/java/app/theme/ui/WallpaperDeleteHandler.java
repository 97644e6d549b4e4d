/*
 * Turns a long press in a list of saved wallpapers into a confirmation dialog. The dialog's OK
 * button runs a ResetClickListener that holds this handler, the pressed row's view and the dialog
 * itself.
 */
package app.theme.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

/** A long press on a saved wallpaper of host asks to delete it (ResetClickListener). */
public final class WallpaperDeleteHandler implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView host;

    public WallpaperDeleteHandler(WallpaperLocalView host) {
        this.host = host;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is never offered for deletion. Returning false reports the press as unhandled.
        if (position == 0) return false;
        AlertDialog dialog = new AlertDialog.Builder(host.getContext()).setMessage(R.string.mine_wallpaper_delete).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, host.getContext().getString(android.R.string.ok), new ResetClickListener(this, view, dialog));
        dialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
