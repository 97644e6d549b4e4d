package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrovan.os14.launcher.setting.data.SettingData;

/** A folder on the workspace; its label takes the folder label colour once it is attached. */
public class FolderIcon extends TextView {
    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new LauncherTaskRunnable(this, 6));
    }

    static void performDelayedUpdate(FolderIcon icon) {
        icon.setTextColor(SettingData.getFolderIconLabelColor(icon.getContext()));
    }
}
