package app.aldabex;

import android.content.Context;
import android.net.Uri;

/** The customization provider's rows, one URI per key, under the app's own authority. */
public final class DecorUriSource {
    public final Context context;
    public final UriBuilder uriBuilder;

    public DecorUriSource(Context context, int kind) {
        this.context = context;
        this.uriBuilder = new UriBuilder(context.getPackageName() + ".customization");
    }

    public static final class UriBuilder {
        public final String authority;

        UriBuilder(String authority) {
            this.authority = authority;
        }

        public Uri buildUri(String key) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
        }
    }
}
