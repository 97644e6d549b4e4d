package util;

import android.content.Context;

import com.welrovan.os14.launcher.R;

import java.util.Collection;

/** Limits of the customisation sections and a collection check. */
public class Utils {
    /** How many icon decorations may be chosen at once. */
    public static int getIconDecCount(Context context) {
        return context.getResources().getInteger(R.integer.icon_dec_max_count);
    }

    /** How many colours may be chosen at once. */
    public static int getLimitColorCount(Context context) {
        return context.getResources().getInteger(R.integer.color_max_count);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
