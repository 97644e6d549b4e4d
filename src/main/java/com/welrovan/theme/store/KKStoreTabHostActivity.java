package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.m;
import com.android.billingclient.api.q_2;
import com.da.config.activity.AppRecommendActivity;
import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.tasks.ClickDispatcher;
import beans.ThemeDataBeans;
import billing.BillingManager;
import store.CategoryShortcut;

/**
 * The store's entry: hosts its tabs (THEME, WALLPAPER, LIVE_WALLPAPER, MINE) as pages under one tab bar,
 * opens on the tab it is given and passes its lifecycle on to the page shown. The theme tab's page is
 * ThemeLatestView; the other tabs' pages are filled by their own screens' code.
 */
public class KKStoreTabHostActivity extends android.app.Activity {
    /** The tags of the themes already downloaded: the latest themes with one of them come first. */
    public static final ArrayList<String> favoriteTags = new ArrayList<>();
    public final HashMap<String, TabView> pages = new HashMap<>();
    public TabView currentPage;
    private boolean started;
    /** A categories shortcut asks for the theme tab's categories page. */
    private final BroadcastReceiver categoriesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(context, ThemeTabActivity.class).putExtra("page", 1));
        }
    };

    /** Purchases go through the billing client (a stand-in that answers unpaid): prime is bought prime. */
    public static boolean isPrime(Context context) {
        BillingManager manager = new BillingManager();
        q_2 query = new q_2();
        query.a = "subs";
        new b_2().e(new a_2(query), (m) (result, purchases) -> BillingManager.handlePurchasesUpdated(manager, result, purchases));
        return !manager.purchases.isEmpty();
    }

    public static void launch(Context context, String tab, int page, boolean newTask) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra("tab", tab).putExtra("page", page);
        if (newTask || !(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openStore(Context context, String tab, int page, boolean newTask) {
        launch(context, tab == null ? "THEME" : tab, page, newTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tab_host);
        favoriteTags.clear();
        for (ThemeDataBeans theme : ThemeConfigService.loadThemes(this)) {
            if (theme.getMIsDownloaded()) favoriteTags.addAll(theme.getMTagCategories());
        }
        ViewGroup tabs = findViewById(R.id.store_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(v -> showTab((String) v.getTag()));
        }
        findViewById(R.id.store_categories).setOnClickListener(new ClickDispatcher(new CategoryShortcut(this), 8));
        findViewById(R.id.store_filter).setOnClickListener(v -> startActivity(new Intent(this, NewThemeTabActivity.class)));
        findViewById(R.id.store_prime).setOnClickListener(v -> startActivity(new Intent(this, UpgradePrimeDialogActivity.class)));
        JSONObject app = null;
        try {
            app = new JSONObject(ThemeConfigService.loadConfig()).optJSONObject("recommend");
        } catch (Exception e) {
            // no catalogue yet
        }
        if (app != null) {
            Intent recommend = new Intent(this, AppRecommendActivity.class).putExtra("package", app.optString("package"))
                    .putExtra("name", app.optString("name")).putExtra("file_name", app.optString("file_name"))
                    .putExtra("link", app.optString("link"));
            findViewById(R.id.store_recommend).setVisibility(View.VISIBLE);
            findViewById(R.id.store_recommend).setOnClickListener(v -> startActivity(recommend));
        }
        ContextCompat.registerReceiver(this, categoriesReceiver, new IntentFilter("goto_categories_action"), ContextCompat.RECEIVER_NOT_EXPORTED);
        showTab(getIntent().getStringExtra("tab"));
    }

    /** Shows the tab's page, made on its first showing. */
    public void showTab(String tab) {
        String name = tab == null ? "THEME" : tab;
        if ("MINE".equals(name) && currentPage != null) {
            // the mine tab is its own screen
            startActivity(new Intent(this, MineTabActivity.class));
            return;
        }
        if ("LIVE_WALLPAPER".equals(name)) {
            // The live wallpapers have a screen of their own, opened over the page shown (the wallpapers at first).
            startActivity(new Intent(this, LiveWallpaperActivity.class));
            if (currentPage != null) return;
            name = "WALLPAPER";
        }
        TabView page = pages.get(name);
        if (page == null) {
            page = "THEME".equals(name) ? new ThemeLatestView(this, null)
                    : "WALLPAPER".equals(name) ? new WallpaperLatestView(this, null) : new TabView(this);
            pages.put(name, page);
            page.onCreate(null);
        }
        ViewGroup frame = findViewById(R.id.store_page);
        frame.removeAllViews();
        frame.addView(page);
        currentPage = page;
        if (started) {
            page.onStart();
            page.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        currentPage.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        currentPage.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(categoriesReceiver);
        for (TabView page : pages.values()) page.onDestroy();
    }
}
