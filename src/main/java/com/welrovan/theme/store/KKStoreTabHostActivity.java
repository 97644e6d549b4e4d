package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** The store's entry: opens the tab (THEME, WALLPAPER, LIVE_WALLPAPER) it is given. */
public class KKStoreTabHostActivity extends android.app.Activity {
    public static final ArrayList<String> favoriteTags = new ArrayList<>();

    /** Purchases go through Play Billing, whose stand-in answers unpaid. */
    public static boolean isPrime(Context context) {
        return false;
    }

    public static void launch(Context context, String tab, int page, boolean newTask) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra("tab", tab).putExtra("page", page);
        if (newTask || !(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openStore(Context context, String tab, int page, boolean newTask) {
        launch(context, tab == null ? "THEME" : tab, page, newTask);
    }
}
