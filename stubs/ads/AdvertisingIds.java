package ads;

import android.content.Context;

/** Stand-in for the Play services advertising-id client, which can't be had here: there is no advertising id. */
public final class AdvertisingIds {
    public static String getAdvertisingId(Context context) {
        return "";
    }
}
