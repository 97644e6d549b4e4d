// Stand-in for the Meta Audience Network SDK's com.facebook.ads.AdView: a banner that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The view's own configuration change, run for its parent API. */
    public static void access$001(AdView adView, Configuration configuration) {
        adView.superOnConfigurationChanged(configuration);
    }

    private void superOnConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
