// Stand-in for the Taboola Android SDK (com.taboola.android:android-sdk): a classic unit. It loads
// nothing: fetchContent reports a failure through the listener the unit was built with.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    public final TBLClassicListener listener;

    TBLClassicUnit(Context context, TBLClassicListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchContent() {
        post(() -> listener.onAdReceiveFail("stand-in: no Taboola SDK, nothing loaded"));
    }
}
