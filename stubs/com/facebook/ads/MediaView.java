// Stand-in for the Meta Audience Network SDK's com.facebook.ads.MediaView: a native ad's media area that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;
    public final AdViewConstructorParams mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new AdViewConstructorParams(context);
    }

    public void attachAdComponentViewApi(MediaViewApi api) {
        mAdComponentViewApi = api;
    }
}
