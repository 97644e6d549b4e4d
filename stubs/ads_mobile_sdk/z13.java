package ads_mobile_sdk;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for a class of the next-gen Google Mobile Ads SDK, which can't be had here: it loads nothing. */
public class z13 {
    public void a(HashMap<?, ?> params, Context context) {
    }
}
