package app.decor;

import android.content.Context;

import com.welrovan.os14.launcher.R;

/** How many colours the colour section lets one choose. */
public final class ColorLimit {
    public static int getCount(Context context) {
        return context.getResources().getInteger(R.integer.color_max_count);
    }
}
