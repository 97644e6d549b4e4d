package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK, which can't be had here: it records nothing. */
public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String event) {
    }
}
