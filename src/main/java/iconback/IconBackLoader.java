package iconback;

import android.content.Context;

import aldabex.IconBackStore;

/** Loads the icon-back names from the customization provider. */
public class IconBackLoader {
    public final IconBackStore store;

    public IconBackLoader(Context context) {
        store = new IconBackStore(context);
    }
}
