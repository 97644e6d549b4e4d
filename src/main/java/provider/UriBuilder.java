package provider;

import android.net.Uri;

/** Builds the customization provider's row URIs, one per key, under one authority. */
public class UriBuilder {
    public final String authority;

    public UriBuilder(String authority) {
        this.authority = authority;
    }

    public Uri buildUri(String key) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
    }
}
