package iconback;

import android.content.ContentResolver;
import android.content.Context;

import provider.UriBuilder;

/** Copies the icon-back name into its preview entry of the launcher's grid-control provider. */
public class IconBackTask {
    public final Context context;
    public final ContentResolver resolver;
    public final Provider provider;

    public IconBackTask(Context context, String authority) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.provider = new Provider(authority);
    }

    /** A content provider by its authority. */
    public static class Provider {
        public final UriBuilder uris;

        public Provider(String authority) {
            uris = new UriBuilder(authority);
        }
    }
}
