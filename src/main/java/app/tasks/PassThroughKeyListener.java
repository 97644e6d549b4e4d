/*
 * Key listener that never consumes a key, so default key handling always proceeds.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;

public final class PassThroughKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
