package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

/** The add/edit bar of the overview mode: the icon colour editor, the icon and name editor, and Done, which applies the edits by restarting the launcher. */
public class EditItemInfo implements View.OnClickListener {
    private final Launcher mLauncher;

    public EditItemInfo(Launcher launcher) {
        mLauncher = launcher;
    }

    static Context getActivityContext(EditItemInfo editItemInfo) {
        return editItemInfo.mLauncher;
    }

    void show(ViewGroup parent) {
        View bar = LayoutInflater.from(mLauncher).inflate(R.layout.edit_item_info, parent, false);
        bar.findViewById(R.id.edit_done).setOnClickListener(this);
        bar.findViewById(R.id.edit_icon_color).setOnClickListener(this);
        bar.findViewById(R.id.edit_info).setOnClickListener(this);
        parent.addView(bar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_icon_color) {
            ColorIconEditBottomDialogFragment dialog = new ColorIconEditBottomDialogFragment();
            dialog.setLauncher(mLauncher);
            // A picked stroke colour is in the icon theme: the icons are loaded again with it.
            dialog.setColorCallback(color -> mLauncher.getModel().startLoader(mLauncher));
            dialog.show(mLauncher.getSupportFragmentManager(), "color_icon_edit");
        } else if (v.getId() == R.id.edit_info) {
            mLauncher.startActivity(new Intent(mLauncher, EditInfoActivity.class));
        } else {
            v.post(new LauncherTaskRunnable(this, 5));
        }
    }
}
