// Stand-in for the Meta Audience Network SDK's MediaViewApi: the media area's implementation.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(AdViewConstructorParams params, MediaView view);
}
