package app.aldabex;

import android.content.Context;
import provider.UriBuilder;

/** The customization provider's rows, one URI per key, under the app's own authority. */
public final class DecorUriSource {
    public final Context context;
    public final UriBuilder uriBuilder;

    public DecorUriSource(Context context, int kind) {
        this.context = context;
        this.uriBuilder = new UriBuilder(context.getPackageName() + ".customization");
    }
}
