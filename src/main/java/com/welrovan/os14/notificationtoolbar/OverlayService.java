package com.welrovan.os14.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The notification toolbar's overlay; instance is the running one, if any. */
public class OverlayService extends Service {
    public static OverlayService instance;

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
