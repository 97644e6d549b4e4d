/*
 * Makes a toast from a string resource, always using the given context's application context.
 */
package common;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }
}
