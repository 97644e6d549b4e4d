package ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

import request.RequestTask;

/** When the filter closes, the theme list is requested again with the selected keys. */
public final class DismissListener implements PopupWindow.OnDismissListener {
    private final NewThemeTabActivity activity;

    public DismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new RequestTask(activity, false, 1)).start();
    }
}
