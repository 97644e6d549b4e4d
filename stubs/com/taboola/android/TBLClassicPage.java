// Stand-in for the Taboola Android SDK (com.taboola.android:android-sdk): a page of classic units.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {
    public TBLClassicUnit build(Context context, String placementName, String mode, int placementType, TBLClassicListener listener) {
        return new TBLClassicUnit(context, listener);
    }
}
