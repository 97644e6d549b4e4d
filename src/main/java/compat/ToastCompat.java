/*
 * Swaps the handler inside a toast's TN object for a new one on the same looper. The new handler
 * passes each message to the old handler and drops any WindowManager.BadTokenException. It reaches
 * the private fields mTN and mHandler by reflection; if either lookup throws, the exception is
 * swallowed and the toast is left as it was.
 */
package compat;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/** Works around Android 7.x, where a toast shown after its window token died crashes the app. */
public final class ToastCompat {
    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        handler.handleMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
