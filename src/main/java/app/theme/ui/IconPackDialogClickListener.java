/*
 * Handles a choice in the icon pack dialog for one pack. Button 0 selects the pack by its index,
 * button 1 removes it by package name, and the dialog is dismissed after any button.
 */
package app.theme.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;
import iconpack.IconPackStore;

public final class IconPackDialogClickListener implements DialogInterface.OnClickListener {
    public final MineIconPackView iconPackView;
    public final int index;
    public final String packName;

    public IconPackDialogClickListener(MineIconPackView iconPackView, int index, String packName) {
        this.iconPackView = iconPackView;
        this.index = index;
        this.packName = packName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                iconPackView.selectIconPack(index);
                break;
            case 1:
                // If the pack being removed is the current one, selection first falls back to
                // index 0, so the view is not left on a removed pack.
                if (TextUtils.equals(iconPackView.currentPackage, packName)) {
                    iconPackView.selectIconPack(0);
                }
                IconPackStore.removeIconPack(iconPackView.context, packName);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
