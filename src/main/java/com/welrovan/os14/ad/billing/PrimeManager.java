package com.welrovan.os14.ad.billing;

import android.content.Context;

import util.ThemeUtils;

/** The prime offer's bookkeeping: records which offer events the user reached. */
public final class PrimeManager {
    public final Context context;

    public PrimeManager(Context context) {
        this.context = context;
    }

    public void recordEvent(String event) {
        ThemeUtils.onEvent(context, event);
    }
}
