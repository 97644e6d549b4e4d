/*
 * Robolectric tests that drive the theme store's mine pages, and a few screens reached near them,
 * from a launcher prepared by the shared helpers in ThemeStoreJobsTest and the other job tests.
 * Each test builds the launcher, optionally downloads or applies a theme, opens either the mine
 * tab activity or the whole store, then clicks, long-presses or delivers activity results and
 * checks the lists, files, preferences, broadcasts and dialogs that follow. The main looper runs
 * posted work only when a test idles it, so the helpers idle after every action and hand back the
 * screen they reached. Where a background load must finish before an assertion, AsyncTask work is
 * switched to run inline first.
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
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.SimpleStoreActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tasks.PagerItemAdapter;
import app.theme.ui.ImageListAdapter;
import app.theme.ui.ViewListPagerAdapter;
import favorite.FavoriteStore;
import framewidget.FrameWidgetView;
import shape.picker.MineFragment;
import storage.AppPaths;

/** The store's mine pages, reached from the launcher, on what the program saved (issue 16). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Moves the main looper's clock forward one second, so work posted now and anything delayed by
     * up to a second runs before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The pager's scroll to the tapped tab's page ends (nothing draws it here), leaving the far pages. */
    private static void settle(MineTabActivity mine) {
        // Idling first lets the tab click's smooth scroll run out its time, since no frames are
        // drawn to move the scroller along.
        idle();
        ViewPager pager = mine.findViewById(R.id.mine_pager);
        // ViewPager.computeScroll either applies the scroller's next offset or, once the scroller
        // has finished, completes the scroll; the first call applies the final offset and the
        // second completes it, which repopulates the pager and drops pages outside the offscreen
        // limit.
        pager.computeScroll();
        pager.computeScroll();
        // Lets any work posted while the scroll completed, such as page rebuilds, run before the
        // caller reads the pages.
        idle();
    }

    /** The store's mine tab, opened from the launcher's theme feed. */
    static MineTabActivity mine(Launcher launcher) throws Exception {
        // Each call builds a fresh store activity, so a test can call this again after changing
        // saved data and get a mine tab that reads it anew.
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(launcher);
        ((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(3).performClick();
        // The fourth child of the store's tab strip is the mine entry; idling lets the mine pages
        // finish their first load.
        MineTabActivity mine = ThemeStoreJobsTest.next(store);
        idle();
        return mine;
    }

    /**
     * The theme list sits inside the theme page rather than being the page itself, so it is found
     * by id each time it is needed.
     */
    private static MineThemeView themes(MineTabActivity mine) {
        return mine.themePage.findViewById(R.id.mine_theme_list);
    }

    /**
     * Renders every position with no recycled view and reads its text, so each row view must be a
     * TextView or the cast fails; an empty adapter yields an empty list. For example, with Default
     * applied and Ocean downloaded the result is "Default (applied)", "Ocean".
     */
    private static List<String> rows(AdapterView<? extends ListAdapter> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /**
     * Calls the long-press listener directly with a null view and an id equal to the position, so
     * only listeners that work from the position are exercised; a list with no listener fails
     * here.
     */
    private static void longPress(AdapterView<?> list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();
    }

    /** The launcher with theme name downloaded from the store. */
    private static Launcher downloaded(String name) throws Exception {
        // Downloading goes through a separate store activity, but the files it writes are what
        // later mine pages read.
        Launcher launcher = ThemeStoreJobsTest.fetched();
        ThemeStoreJobsTest.downloaded(ThemeStoreJobsTest.store(launcher), name);
        return launcher;
    }

    /** The whole store, opened from the mine tab, on its mine tab: the mine fragment's pages. */
    private static SimpleStoreActivity simpleStore(Launcher launcher) throws Exception {
        // Goes through the mine tab first because the whole store is opened by that tab's store
        // button.
        MineTabActivity mine = mine(launcher);
        mine.findViewById(R.id.mine_store).performClick();
        SimpleStoreActivity store = ThemeStoreJobsTest.next(mine);
        ((RadioGroup) store.findViewById(R.id.store_radio_tabs)).check(R.id.tab_mine);
        // Checking the mine radio button swaps the store's visible fragment; idling runs the
        // fragment transaction so its pages exist.
        idle();
        return store;
    }

    private static View minePage(SimpleStoreActivity store, int position) {
        // The mine fragment's root view is the pager itself.
        ViewPager pager = (ViewPager) ((MineFragment) store.mineFragment).getView();
        // Jumping without a smooth scroll lays the page out at once, so a single idle is enough.
        pager.setCurrentItem(position, false);
        idle();
        // The page comes from the fragment's own array of page views, not from the pager's
        // children, so it can be returned even when the pager has not attached it.
        return ((MineFragment) store.mineFragment).getPageViews()[position];
    }

    /** The mine wallpapers, once the built-in theme's wallpaper is exported to them. */
    private static MineWallpaperView exported(SimpleStoreActivity store) throws Exception {
        // Page 1 of the store's mine fragment holds the saved wallpapers.
        MineWallpaperView wallpapers = (MineWallpaperView) minePage(store, 1);
        // The export of the built-in theme's wallpaper finishes asynchronously; waiting for
        // exactly one item means no other wallpaper is saved yet.
        ThemeStoreJobsTest.idleUntil(() -> wallpapers.items.size() == 1);
        return wallpapers;
    }

    private static View row(RecyclerView list, int position) {
        // Shared with the widget tests, which hold the RecyclerView row lookup.
        return WidgetListenersTest.row(list, position);
    }

    @Test
    public void mineTabOpensFromTheStoreAndItsRipplesSwitchItsPages() throws Exception {
        MineTabActivity mine = mine(ThemeStoreJobsTest.fetched());
        ViewPager pager = mine.findViewById(R.id.mine_pager);
        // The pages the activity keeps are the very list the pager adapter shows, so indices into
        // one match the other.
        assertEquals(mine.pages, ((ViewListPagerAdapter) pager.getAdapter()).views);
        mine.findViewById(R.id.mine_tab_wallpaper).performClick();
        // The mine tab activity orders its pages theme, like, icon pack, wallpaper, so the
        // wallpaper ripple goes to page 3 and the theme ripple back to page 0.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(mine.pages.get(3) instanceof WallpaperLocalView);
        mine.findViewById(R.id.mine_tab_iconpack).performClick();
        assertEquals(2, pager.getCurrentItem());
        mine.findViewById(R.id.mine_tab_like).performClick();
        assertEquals(1, pager.getCurrentItem());
        mine.findViewById(R.id.mine_tab_theme).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void themeDownloadedWhileMineIsOpenShowsWhenTheThemesPageIsShownAgain() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // The mine tab is opened before Ocean is downloaded, so its theme list first shows only
        // the built-in theme.
        MineTabActivity mine = mine(launcher);
        assertEquals(Arrays.asList("Default (applied)"), rows(themes(mine)));
        ThemeStoreJobsTest.downloaded(ThemeStoreJobsTest.store(launcher), "Ocean");
        mine.findViewById(R.id.mine_tab_wallpaper).performClick();
        // Moving to the far wallpaper page and settling makes the pager drop the theme page, so
        // coming back rebuilds it from the saved data.
        settle(mine);
        mine.findViewById(R.id.mine_tab_theme).performClick();
        settle(mine);
        // Confirms the list read afterwards is the rebuilt one, attached again inside its tab
        // view.
        assertTrue(themes(mine).getParent() instanceof MineThemeTabView);
        assertEquals(Arrays.asList("Default (applied)", "Ocean"), rows(themes(mine)));
    }

    @Test
    public void builtInThemeTapSetsItsWallpaperThenAppliesIt() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // Ocean is applied before the mine tab opens, so the built-in Default row starts without
        // the applied mark.
        ThemeStoreJobsTest.applied(launcher, "Ocean");
        MineThemeView list = themes(mine(launcher));
        assertEquals(Arrays.asList("Default", "Ocean (applied)"), rows(list));
        list.performItemClick(null, 0, 0);
        // The built-in theme sets its wallpaper before applying, and the apply is delayed; 600 ms
        // covers both steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The system wallpaper now holds the built-in theme's image, checked by its width.
        assertEquals(9, shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // Applying the built-in theme points the icon cache at the launcher's own package and
        // clears any icon pack configuration.
        assertEquals(launcher.getPackageName(), launcher.getModel().mIconCache.mThemePkgName);
        assertNull(launcher.getModel().mIconCache.iconPackConfig);
        assertEquals(Arrays.asList("Default (applied)", "Ocean"), rows(list));
        // A freshly built launcher must not bring the icon pack configuration back.
        Robolectric.buildActivity(Launcher.class).setup();
        assertNull(launcher.getModel().mIconCache.iconPackConfig);
    }

    @Test
    public void longPressUninstallsADownloadedThemeWithItsZip() throws Exception {
        MineThemeView list = themes(mine(downloaded("Ocean")));
        // Row 1 is Ocean, since the built-in Default always comes first.
        longPress(list, 1);
        assertFalse(new File(AppPaths.themePath, "Ocean").exists());
        assertFalse(new File(AppPaths.themePath, "Ocean.zip").exists());
        // The uninstall is announced by broadcast; only the most recent broadcast is checked,
        // because earlier steps send others.
        List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.welrovan.themeaction_uninstalled_theme", sent.get(sent.size() - 1).getAction());
        assertEquals(Arrays.asList("Default (applied)"), rows(list));
    }

    @Test
    public void themeAppliedFromItsPreviewTakesTheAppliedMark() throws Exception {
        Launcher launcher = downloaded("Ocean");
        // Ocean is downloaded but not applied, so tapping its row opens its preview rather than
        // applying it.
        MineTabActivity mine = mine(launcher);
        themes(mine).performItemClick(null, 1, 1);
        ThemePreviewActivity preview = ThemeStoreJobsTest.next(mine);
        assertEquals("Ocean", preview.themeBean.getMThemeName());
        preview.binding.applyButton.performClick();
        idle();
        // The list keeps its old marks after the apply; it only shows Ocean as applied once
        // refresh rereads the current theme.
        assertEquals(Arrays.asList("Default", "Ocean"), rows(themes(mine)));
        themes(mine).refresh();
        assertEquals(Arrays.asList("Default", "Ocean (applied)"), rows(themes(mine)));
    }

    @Test
    public void likesPageShowsTheLikedThemeWithItsPreviewAndTheLikedWallpaper() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // Likes the first theme and the first wallpaper shown on the launcher's feeds, which the
        // likes page then lists in that order.
        row(launcher.findViewById(R.id.theme_feed), 0).findViewById(com.welrovan.theme.R.id.like_layout).performClick();
        row(launcher.findViewById(R.id.wallpaper_feed), 0).findViewById(R.id.wallpaper_like).performClick();
        // Runs AsyncTask work inline so the preview image load finishes inside the idle below.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdapterView<?> likes = (AdapterView<?>) mine(launcher).likePage;
        ImageListAdapter adapter = (ImageListAdapter) likes.getAdapter();
        assertEquals(2, adapter.getCount());
        // Requesting the first row's view starts loading the liked theme's preview image.
        adapter.getView(0, null, likes);
        idle();
        // The cache is keyed by the preview's URL, so a hit shows that the liked theme's own image
        // was loaded.
        assertNotNull(adapter.bitmapCache.get("http://localhost:8731/previews/forest.png"));
        // Row 1 holds the liked wallpaper, whose item is a wallpaper bean rather than a theme.
        assertEquals("Dunes", ((beans.WallpaperInfo) adapter.getItem(1)).getName());
    }

    @Test
    public void iconPackPageAppliesThenDeletesThePackDownloadedWithATheme() throws Exception {
        Launcher launcher = downloaded("Ocean");
        File pack = new File(launcher.getExternalFilesDir(null), "res/icon_color_adapter_pack/ocean");
        // The icon pack inside a downloaded theme is unpacked after the download itself, so the
        // test waits for its folder.
        ThemeStoreJobsTest.idleUntil(pack::exists);
        MineIconPackView packs = (MineIconPackView) mine(launcher).iconPackPage;
        // The first entry, the empty name, stands for no icon pack; the downloaded pack follows
        // under its folder name.
        assertEquals(Arrays.asList("", "ocean"), packs.packages);
        row(packs, 1).performClick();
        // Dialog item 0 applies the pack, which is kept under the icon pack preference name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("ocean", launcher.getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null));
        row(packs, 1).performClick();
        // Dialog item 1 deletes the pack: its folder goes, the preference falls back to the empty
        // name and the list shrinks back to the no-pack entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertFalse(pack.exists());
        assertEquals("", launcher.getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null));
        assertEquals(Arrays.asList(""), packs.packages);
    }

    @Test
    public void wholeStoreOpensFromMineAndItsMineTabPagesTheMinePages() throws Exception {
        SimpleStoreActivity store = simpleStore(ThemeStoreJobsTest.fetched());
        // The store finds its mine fragment by the MINE tag, so that tag must stay in step with
        // the store activity.
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("MINE") instanceof MineFragment);
        assertTrue(store.themeFragment.isHidden());
        // The store remembers the mine fragment as the one last shown and hides the theme
        // fragment.
        assertEquals(store.mineFragment, store.lastFragment);
        assertTrue(((ViewPager) store.mineFragment.getView()).getAdapter() instanceof PagerItemAdapter);
        assertTrue(minePage(store, 0) instanceof MineThemeTabView);
        // The store's mine fragment orders its pages differently from the mine tab activity:
        // themes at 0, wallpapers at 1, live wallpapers at 2 and icon packs at 3.
        assertTrue(minePage(store, 3) instanceof MineIconPackView);
    }

    /**
     * Each entry of the live wallpaper list is a resolved service, so its package name identifies
     * the wallpaper app.
     */
    private static List<String> packages(MineWallpaperRecyclerView live) {
        List<String> packages = new ArrayList<>();
        for (Object wallpaper : live.getWallpapers()) packages.add(((android.content.pm.ResolveInfo) wallpaper).serviceInfo.packageName);
        return packages;
    }

    @Test
    public void wallpaperAppAddedOrRemovedWhileTheMineLiveWallpapersShowListsThemAgain() throws Exception {
        SimpleStoreActivity store = simpleStore(ThemeStoreJobsTest.fetched());
        // Page 2 lists live wallpapers; at first only the launcher's own package provides one.
        MineWallpaperRecyclerView live = minePage(store, 2).findViewById(R.id.list);
        assertEquals(Arrays.asList("com.welrovan.os14.launcher"), packages(live));
        android.content.ComponentName app = new android.content.ComponentName("com.example.live", "com.example.live.Wallpaper");
        // A service that answers the wallpaper service action makes the package count as a live
        // wallpaper app.
        shadowOf(store.getPackageManager()).addServiceIfNotPresent(app);
        shadowOf(store.getPackageManager()).addIntentFilterForService(app, new android.content.IntentFilter(WallpaperService.SERVICE_INTERFACE));
        // The list is refreshed by the package-added callback, not by the package manager change
        // alone.
        shadowOf(store.getSystemService(LauncherApps.class)).notifyPackageAdded("com.example.live");
        idle();
        assertTrue(packages(live).contains("com.example.live"));
        // Removing the service before the package-removed callback makes the refreshed list drop
        // the app again.
        shadowOf(store.getPackageManager()).removeService(app);
        shadowOf(store.getSystemService(LauncherApps.class)).notifyPackageRemoved("com.example.live");
        idle();
        assertEquals(Arrays.asList("com.welrovan.os14.launcher"), packages(live));
    }

    @Test
    public void storesThemeTabOffersTheCataloguesCategoriesInItsSpinner() throws Exception {
        SimpleStoreActivity store = simpleStore(ThemeStoreJobsTest.fetched());
        // The theme fragment's view is a spinner whose entries are the catalogue's category names
        // in catalogue order.
        Spinner spinner = (Spinner) store.themeFragment.getView();
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Latest", spinner.getAdapter().getItem(0));
        assertEquals("Dark", spinner.getAdapter().getItem(1));
    }

    @Test
    public void mineWallpapersExportTheBuiltInThemesWallpaper() throws Exception {
        MineWallpaperView wallpapers = exported(simpleStore(ThemeStoreJobsTest.fetched()));
        // The exported file is named after the launcher's package with a jpg suffix, inside the
        // favourite store's wallpaper folder.
        File file = new File(FavoriteStore.wallpaperDir(), "com.welrovan.os14.launcher.jpg");
        assertEquals(file.getPath(), wallpapers.items.get(0).getPath());
        // The file decodes as an image, checked against the built-in wallpaper's height.
        assertEquals(16, BitmapFactory.decodeFile(file.getPath()).getHeight());
    }

    @Test
    public void pickedImageOpensTheWallpaperSetScreen() throws Exception {
        SimpleStoreActivity store = simpleStore(ThemeStoreJobsTest.fetched());
        // Row 0 of the mine wallpapers opens an image picker for a result.
        row(exported(store), 0).performClick();
        Intent pick = shadowOf(store).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Delivering the picked image's URI makes the store open the wallpaper set screen on it.
        shadowOf(store).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent set = shadowOf(store).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperSetActivity", set.getComponent().getClassName());
        assertEquals(image, set.getData());
    }

    @Test
    public void mineWallpaperRowsOpenTheSystemChooserAndASavedWallpaper() throws Exception {
        SimpleStoreActivity store = simpleStore(ThemeStoreJobsTest.fetched());
        MineWallpaperView wallpapers = exported(store);
        // Rows are offset by two: row 0 is the picker, row 1 the system chooser, and row 2 onward
        // the saved wallpapers, so row 2 is items[0].
        row(wallpapers, 1).performClick();
        Intent chooser = shadowOf(store).getNextStartedActivity();
        // The chooser wraps the set-wallpaper intent in its extra rather than carrying the action
        // itself.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        row(wallpapers, 2).performClick();
        Intent set = shadowOf(store).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperSetActivity", set.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(wallpapers.items.get(0).getPath())), set.getData());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void wallpaperKeptAndSetFromItsDetailIsListedOnTheShownMineWallpapers() throws Exception {
        MineWallpaperView wallpapers = exported(simpleStore(ThemeStoreJobsTest.fetched()));
        // The wallpaper detail opens independently of the store, yet the store's mine wallpapers
        // page that is already shown must pick up the result.
        WallpaperDetailPagerActivity detail = WallpaperJobsTest.detail(0);
        detail.findViewById(R.id.detail_set).performClick();
        WallpaperSetActivity set = ThemeStoreJobsTest.next(detail);
        // Inline AsyncTask work lets the save finish within the following idle.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        set.findViewById(R.id.set_apply).performClick();
        idle();
        // The new wallpaper is listed after the exported one, under the file name the set screen
        // derives from the detail's image name.
        assertEquals(2, wallpapers.items.size());
        assertEquals(WallpaperSetActivity.wallpaperFile("dunes.png").getPath(), wallpapers.items.get(1).getPath());
    }

    /** The mine tab's wallpapers page, once a saved wallpaper is there. */
    private static WallpaperLocalView localWallpapers(Launcher launcher) throws Exception {
        // The export through the whole store leaves a saved wallpaper on disk before the mine tab
        // activity reads its wallpapers page.
        exported(simpleStore(launcher));
        MineTabActivity mine = mine(launcher);
        // Tapping the wallpaper ripple brings page 3, the local wallpapers view, into place.
        mine.findViewById(R.id.mine_tab_wallpaper).performClick();
        idle();
        return (WallpaperLocalView) mine.wallpaperPage;
    }

    @Test
    public void localWallpapersListTheInstalledThemesAndOpenThePickerOrASavedOne() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        android.content.ComponentName theme = new android.content.ComponentName("com.example.theme", "com.example.theme.Main");
        // An activity answering the themes action makes its package count as an installed theme,
        // listed first on the local wallpapers page.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(theme);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(theme, new android.content.IntentFilter("org.adw.launcher.THEMES"));
        WallpaperLocalView local = localWallpapers(launcher);
        assertEquals("com.example.theme", ((beans.ThemeDataBeans) local.themes.get(0)).getMThemePackageName());
        // Two cells: position 0 opens the document picker and position 1 the one saved wallpaper,
        // so saved wallpapers sit one cell after their index in wallpaperPaths.
        assertEquals(2, local.adapter.getCount());
        local.performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(local.activity).getNextStartedActivityForResult().intent.getAction());
        local.performItemClick(null, 1, 1);
        Intent set = shadowOf(local.activity).getNextStartedActivityForResult().intent;
        // The saved wallpaper is opened by file URI for a result.
        assertEquals(Uri.fromFile(new File(local.wallpaperPaths.get(0))), set.getData());
    }

    @Test
    public void imagesPickedOnTheLocalWallpapersPageJoinTheSavedWallpapers() throws Exception {
        WallpaperLocalView local = localWallpapers(ThemeStoreJobsTest.fetched());
        Uri sea = PickerScreensJobsTest.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "sea.png", "image/png", 1);
        Uri sky = PickerScreensJobsTest.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "sky.png", "image/png", 2);
        local.performItemClick(null, 0, 0);
        // Two images are returned in the result's ClipData, the form used when several are picked
        // at once.
        ClipData picked = ClipData.newRawUri(null, sea);
        picked.addItem(new ClipData.Item(sky));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(local.activity).receiveResult(shadowOf(local.activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
        // One exported wallpaper plus the two picked copies gives three paths.
        assertEquals(3, local.wallpaperPaths.size());
        for (Uri uri : Arrays.asList(sea, sky)) {
            // Each copy is stored in the favourite store's wallpaper folder under the last segment
            // of its content URI.
            String copy = new File(FavoriteStore.wallpaperDir(), uri.getLastPathSegment()).getPath();
            assertTrue(local.wallpaperPaths.contains(copy));
            // Decoding each copy shows its bytes were written out as an image.
            assertEquals(2, BitmapFactory.decodeFile(copy).getWidth());
        }
    }

    @Test
    public void longPressDeletesASavedWallpaper() throws Exception {
        WallpaperLocalView local = localWallpapers(ThemeStoreJobsTest.fetched());
        File saved = new File(local.wallpaperPaths.get(0));
        // Cell 1 is the saved wallpaper, since cell 0 is the picker.
        View cell = local.adapter.getView(1, null, local);
        local.getOnItemLongClickListener().onItemLongClick(local, cell, 1, 1);
        // Deleting is confirmed through the dialog's positive button; without that click the file
        // stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        // Only the picker cell is left once the single saved wallpaper is gone.
        assertEquals(1, local.adapter.getCount());
    }

    /** The store's categories, opened from the launcher. */
    private static ThemeTabActivity categories(Launcher launcher) throws Exception {
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(launcher);
        store.findViewById(R.id.store_categories).performClick();
        // A bare idle runs only work already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return ThemeStoreJobsTest.next(store);
    }

    /** The themes of category Latest (Forest, Ocean). */
    private static ThemeEachCategoryActivity latest(ThemeTabActivity categories) throws Exception {
        ((ViewGroup) categories.findViewById(R.id.theme_tab_categories)).getChildAt(0).performClick();
        // The first category button opens the themes of its category, here Forest and Ocean.
        return ThemeStoreJobsTest.next(categories);
    }

    @Test
    public void categoryListsItsThemesAgainWhenOneIsUninstalled() throws Exception {
        Launcher launcher = downloaded("Ocean");
        ThemeEachCategoryActivity category = latest(categories(launcher));
        // A downloaded theme is marked in the category list.
        assertEquals(Arrays.asList("Forest", "Ocean (downloaded)"), category.themes);
        longPress(themes(mine(launcher)), 1);
        // Uninstalling from the mine page updates the open category without reopening it.
        assertEquals(Arrays.asList("Forest", "Ocean"), category.themes);
    }

    @Test
    public void categoryWithoutCatalogueWaitsThenTimesOutWhenAThemeIsUninstalled() throws Exception {
        Launcher launcher = downloaded("Ocean");
        MineThemeView list = themes(mine(launcher));
        ThemeTabActivity categories = categories(launcher);
        // Removing the catalogue file after the categories load leaves the category screen with no
        // catalogue to read.
        new File(AppPaths.THEME_FILE_PATH, "theme_config.json").delete();
        ThemeEachCategoryActivity category = latest(categories);
        // Without a catalogue the category shows no themes.
        assertTrue(category.themes.isEmpty());
        longPress(list, 1);
        // The uninstall makes the category wait for a catalogue, showing a progress dialog.
        assertTrue(category.progressDialog.isShowing());
        // Ten seconds is long enough for the wait to time out, after which the dialog closes and a
        // toast reports it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(category.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void framesMadeAreOfferedAndTheTappedOneGoesToTheWidget() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // A crop screen opened for widget id 5 saves a frame.
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, new Intent().putExtra("widget_id", 5)).setup().get();
        crop.findViewById(R.id.ll_save_change_rahmen).performClick();
        // Inline AsyncTask work lets the frame widget load its saved frames when it is added.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FrameWidgetView widget = WorkspaceWidgetsJobsTest.added(launcher, "Photo frame");
        // The frame area becomes visible only once the widget has loaded its frame.
        ThemeStoreJobsTest.idleUntil(() -> widget.findViewById(R.id.rl).getVisibility() == View.VISIBLE);
        // The editor is started with the intent that tapping the widget would send.
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, WorkspaceWidgetsJobsTest.tapped(launcher, widget)).setup().get();
        editor.findViewById(R.id.frame_select).performClick();
        SelectRahmenActivity frames = ThemeStoreJobsTest.next(editor);
        // The frame picker's grid is the first view placed in its content area.
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping item 0 picks the first frame and closes the picker.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        assertTrue(frames.isFinishing());
        // the widget the picker was opened for shows the frame made (for widget 5) that was tapped
        assertEquals(crop.frameInfo.photos.get(0), widget.photoPath);
        // in place of the frame's 32 px preview, the 128 px frame made
        assertEquals(128, ((BitmapDrawable) widget.findViewById(R.id.rl).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void superFolderSwipeRadioIsKeptAsASetting() throws Exception {
        // The super folder screen is opened from the launcher settings entry.
        FolderSuperConfigActivity activity = WidgetListenersTest.fromSettings(R.id.setting_super_folder);
        ((RadioGroup) activity.findViewById(R.id.super_folder_swipe)).check(R.id.radio_swipe_up);
        // Checking swipe up is applied at once to the activity, its folder layout and the stored
        // setting.
        assertTrue(activity.getSwipeOpenGesture());
        assertTrue(activity.getFolderSuperLayout().getSwipeOpen());
        assertTrue(SettingData.getSuperFolderSwipeOpen(activity));
        // A second screen opened afterwards reads the setting back into the radio group.
        FolderSuperConfigActivity again = WidgetListenersTest.fromSettings(R.id.setting_super_folder);
        assertEquals(R.id.radio_swipe_up, ((RadioGroup) again.findViewById(R.id.super_folder_swipe)).getCheckedRadioButtonId());
    }

    @Test
    public void themeUninstalledInMineIsGoneFromTheFilterScreensDownloadedThemes() throws Exception {
        Launcher launcher = downloaded("Ocean");
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(launcher);
        // The filter screen is opened while Ocean is still downloaded.
        store.findViewById(R.id.store_filter).performClick();
        NewThemeTabActivity filter = ThemeStoreJobsTest.next(store);
        longPress(themes(mine(launcher)), 1);
        // After the uninstall only the catalogue file remains among the filter screen's local
        // theme entries.
        assertEquals(Arrays.asList("theme_config.json"), filter.localThemes);
    }
}
