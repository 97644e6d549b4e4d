package com.welrovan.os14.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.welrovan.controlcenter.ControlCenterPanel;

/** The notification toolbar's overlay; instance is the running one, if any. */
public class OverlayService extends Service {
    public static OverlayService instance;
    public WindowManager windowManager;
    public NotificationCenterView notificationCenterView;
    public View floatingView;
    public ControlCenterPanel controlCenterPanel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
