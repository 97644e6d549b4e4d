package iconstroke;

import app.aldabex.DecorUriSource;

/** Copies the icon stroke row of the customization provider into its preview row. */
public final class StrokePreviewSync {
    public final DecorUriSource store;

    public StrokePreviewSync(DecorUriSource store) {
        this.store = store;
    }
}
