package shortcut;

import android.content.Context;

/** Picks the app a shortcut opens: mode 1 launches the picked app, mode 0 always means none. */
public class ShortcutPicker {
    public final Context context;
    public int mode;
    public int selectedId;

    public ShortcutPicker(Context context) {
        this.context = context;
    }

    public void onNoneSelected() {
        selectedId = 0;
    }
}
