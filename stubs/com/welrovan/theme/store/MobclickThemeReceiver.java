package com.welrovan.theme.store;

import android.content.Context;

/** Stand-in for the store's Umeng analytics events, which can't be had here: it records nothing. */
public class MobclickThemeReceiver {
    public static void logEvent(Context context, String event) {
    }

    public static void logAction(Context context, String action) {
    }

    public static void sendEvent(Context context, String event) {
    }
}
