/*
 * Runs the theme store end to end against a StoreServer started where the store URL points. The
 * launcher fetches the catalogues, and the tests then list, download, apply, preview, like and
 * uninstall themes, and walk the prime offer. The helpers chain together: fetched gives a launcher
 * with every catalogue on disk, store opens the store from the launcher's feed, next builds
 * whatever activity the previous one started, downloaded and applied take a theme through its
 * download page and apply screen, and preview goes through the detail screen. Other test classes
 * reuse fetched, store, next, downloaded and idleUntil. The launcher state, the prefs editor and
 * the shared icon cache outlive a test, so they are reset around each one.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.receivers.PrefsEditor;
import app.theme.ui.GridSpacingDecoration;
import beans.ThemeDataBeans;
import layout.LauncherConfigLiveData;
import storage.AppPaths;
import storeserver.StoreServer;

/** The theme store on the store server replacement's catalogue: its tabs, download, apply and prime. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreJobsTest {
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 500 times; each pass sleeps 20 ms so background threads get real time, then
     * drains the main looper, giving at most about 10 s of waiting. It returns without failing if
     * done never becomes true, so callers assert afterwards.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last drain runs main-thread work posted by whatever made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher started again after its first start fetched the store's catalogues from the server
     * replacement (started on this machine where the store URL setting points), with no theme downloaded.
     */
    public static Launcher fetched() throws Exception {
        // The server listens on the port taken from the store_url string, which is where the app's
        // requests go.
        StoreServer.start(Uri.parse(context().getString(R.string.store_url)).getPort());
        // Removing the theme folder means no theme downloaded by an earlier test is still present.
        kotlin.io.FilesKt.deleteRecursively(new File(AppPaths.THEME_FILE_PATH));
        // This first launcher start triggers the fetch; the instance itself is not kept.
        Robolectric.buildActivity(Launcher.class).setup();
        // every catalogue of the one fetch, each downloaded on its own
        List<File> catalogues = new ArrayList<>();
        // The theme catalogue goes under THEME_FILE_PATH, while the other catalogues and the
        // picture go in the app's files dir.
        catalogues.add(new File(AppPaths.THEME_FILE_PATH, "theme_config.json"));
        for (String name : new String[] {"wallpapers.json", "super_folder_bg.json", "live_wallpapers.json", "decorations.json", "frames.json", "theme_filters.json", "recommend.png"}) {
            catalogues.add(new File(context().getFilesDir(), name));
        }
        BooleanSupplier all = () -> catalogues.stream().allMatch(File::exists);
        idleUntil(all);
        // Deleting the last file, recommend.png, makes the second wait last until that picture
        // exists again after the restart.
        catalogues.get(catalogues.size() - 1).delete();
        // The returned launcher is the second start, made once every catalogue is already on disk.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idleUntil(all);
        return launcher;
    }

    /** The launcher's icon cache outlives a test: the theme a test applied goes with it. */
    @After
    public void dropAppliedTheme() {
        // Calling applyTheme with nulls drops the theme from the cache, which every launcher
        // shares.
        LauncherAppState.getInstance(context()).getIconCache().applyTheme(null, null);
    }

    /** The launcher's state and the prefs editor outlive a test: each test writes and reads its own prefs. */
    @Before
    @After
    public void freshState() {
        forgetLauncherState();
    }

    /** Drops the launcher's state and the prefs editor, as a new start of the app would. */
    static void forgetLauncherState() {
        // Both fields are private, so they are cleared by reflection; the names "mValue" and
        // "instance" must match the real fields, or the helper throws.
        ReflectionHelpers.setField(LauncherAppState.INSTANCE, "mValue", null);
        ReflectionHelpers.setStaticField(PrefsEditor.class, "instance", null);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity hands over the recorded intent, so each call sees the next
        // intent; with none recorded, the lines below fail on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An explicit intent names its class directly; an implicit one is resolved through the
        // package manager to the activity that handles it.
        String type = intent.getComponent() != null ? intent.getComponent().getClassName()
                : context().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The cast to T is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the caller uses the result.
        return Robolectric.buildActivity((Class<T>) Class.forName(type), intent).setup().get();
    }

    /** The store, opened from the launcher's theme feed. */
    static KKStoreTabHostActivity store(Launcher launcher) throws Exception {
        launcher.findViewById(R.id.theme_feed_more).performClick();
        return next(launcher);
    }

    private static List<String> names(List<ThemeDataBeans> themes) {
        List<String> names = new ArrayList<>();
        for (ThemeDataBeans theme : themes) names.add(theme.getMThemeName());
        return names;
    }

    private static View card(KKStoreTabHostActivity store, String name) {
        ThemeLatestView page = (ThemeLatestView) store.currentPage;
        // Finds the theme's index in the page's list and takes that row; a missing name gives
        // index -1.
        return WidgetListenersTest.row(page.getRecyclerView(), names(page.getThemeList()).indexOf(name));
    }

    /** The theme downloaded from its store card's page, whose button then applies it. */
    static ThemeDownloadActivity downloaded(KKStoreTabHostActivity store, String name) throws Exception {
        // Runs the download's async tasks on the test thread, so only main-thread results are left
        // to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        card(store, name).performClick();
        ThemeDownloadActivity page = next(store);
        page.findViewById(R.id.theme_download_button).performClick();
        // Waits for button state 2, the state in which, as the download test checks, the button
        // reads apply_theme.
        idleUntil(() -> page.button.state == 2);
        return page;
    }

    /** The theme downloaded in the store and applied from its apply screen. */
    public static ThemeApplyActivity applied(Launcher launcher, String name) throws Exception {
        ThemeDownloadActivity page = downloaded(store(launcher), name);
        page.button.performClick();
        ThemeApplyActivity apply = next(page);
        // Advancing the clock 500 ms runs the apply screen's delayed step, which sets delayDone,
        // before apply is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        apply.findViewById(R.id.theme_apply_button).performClick();
        // The apply screen finishes itself once the apply is done.
        idleUntil(apply::isFinishing);
        return apply;
    }

    @Test
    public void themeFeedOpensTheStoreOnTheServersLatestThemes() throws Exception {
        Launcher launcher = fetched();
        launcher.findViewById(R.id.theme_feed_more).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals("THEME", intent.getStringExtra("tab"));
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        ThemeLatestView page = (ThemeLatestView) store.currentPage;
        // The server's latest list in its own order: Forest, then Ocean.
        assertEquals(Arrays.asList("Forest", "Ocean"), names(page.getThemeList()));
        assertTrue(page.getRecyclerView().getItemDecorationAt(0) instanceof GridSpacingDecoration);
    }

    @Test
    public void storeWithoutCatalogueShowsLoadingThenTimesOut() throws Exception {
        Launcher launcher = fetched();
        // With the catalogue gone after the fetch, the store has nothing to show.
        new File(AppPaths.THEME_FILE_PATH, "theme_config.json").delete();
        store(launcher);
        // A loading dialog is shown at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Ten seconds of looper time triggers the timeout, which closes the dialog and shows the
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadPageDownloadsTheThemeWithItsIconPackThenItsTagsComeFirst() throws Exception {
        Launcher launcher = fetched();
        ThemeDownloadActivity page = downloaded(store(launcher), "Ocean");
        assertEquals(page.getString(R.string.apply_theme), page.button.getText().toString());
        assertTrue(new File(AppPaths.themePath, "Ocean/icon_color_adapter.json").exists());
        // The icon pack is unpacked into the external files dir and may land after the theme
        // itself, hence its own wait.
        File icon = new File(page.getExternalFilesDir(null), "res/icon_color_adapter_pack/icons/clock.png");
        idleUntil(icon::exists);
        assertTrue(icon.exists());
        // Reopened after the download, the store takes Ocean's tag, "blue", as the favourite tag
        // and puts Ocean first, though the server lists Forest first.
        KKStoreTabHostActivity store = store(launcher);
        assertEquals(Arrays.asList("blue"), KKStoreTabHostActivity.favoriteTags);
        assertEquals("Ocean", ((ThemeLatestView) store.currentPage).getThemeList().get(0).getMThemeName());
    }

    @Test
    public void applyScreenSetsTheThemesWallpaperAndTheLauncherTakesItsIcons() throws Exception {
        Launcher launcher = fetched();
        ThemeApplyActivity apply = applied(launcher, "Ocean");
        assertTrue(apply.delayDone);
        assertNotNull(shadowOf(WallpaperManager.getInstance(apply)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        IconCache cache = launcher.getModel().mIconCache;
        assertEquals("com.welrovan.os14.launcher.wallpaper_adapter", cache.mThemePkgName);
        // The stroke colour is compared as a packed ARGB int from the theme's config.
        assertEquals(-15584170, cache.iconPackConfig.strokeOption.strokeColor);
        // The first custom info of the first colour scheme must be of type "color_source".
        assertEquals("color_source", ((com.android.customization.model.color.ColorCustomOption.ColorCustomInfo)
                cache.colorSchemes.get(0).getCustomInfos().get(0)).getType());
    }

    /** ThemeChangeReceiver.restore: the launcher started again (its icon cache new) takes the applied theme's icons again. */
    @Test
    public void appliedThemeIsTakenAgainWhenTheLauncherStartsAgain() throws Exception {
        applied(fetched(), "Ocean");
        IconCache cache = LauncherAppState.getInstance(context()).getIconCache();
        // Clears the theme from the same cache object that is checked below. The new launcher
        // start must then restore the applied theme into it.
        cache.applyTheme(null, null);
        Robolectric.buildActivity(Launcher.class).setup();
        assertEquals("com.welrovan.os14.launcher.wallpaper_adapter", cache.mThemePkgName);
        assertEquals(-15584170, cache.iconPackConfig.strokeOption.strokeColor);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliedThemesStrokeIsDrawnRoundTheIcons() throws Exception {
        Launcher launcher = fetched();
        applied(launcher, "Ocean");
        ShortcutInfo info = new ShortcutInfo();
        launcher.getModel().mIconCache.getTitleAndIcon(info, null, null, null, false);
        // Native graphics give real pixels; x = 1 at mid-height lies on the left edge, where the
        // stroke is drawn.
        assertEquals(-15584170, info.mIcon.getPixel(1, info.mIcon.getHeight() / 2));
    }

    @Test
    public void lockedPrimeThemeOpensThePrimeScreenWhereBillingAnswersUnpaid() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        card(store, "Forest").performClick();
        ThemeDownloadActivity page = next(store);
        // Forest is locked, so its button opens the prime screen instead of downloading.
        page.button.performClick();
        Activity prime = next(page);
        assertTrue(prime instanceof PrimeSubsectionActivity);
        // billing set up (AldaBexTask 26): pay is offered
        assertTrue(prime.findViewById(R.id.prime_pay).isEnabled());
        // pay asks for the product (TaskHolder's answer): none is on sale, so the purchase-fail broadcast reaches the screen
        prime.findViewById(R.id.prime_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(prime.getString(R.string.prime_billing_unavailable),
                ((TextView) prime.findViewById(R.id.prime_answer)).getText().toString());
        assertFalse(KKStoreTabHostActivity.isPrime(prime));
        // the purchase queries' callbacks keep what billing finds bought (here, by the test's own purchase)
        com.android.billingclient.api.b_2.bought.add("prime");
        try {
            // A new prime screen built from the same intent queries purchases again, and its
            // manager must hold exactly "prime".
            PrimeSubsectionActivity again = Robolectric.buildActivity(PrimeSubsectionActivity.class, prime.getIntent()).setup().get();
            assertEquals(Arrays.asList("prime"), again.billing.manager.purchases);
        } finally {
            com.android.billingclient.api.b_2.bought.clear();
        }
    }

    @Test
    public void primeOfferUpgradeRecordsTheOptOutAndOpensThePrimeScreen() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_prime).performClick();
        UpgradePrimeDialogActivity offer = next(store);
        // Checked, the box records an opt-out from later prime popups when upgrade is pressed.
        offer.checkBox.setChecked(true);
        offer.findViewById(R.id.prime_upgrade).performClick();
        assertTrue(next(offer) instanceof PrimeSubsectionActivity);
        // The flag is read through the prefs editor's context and written asynchronously, so the
        // test waits for it to appear.
        Context prefs = PrefsEditor.getInstance(offer).context;
        idleUntil(() -> prefs.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
        assertTrue(prefs.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
    }

    @Test
    public void primeOfferCloseFinishes() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_prime).performClick();
        UpgradePrimeDialogActivity offer = next(store);
        offer.findViewById(R.id.prime_close).performClick();
        assertTrue(offer.isFinishing());
    }

    /** The downloaded theme's preview, from its detail opened by its store card's picture. */
    private static ThemePreviewActivity preview(Launcher launcher, String name) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        KKStoreTabHostActivity store = store(launcher);
        // The card's preview picture opens the detail screen, not the download page the card
        // itself opens.
        card(store, name).findViewById(com.welrovan.theme.R.id.theme_preview).performClick();
        ThemeDetailActivity detail = next(store);
        detail.binding.downloadButton.performClick();
        // The first click downloads; once the theme is on disk, the same button reads apply and
        // its second click opens the preview.
        idleUntil(detail::isThemeDownloaded);
        assertEquals(detail.getString(R.string.apply_theme), detail.binding.downloadButton.getText().toString());
        detail.binding.downloadButton.performClick();
        return next(detail);
    }

    @Test
    public void detailDownloadsTheThemeWhereItLooksAndThenOpensItsPreview() throws Exception {
        ThemePreviewActivity preview = preview(fetched(), "Ocean");
        // The detail screen downloads into themePath under the theme's name, where later code
        // looks for files such as wallpaper.jpg.
        assertTrue(new File(AppPaths.themePath, "Ocean/wallpaper.jpg").exists());
        assertEquals("Ocean", preview.themeBean.getMThemeName());
        assertTrue(preview.themeBean.getMHasIconConfig());
    }

    /** The shape picked in the preview and the theme's stroke reach the launcher's icon drawing (IconCache.applyTheme). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewApplyGivesTheLauncherTheThemesIconsAndLayout() throws Exception {
        Launcher launcher = fetched();
        ThemePreviewActivity preview = preview(launcher, "Ocean");
        preview.binding.iconPackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its inner RecyclerView. Row 0 of it is the first page of
        // shapes, and row 2 of that page is the shape this test picks as the circle.
        RecyclerView pages = (RecyclerView) preview.getPreviewFragment().getBinding().shapePager.getChildAt(0);
        View circle = WidgetListenersTest.row((RecyclerView) WidgetListenersTest.row(pages, 0), 2);
        DrawerWidgetJobsTest.find(circle, CompoundButton.class).performClick();
        preview.binding.applyButton.performClick();
        // The apply first waits for resetConfig to be set, then advances 1200 ms of looper time
        // for delayed work.
        idleUntil(() -> LauncherConfigLiveData.resetConfig.getValue() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The layout sent to the launcher carries the theme's widgets, here just "clock".
        assertEquals(Arrays.asList("clock"), LauncherConfigLiveData.resetConfig.getValue().getWidgets());
        assertEquals("com.welrovan.os14.launcher.wallpaper_adapter", launcher.getModel().mIconCache.mThemePkgName);
        ShortcutInfo info = new ShortcutInfo();
        launcher.getModel().mIconCache.getTitleAndIcon(info, null, null, null, false);
        assertEquals(-15584170, info.mIcon.getPixel(1, info.mIcon.getHeight() / 2));
        // The point at one tenth of the width and height lies outside a circle filling the icon:
        // its distance from the centre is about 0.57 of the width, more than the 0.5 radius. That
        // pixel must therefore be fully transparent.
        assertEquals(0, Color.alpha(info.mIcon.getPixel(info.mIcon.getWidth() / 10, info.mIcon.getHeight() / 10)));
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The preview finishes itself after applying.
        assertTrue(preview.isFinishing());
    }

    /** On a wide screen a page of shapes is taller than the pager: scrolled through, the shape picked stays the one picked and checked. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void previewShapePageScrolledKeepsThePickedShape() throws Exception {
        ThemePreviewActivity preview = preview(fetched(), "Ocean");
        preview.binding.iconPackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shape.picker.ShapePickerFragment picker = preview.getPreviewFragment();
        // Takes the first page's RecyclerView of shapes, found through the pager's inner
        // RecyclerView.
        RecyclerView page = (RecyclerView) ((RecyclerView) picker.getBinding().shapePager.getChildAt(0)).getChildAt(0);
        page.getChildAt(2).performClick();
        String shape = picker.getTheme().getIconShape();
        // Scrolling 2000 px down and back recycles rows and binds them again; the pick and the
        // checked states must survive that rebinding.
        page.scrollBy(0, 2000);
        page.scrollBy(0, -2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shape, picker.getTheme().getIconShape());
        assertEquals(2, picker.getSelectedIndex());
        for (int i = 0; i < page.getChildCount(); i++) {
            CompoundButton button = (CompoundButton) page.getChildAt(i);
            // Each visible button is checked only when its tag is the very option object at index
            // 2; the == compares identity.
            assertEquals(button.getTag() == picker.getOptions().get(2), button.isChecked());
        }
    }

    @Test
    public void previewLikeCollectsTheThemeAndCloseLeaves() throws Exception {
        Launcher launcher = fetched();
        ThemePreviewActivity preview = preview(launcher, "Ocean");
        // Collecting raises the count from 0 to 1 and stores the theme as a favourite.
        preview.binding.likeIcon.performClick();
        assertEquals("1", preview.binding.collectCountText.getText().toString());
        assertTrue(favorite.FavoriteStore.isFavorite(preview, "Ocean"));
        preview.binding.closeButton.performClick();
        assertTrue(preview.isFinishing());
        // opened again, the preview shows the collect kept, and a tap takes it back
        ThemePreviewActivity again = preview(launcher, "Ocean");
        assertEquals("1", again.binding.collectCountText.getText().toString());
        assertEquals(R.drawable.collect_on, shadowOf(again.binding.collectIcon.getDrawable()).getCreatedFromResId());
        // A second tap takes the collect back, to 0, and clears the favourite.
        again.binding.likeIcon.performClick();
        assertEquals("0", again.binding.collectCountText.getText().toString());
        assertFalse(favorite.FavoriteStore.isFavorite(again, "Ocean"));
    }

    @Test
    public void previewUninstallDeletesTheThemeAndTheLauncherDropsItsIcons() throws Exception {
        Launcher launcher = fetched();
        // The theme is applied first, so the cache has icons for the uninstall to drop.
        applied(launcher, "Ocean");
        ThemePreviewActivity preview = preview(launcher, "Ocean");
        preview.binding.customizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(AppPaths.themePath, "Ocean").exists());
        // After the uninstall, the cache holds neither the theme's package name nor its icon pack
        // config.
        assertNull(launcher.getModel().mIconCache.mThemePkgName);
        assertNull(launcher.getModel().mIconCache.iconPackConfig);
    }

    @Test
    public void categoriesOpenTheThemeTabsAllPageWhoseRipplesSwitchPages() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeTabActivity tab = next(store);
        // The tab screen opens with selectedTab 1, the same value the all button sets below.
        assertEquals(1, tab.selectedTab);
        tab.findViewById(R.id.theme_tab_latest).performClick();
        assertEquals(View.VISIBLE, tab.latestView.getVisibility());
        tab.findViewById(R.id.theme_tab_all).performClick();
        assertEquals(1, tab.selectedTab);
        assertEquals(View.GONE, tab.latestView.getVisibility());
    }

    private static ThemeTabActivity themeTab() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(store);
    }

    @Test
    public void themeTabSortStoresTheLatestOrder() throws Exception {
        ThemeTabActivity tab = themeTab();
        tab.findViewById(R.id.theme_tab_sort).performClick();
        // The sort dialog's custom content holds the list as its first child.
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.custom);
        ListView sorts = (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        // Picking item 2 stores 2 as theme_latest_sort and closes the dialog.
        shadowOf(sorts).performItemClick(2);
        assertEquals(2, tab.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void themeTabStoreButtonOpensTheStoresThemeTab() throws Exception {
        ThemeTabActivity tab = themeTab();
        tab.findViewById(R.id.theme_tab_store).performClick();
        Intent store = shadowOf(tab).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("THEME", store.getStringExtra("tab"));
    }

    @Test
    public void themeCardsLikeTheirThemeOnTheFeedAndInTheStore() throws Exception {
        Launcher launcher = fetched();
        // The feed's first card is Forest, as the isLiked check below shows.
        View card = WidgetListenersTest.row(launcher.findViewById(R.id.theme_feed), 0);
        card.findViewById(com.welrovan.theme.R.id.like_layout).performClick();
        // Each like updates the card's count and marks the theme liked by name.
        assertEquals("8", ((TextView) card.findViewById(com.welrovan.theme.R.id.like_count_text)).getText().toString());
        assertTrue(NetworkUtils.isLiked(launcher, "Forest"));
        card = card(store(launcher), "Ocean");
        card.findViewById(com.welrovan.theme.R.id.like_layout).performClick();
        assertEquals("4", ((TextView) card.findViewById(com.welrovan.theme.R.id.like_count_text)).getText().toString());
        assertTrue(NetworkUtils.isLiked(launcher, "Ocean"));
    }

    @Test
    public void storeFilterOpensTheFilterTab() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_filter).performClick();
        assertEquals("com.welrovan.theme.store.NewThemeTabActivity", shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeAppsOpensTheCataloguesRecommendedApp() throws Exception {
        KKStoreTabHostActivity store = store(fetched());
        store.findViewById(R.id.store_recommend).performClick();
        Intent app = shadowOf(store).getNextStartedActivity();
        assertEquals("com.da.config.activity.AppRecommendActivity", app.getComponent().getClassName());
        // The recommended app's package and link come from the server's catalogue.
        assertEquals("com.example.weather", app.getStringExtra("package"));
        assertEquals("http://localhost:8731/apps/weather", app.getStringExtra("link"));
    }

    @Test
    public void storeThemeCardsHaveTheSameGapAtBothEdges() throws Exception {
        RecyclerView list = ((ThemeLatestView) store(fetched()).currentPage).getRecyclerView();
        // The first card's left gap must equal the right gap after the second card, which sits at
        // the right edge of the list.
        assertEquals(WidgetListenersTest.row(list, 0).getLeft(), list.getWidth() - WidgetListenersTest.row(list, 1).getRight());
    }

    /** A theme whose widget config came truncated is still applied. */
    @Test
    public void previewApplyOfAThemeWithATruncatedWidgetConfigStillApplies() throws Exception {
        ThemePreviewActivity preview = preview(fetched(), "Ocean");
        File config = new File(AppPaths.themePath, "Ocean/icon_color_adapter.json");
        byte[] text = Files.readAllBytes(config.toPath());
        // Keeps only the first half of the bytes, rounded down (for example 101 bytes become 50),
        // so the JSON is cut off.
        Files.write(config.toPath(), Arrays.copyOf(text, text.length / 2));
        preview.binding.applyButton.performClick();
        // The same 1200 ms as a normal apply must be enough for the preview to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(preview.isFinishing());
    }

    /** A theme whose zip isn't on the server, or whose zip_url isn't a URL, stays not downloaded, its button not done. */
    @Test
    public void detailDownloadOfAZipThatCantBeHadLeavesTheThemeNotDownloaded() throws Exception {
        Launcher launcher = fetched();
        File config = new File(AppPaths.THEME_FILE_PATH, "theme_config.json");
        String catalogue = new String(Files.readAllBytes(config.toPath()));
        // Two failing cases: a zip URL the server has no file for, and a bare file name that is
        // not a URL.
        for (String zip : new String[] {"http://localhost:8731/themes/Gone.zip", "Ocean.zip"}) {
            // Each pass rewrites the catalogue from the original text kept in catalogue, replacing
            // Ocean's zip URL.
            Files.write(config.toPath(), catalogue.replace("http://localhost:8731/themes/Ocean.zip", zip).getBytes());
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            // The store is reopened on each pass, so it reads the rewritten catalogue.
            KKStoreTabHostActivity store = store(launcher);
            card(store, "Ocean").findViewById(com.welrovan.theme.R.id.theme_preview).performClick();
            ThemeDetailActivity detail = next(store);
            detail.binding.downloadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(detail.isThemeDownloaded());
            // The detail button stays in state 0 and never reaches a done state.
            assertEquals(0, detail.binding.downloadButton.getState());
        }
    }
}
