/*
 * Opens, in private mode, the preferences file PrefsEditor names: the package name followed by
 * "_preferences".
 */
package app.receivers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default preferences. */
public final class PreferenceUtils {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PrefsEditor.getPrefsName(context), Context.MODE_PRIVATE);
    }
}
