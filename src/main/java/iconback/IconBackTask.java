package iconback;

import android.content.ContentResolver;
import android.content.Context;

import provider.UriBuilder;

/** Copies the icon-back name into its preview entry of the launcher's grid-control provider. */
public class IconBackTask {
    public final Context key;
    public final ContentResolver database;
    public final Provider provider;

    public IconBackTask(Context key, String authority) {
        this.key = key;
        this.database = key.getContentResolver();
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
