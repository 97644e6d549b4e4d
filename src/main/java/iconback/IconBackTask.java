package iconback;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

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
        public final Uris uris;

        public Provider(String authority) {
            uris = new Uris(authority);
        }
    }

    public static class Uris {
        public final String authority;

        public Uris(String authority) {
            this.authority = authority;
        }

        public Uri buildUri(String path) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
        }
    }
}
