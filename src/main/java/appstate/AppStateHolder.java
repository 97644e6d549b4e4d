package appstate;

import android.content.Context;

/** The app-wide state; taskHolder is the running task holder, if any. */
public final class AppStateHolder {
    private static AppStateHolder instance;
    public Object taskHolder;

    public static synchronized AppStateHolder get(Context context) {
        if (instance == null) instance = new AppStateHolder();
        return instance;
    }
}
