package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

/** A service that keeps the control centre's button (buttonView) over other windows. */
public abstract class ControlCenterService extends Service {
    public View buttonView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
