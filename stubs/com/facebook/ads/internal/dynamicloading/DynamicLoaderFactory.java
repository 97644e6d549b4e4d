// Stand-in for the Meta Audience Network SDK's DynamicLoaderFactory: the loader gives media APIs that show nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.internal.api.MediaViewApi;

public class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaViewApi createMediaViewApi() {
        return (params, view) -> { };
    }
}
