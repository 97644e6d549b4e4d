/*
 * Runs the end of an icon-list load: a failed load closes the activity, and a successful one swaps
 * the built rows into its adapter.
 */
package iconselect;

import com.welrovan.editlib.ChangeIconSelectActivity;

import java.util.ArrayList;

/** Hands the built icon rows to the list on the UI thread. */
public class IconListResult implements Runnable {
    private final ChangeIconSelectActivity activity;
    private final ArrayList rows;
    private final boolean loaded;

    public IconListResult(ChangeIconSelectActivity activity, ArrayList rows, boolean loaded) {
        this.activity = activity;
        this.rows = rows;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        if (!loaded) {
            activity.finish();
            return;
        }
        // The list itself is handed over, not copied, and notifyDataSetChanged rebinds every row.
        activity.adapter.rows = rows;
        activity.adapter.notifyDataSetChanged();
    }
}
