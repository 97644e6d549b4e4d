/*
 * Robolectric tests that walk the wallpaper flows through real activities: each test clicks or
 * touches views, idles the paused main looper, then checks view state, started intents,
 * broadcasts, toasts, shared preferences, files and the shadow WallpaperManager. The private
 * helpers build on each other. wallpaperStore opens the store from the launcher, detail clicks one
 * of its rows, keptAndOpened presses a detail button, liveWallpapers and openLive go through the
 * store's third tab, and picker goes through the launcher's overview panel. Tests that apply or
 * crop first make ShadowPausedAsyncTask run tasks inline, so that work finishes within a single
 * idle.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.views.DownloadProgressButton;
import com.tcg.libgdxwallpaper.MainActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.TransformSetImageView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.task.TaskExecutor;
import favorite.FavoriteStore;
import recommend.WallpaperRecommendBottomSheetFragment;
import recommend.WallpaperRecommendFragment;
import shape.picker.LiveWallpaperFragment;
import storage.AppPaths;
import storeserver.StoreServer;

/** The store's wallpapers and live wallpapers, the set, crop and detail screens, the firework, the picker and the wallpaper wall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    /** A picture on this machine, as a gallery would hand it over. */
    private static final Uri PICTURE = Uri.fromFile(new File("stubs/storeserver/files/wallpapers/lagoon.png").getAbsoluteFile());

    /**
     * Every file, preference and string lookup in these tests goes through this application
     * context.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs whatever was posted or delayed
     * inside that window. Tests call it with 1000 to let animations and delayed runnables settle.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Down time and event time are both the current uptime, so repeated calls carry no time gaps
     * between them. The fling test needs spaced timestamps and builds its events itself instead.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The store on its wallpaper page, opened by the launcher's "More wallpapers". */
    private static KKStoreTabHostActivity wallpaperStore() throws Exception {
        // commit, unlike apply, writes before it returns, so the flag is already saved when the
        // launcher is built on the next line.
        context().getSharedPreferences("prime_rate", 0).edit().putBoolean("prime_rate_dialog_shown", true).commit();
        // fetched supplies a launcher, and its wallpaper feed's more link is what opens the store
        // on the wallpaper page.
        Launcher launcher = ThemeStoreJobsTest.fetched();
        launcher.findViewById(R.id.wallpaper_feed_more).performClick();
        return ThemeStoreJobsTest.next(launcher);
    }

    /**
     * Returns the page at index, or null while its holder is not bound yet. Callers poll it rather
     * than trusting a single read. The pager's first child is cast to RecyclerView to reach its
     * holders.
     */
    private static WallpaperPreviewItemView page(WallpaperDetailPagerActivity detail, int index) {
        // as the pager lays it out (a layout at another size would change the pages' width under a scroll)
        RecyclerView.ViewHolder holder = ((RecyclerView) detail.binding().getViewPager().getChildAt(0)).findViewHolderForAdapterPosition(index);
        // A null holder means the page is not laid out yet. Returning null lets idleUntil keep
        // waiting instead of failing on a cast.
        return holder == null ? null : (WallpaperPreviewItemView) holder.itemView;
    }

    /** The detail of the store page's wallpaper at index, its picture shown. */
    static WallpaperDetailPagerActivity detail(int index) throws Exception {
        // detail builds on wallpaperStore, so each call opens a fresh launcher and store first.
        KKStoreTabHostActivity store = wallpaperStore();
        RecyclerView list = ((WallpaperLatestView) store.currentPage).getList();
        // The rows arrive after the catalogue loads, so a non-null adapter is not enough. The
        // count must exceed index; for index 1 that means at least two rows.
        ThemeStoreJobsTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index);
        WidgetListenersTest.row(list, index).performClick();
        WallpaperDetailPagerActivity detail = ThemeStoreJobsTest.next(store);
        // Both checks are needed: a page's holder can be bound before its image has loaded.
        ThemeStoreJobsTest.idleUntil(() -> page(detail, index) != null && page(detail, index).getImage().getDrawable() != null);
        return detail;
    }

    /** The screen the detail's button opens on the picture it keeps. */
    private static <T extends Activity> T keptAndOpened(int button) throws Exception {
        // The first wallpaper is always used, which is why the callers look for the kept file
        // named dunes.png.
        WallpaperDetailPagerActivity detail = detail(0);
        detail.findViewById(button).performClick();
        // T is inferred from the caller's assignment, so a wrong type fails there with a
        // ClassCastException.
        return ThemeStoreJobsTest.next(detail);
    }

    @Test
    public void storeWallpaperPageListsTheServersWallpapersAndLiveWallpapers() throws Exception {
        // currentPage is the wallpaper page because the store was opened from the launcher's
        // wallpaper link.
        WallpaperLatestView page = (WallpaperLatestView) wallpaperStore().currentPage;
        // Row 1 is read because row 0 holds the wallpaper kept as dunes.png in the other tests.
        assertEquals("Lagoon", ((TextView) WidgetListenersTest.row(page.getList(), 1).findViewById(R.id.wallpaper_name)).getText().toString());
        LiveWallpaperFeedView live = page.findViewById(R.id.live_wallpaper_feed);
        // Both live wallpapers are listed, and the loading view is gone once they are.
        assertEquals(2, live.getWallpapers().size());
        assertEquals(View.GONE, live.getBinding().getLoadingView().getVisibility());
    }

    @Test
    public void detailPagesAmongTheWallpapersAndThumbnailsMoveIt() throws Exception {
        // The second wallpaper is opened so that the thumbnails have a page on either side to move
        // to.
        WallpaperDetailPagerActivity detail = detail(1);
        // After loading, the label still reads 100% but is hidden instead of removed.
        assertEquals("100%", page(detail, 1).getProgressText().getText().toString());
        assertEquals(View.GONE, page(detail, 1).getProgressText().getVisibility());
        RecyclerView thumbnails = detail.binding().getThumbnailList();
        View first = WidgetListenersTest.row(thumbnails, 0);
        // A down at the thumbnail list's right edge makes the pager start a fake drag, so the
        // strip steers the pager's scroll.
        touch(thumbnails, MotionEvent.ACTION_DOWN, thumbnails.getWidth() - 1, 1);
        assertTrue(detail.binding().getViewPager().isFakeDragging());
        first.performClick();
        // One second lets the pager's scroll animation finish before its position is read.
        idleFor(1000);
        assertEquals(0, detail.binding().getViewPager().getCurrentItem());
        assertEquals(0, detail.getPageScrollX());
        WidgetListenersTest.row(thumbnails, 1).performClick();
        idleFor(1000);
        // Each page is one screen wide, so reaching thumbnail 1 scrolls by widthPixels; with
        // widthPixels 480 the scroll would read 480.
        assertEquals(detail.getDm().widthPixels, detail.getPageScrollX());
    }

    @Test
    public void detailDownloadShowsItsProgressThenKeepsThePicture() throws Exception {
        WallpaperDetailPagerActivity detail = detail(0);
        DownloadProgressButton button = detail.findViewById(R.id.detail_download);
        // One click starts the download; the wait below polls the button's state code until it
        // reaches 3, and at that point its progress must read 100.
        button.performClick();
        ThemeStoreJobsTest.idleUntil(() -> button.getState() == 3);
        assertEquals(100, button.getProgress());
        // DispatchRunnable 20 told the button, and dropped its listener at 100 percent
        assertTrue(download.ProgressListeners.listeners.isEmpty());
        // The label changes to Downloaded only after the listener has been dropped.
        assertEquals("Downloaded", button.getText().toString());
        File kept = WallpaperSetActivity.wallpaperFile("dunes.png");
        // The file can be written after the button reports done, so its existence is waited for
        // separately.
        ThemeStoreJobsTest.idleUntil(kept::exists);
        assertTrue(kept.exists());
    }

    @Test
    public void detailSheetDraggedDownSettlesWithItsThumbnailsInSight() throws Exception {
        WallpaperDetailPagerActivity detail = detail(0);
        View sheet = detail.findViewById(R.id.detail_sheet);
        ViewGroup parent = (ViewGroup) sheet.getParent();
        // lowest is how far the sheet can drop while its thumbnail row stays on screen. With a
        // sheet of 600 and thumbnails of 100, that is 500.
        float lowest = sheet.getHeight() - detail.binding().getThumbnailList().getHeight();
        float y = sheet.getBottom() - 10;
        // The down lands 10 pixels above the sheet's bottom edge, on the parent, which handles the
        // drag.
        touch(parent, MotionEvent.ACTION_DOWN, 10, y);
        // A short 30 pixel step comes first, then the move to three quarters of lowest.
        touch(parent, MotionEvent.ACTION_MOVE, 10, y + 30);
        touch(parent, MotionEvent.ACTION_MOVE, 10, y + lowest * 0.75f);
        touch(parent, MotionEvent.ACTION_UP, 10, y + lowest * 0.75f);
        // Right after the up, the sheet sits where the finger left it; with lowest 500 that is
        // 375, within one pixel.
        assertEquals(lowest * 0.75f, sheet.getTranslationY(), 1f);
        idleFor(1000);
        // After idling, the sheet has moved on to lowest instead of staying at the release point,
        // which keeps the thumbnails visible.
        assertEquals(lowest, sheet.getTranslationY(), 0.5f);
    }

    @Test
    public void detailSetKeepsThePictureAndTheSetScreenSetsItOnBothScreens() throws Exception {
        // Pressing set keeps the picture before the set screen opens, and that screen's intent
        // data points at the kept file.
        WallpaperSetActivity set = keptAndOpened(R.id.detail_set);
        File kept = WallpaperSetActivity.wallpaperFile("dunes.png");
        assertEquals(Uri.fromFile(kept), set.getIntent().getData());
        assertTrue(kept.exists());
        // Makes AsyncTasks run on the calling thread, so the apply click's work finishes within
        // the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        set.findViewById(R.id.set_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.applied);
        assertTrue(set.isFinishing());
        // Applying from this screen fills both the system and the lock wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_LOCK));
        // The kept file's Uri is saved as the wallpaper's source under wallpaper_source.
        assertEquals(Uri.fromFile(kept).toString(), set.getSharedPreferences("wallpaper_source", 0).getString("uri", null));
    }

    @Test
    public void setScreenFlingAnimatesTheScaleTowardsTheLargest() throws Exception {
        WallpaperSetActivity set = keptAndOpened(R.id.detail_set);
        TransformSetImageView image = set.imageView;
        long start = SystemClock.uptimeMillis();
        // These four x positions, 80 pixels apart at a fixed y of 400, form a leftward swipe.
        float[] xs = {300, 220, 140, 60};
        for (int i = 0; i < xs.length; i++) {
            // The first event is a down, the last an up, and the two between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The times start at start plus i times 10, so the swipe covers 240 pixels in 30 ms;
            // all events share start as their down time.
            image.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, action, xs[i], 400, 0));
        }
        // The animator exists as soon as the up is handled, before any idling.
        assertNotNull(image.scaleAnimator);
        idleFor(1000);
        assertEquals(1f, image.scale, 0.01f);
        // After it finishes, the scale rests at 1 and the animator field is cleared.
        assertNull(image.scaleAnimator);
    }

    @Test
    public void detailCropOpensTheCropperOnTheKeptPicture() throws Exception {
        // This is set before the cropper opens, so every AsyncTask it starts from then on runs
        // inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WallpaperCropperActivity cropper = keptAndOpened(R.id.detail_crop);
        cropper.findViewById(R.id.crop_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(cropper)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Cropping saves the same source Uri as the set screen does, the kept dunes.png.
        assertEquals(Uri.fromFile(WallpaperSetActivity.wallpaperFile("dunes.png")).toString(),
                cropper.getSharedPreferences("wallpaper_source", 0).getString("uri", null));
    }

    /**
     * Clicking the store page's categories entry opens the tab screen; next returns it.
     */
    private static WallpaperTabActivity wallpaperTabs() throws Exception {
        KKStoreTabHostActivity store = wallpaperStore();
        store.currentPage.findViewById(R.id.wallpaper_categories).performClick();
        return ThemeStoreJobsTest.next(store);
    }

    @Test
    public void storeCategoriesOpenTheWallpaperTabsWhoseRipplesSwitchPages() throws Exception {
        WallpaperTabActivity tabs = wallpaperTabs();
        // The screen opens with tab 1 selected.
        assertEquals(1, tabs.selectedTab);
        tabs.findViewById(R.id.wallpaper_tab_latest).performClick();
        // The latest tab's click is read from the static currentTab, while the recommend click
        // below is read from the instance's selectedTab.
        assertEquals(0, WallpaperTabActivity.currentTab);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.wallpaper_tab_latest_page).getVisibility());
        tabs.findViewById(R.id.wallpaper_tab_recommend).performClick();
        assertEquals(1, tabs.selectedTab);
        assertEquals(View.GONE, tabs.findViewById(R.id.wallpaper_tab_latest_page).getVisibility());
    }

    @Test
    public void wallpaperTabsLeftOpenListTheWallpapersOnceTheirCatalogueArrives() throws Exception {
        KKStoreTabHostActivity store = wallpaperStore();
        // Deleting the catalogue after the store has opened leaves the tab screen nothing to list.
        new File(context().getFilesDir(), "wallpapers.json").delete();
        store.currentPage.findViewById(R.id.wallpaper_categories).performClick();
        // The activity is built from the started intent instead of through next, so the test keeps
        // the controller it needs to pause and stop it.
        ActivityController<WallpaperTabActivity> tabs = Robolectric.buildActivity(WallpaperTabActivity.class, shadowOf(store).getNextStartedActivity()).setup();
        RecyclerView latest = tabs.get().findViewById(R.id.wallpaper_latest_list);
        assertEquals(0, latest.getAdapter().getItemCount());
        // the user goes home, where the launcher fetches the catalogues again
        tabs.pause().stop();
        Robolectric.buildActivity(Launcher.class).setup();
        // The list being watched belongs to the stopped tab screen, so it fills even while another
        // activity is in front.
        ThemeStoreJobsTest.idleUntil(() -> latest.getAdapter().getItemCount() > 0);
        assertEquals(2, latest.getAdapter().getItemCount());
    }

    @Test
    public void wallpaperTabsStoreButtonReturnsToTheStoreAnd3dAsksForTheLiveWallpapers() throws Exception {
        WallpaperTabActivity tabs = wallpaperTabs();
        tabs.findViewById(R.id.wallpaper_tab_store).performClick();
        Intent store = shadowOf(tabs).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        // The store is reopened on its WALLPAPER tab.
        assertEquals("WALLPAPER", store.getStringExtra("tab"));
        tabs.findViewById(R.id.wallpaper_tab_3d).performClick();
        // Only the last broadcast sent through the application is checked, the one the 3d click
        // just sent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("open_wallpaper3d", open.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(tabs.getPackageName(), open.getPackage());
    }

    @Test
    public void recommendedSectionsOpenTheirWallpapersInABottomSheet() throws Exception {
        WallpaperTabActivity tabs = wallpaperTabs();
        tabs.findViewById(R.id.wallpaper_tab_more).performClick();
        // Idling lets the sheet's fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperRecommendBottomSheetFragment sheet = (WallpaperRecommendBottomSheetFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag("WallpaperRecommendBottomSheetFragment");
        // The more button opens the sheet with type 3, listing two wallpapers in its first child.
        assertEquals(3, sheet.getType());
        assertEquals(2, ((RecyclerView) ((ViewGroup) sheet.getView()).getChildAt(0)).getAdapter().getItemCount());
        // dismissNow removes the sheet at once, so the next lookup can only find a sheet opened by
        // the next click.
        sheet.dismissNow();
        WallpaperRecommendFragment recommend = (WallpaperRecommendFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.wallpaper_tab_recommend_page);
        ((ViewGroup) recommend.getView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (WallpaperRecommendBottomSheetFragment) tabs.getSupportFragmentManager().findFragmentByTag("WallpaperRecommendBottomSheetFragment");
        // The section view the recommend page holds is itself moved into the reopened sheet.
        assertEquals(sheet.getView(), recommend.getRecommendSectionView().getParent());
    }

    /**
     * The store tab at position 2 opens the live wallpaper screen; idling lets its pager attach
     * its fragments.
     */
    private static LiveWallpaperActivity liveWallpapers() throws Exception {
        KKStoreTabHostActivity store = wallpaperStore();
        ((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(2).performClick();
        LiveWallpaperActivity live = ThemeStoreJobsTest.next(store);
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    @Test
    public void storeLiveTabListsTheLiveWallpapersAndTheirCategoriesWhoseRipplesSwitchPages() throws Exception {
        LiveWallpaperActivity live = liveWallpapers();
        LiveWallpaperFragment fragment = (LiveWallpaperFragment) live.getSupportFragmentManager().findFragmentByTag("f0");
        // Its first fragment lists two live wallpapers, and its first category is Particles.
        assertEquals(2, fragment.getItems().size());
        assertEquals("Particles", ((TextView) fragment.getCategoryView().getChildAt(0)).getText().toString());
        fragment.getView().findViewById(R.id.live_tab_categories).performClick();
        // The categories and all buttons move the fragment's inner pager to 1 and back to 0.
        assertEquals(1, fragment.binding.getViewPager().getCurrentItem());
        fragment.getView().findViewById(R.id.live_tab_all).performClick();
        assertEquals(0, fragment.binding.getViewPager().getCurrentItem());
        // The outer pager is moved without animation, so the home click's reset to 0 can be
        // checked right away on both the pager and the tab bar.
        live.binding.getViewPager().setCurrentItem(1, false);
        live.findViewById(R.id.live_home).performClick();
        assertEquals(0, live.binding.getViewPager().getCurrentItem());
        assertEquals(0, live.binding.getTabBar().getSelectedTabPosition());
    }

    @Test
    public void liveOptionsDialogStoresTheOptionPicked() throws Exception {
        LiveWallpaperActivity live = liveWallpapers();
        live.findViewById(R.id.live_options).performClick();
        // The options list is the first child of the latest dialog's custom container.
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        shadowOf(options).performItemClick(2);
        // The clicked position, 2, is stored as the option, and readOption returns it.
        assertEquals(2, LiveWallpaperActivity.readOption(live));
    }

    @Test
    public void wallpaperPagesLiveMoreOpensTheStoresLiveTab() throws Exception {
        KKStoreTabHostActivity store = wallpaperStore();
        store.currentPage.findViewById(R.id.live_wallpaper_feed_more).performClick();
        // The live feed's more link opens the store on its LIVE_WALLPAPER tab.
        assertEquals("LIVE_WALLPAPER", shadowOf(store).getNextStartedActivity().getStringExtra("tab"));
    }

    /** The live wallpaper at index of the live store's list, opened. */
    private static <T extends Activity> ActivityController<T> openLive(int index) throws Exception {
        LiveWallpaperActivity live = liveWallpapers();
        LiveWallpaperFragment fragment = (LiveWallpaperFragment) live.getSupportFragmentManager().findFragmentByTag("f0");
        // The live list is the first row of the fragment pager's RecyclerView, so two lookups are
        // needed to reach its items.
        RecyclerView list = (RecyclerView) WidgetListenersTest.row((RecyclerView) fragment.binding.getViewPager().getChildAt(0), 0);
        WidgetListenersTest.row(list, index).performClick();
        Intent intent = shadowOf(live).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume before it is handed back.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void fireworkDownloadsItsEffectsOnceThenTapsLaunchRockets() throws Exception {
        ActivityController<MainActivity> controller = openLive(0);
        MainActivity firework = controller.get();
        firework.findViewById(R.id.firework_download).performClick();
        // The first click sets pending while the effects download.
        assertTrue(firework.pending);
        firework.findViewById(R.id.firework_download).performClick();
        // A second click while pending starts nothing and shows the download_busy toast.
        assertEquals(context().getString(R.string.download_busy), ShadowToast.getTextOfLatestToast());
        ThemeStoreJobsTest.idleUntil(() -> !firework.pending);
        app.firework.FireworkRenderer renderer = firework.wallpaper.renderer;
        assertNotNull(renderer.getExplosionTexture());
        // The actor count is taken after the download, so the touch's effect is measured from that
        // count.
        int actors = renderer.stage.getActors().size;
        touch(firework.findViewById(R.id.firework_view), MotionEvent.ACTION_DOWN, 100, 100);
        ThemeStoreJobsTest.idleUntil(() -> renderer.getPendingParticles().size() == 1);
        // One touch adds two actors to the stage and queues one particle.
        assertEquals(actors + 2, renderer.stage.getActors().size);
        // The queued particle's image sits in the renderer's particle directory, under a name
        // starting with b.
        assertTrue(renderer.getPendingParticles().get(0).getImagePath().startsWith(renderer.getParticleDir() + "/b"));
        // Destroying the controller ends the activity's lifecycle before the test returns.
        controller.destroy();
    }

    @Test
    public void fireworkBackgroundPickBecomesItsBackgroundAndTheSelectedOne() throws Exception {
        ActivityController<MainActivity> controller = openLive(0);
        MainActivity firework = controller.get();
        // pick delivers the picture as the result for the background button.
        MediaScreensJobsTest.pick(firework, firework.findViewById(R.id.firework_background), new Intent().setData(PICTURE));
        ThemeStoreJobsTest.idleUntil(() -> firework.controller.adapter.selected != null);
        // The picture is copied to firework_bg.png in the files directory. That copy's path, not
        // the gallery Uri, is what the adapter, renderer and preference all hold.
        String copy = new File(firework.getFilesDir(), "firework_bg.png").getPath();
        assertEquals(copy, firework.controller.adapter.selected);
        assertEquals(copy, firework.wallpaper.renderer.getBackgroundPath());
        assertEquals(copy, PreferenceManager.getDefaultSharedPreferences(firework).getString("firework_bg_url", null));
        controller.destroy();
    }

    @Test
    public void liveEffectPreviewAppliesTheSensitivityTried() throws Exception {
        // The explicit type argument is needed because chaining get() leaves nothing to infer T
        // from.
        PreviewActivity preview = WallpaperJobsTest.<PreviewActivity>openLive(1).get();
        ((SeekBar) preview.findViewById(R.id.preview_sensitivity)).setProgress(40);
        preview.findViewById(R.id.preview_apply).performClick();
        assertTrue(preview.applied);
        assertEquals(0.4f, PreferenceManager.getDefaultSharedPreferences(preview).getFloat("parallax_wallpaper_sensitivity_x", 0), 0.001f);
    }

    /** The launcher's wallpaper picker, opened from its overview menu. */
    static WallpaperPickerActivity picker() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // A long click on the workspace opens the overview panel that holds the wallpaper button.
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.wallpaper_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result, so its intent is taken from the result-started
        // record.
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
    }

    @Test
    public void pickerLoadsAKeptOrAGalleryPictureThenOpensTheCropScreenOnIt() throws Exception {
        // A picture is kept first so that the picker's kept list has an entry to click.
        keptAndOpened(R.id.detail_set);
        WallpaperPickerActivity picker = picker();
        // Set stays disabled until a picture has loaded.
        assertFalse(picker.findViewById(R.id.picker_set).isEnabled());
        ((ViewGroup) picker.findViewById(R.id.picker_kept)).getChildAt(0).performClick();
        // Each load enables the set button, so the wait is repeated after the gallery pick.
        ThemeStoreJobsTest.idleUntil(() -> picker.wallpaperButtonEnabled);
        MediaScreensJobsTest.pick(picker, picker.findViewById(R.id.picker_gallery), new Intent().setData(PICTURE));
        ThemeStoreJobsTest.idleUntil(() -> picker.wallpaperButtonEnabled);
        picker.findViewById(R.id.picker_set).performClick();
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(WallpaperCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the last picture picked, the gallery one, not the kept one.
        assertEquals(PICTURE, crop.getData());
    }

    @Test
    public void cropScreenShowsItsProgressWhileASlowLoadRunsThenSetsThePicture() throws Exception {
        CountDownLatch slow = new CountDownLatch(1);
        // Queues a task on TaskExecutor that blocks on the latch before the crop screen starts its
        // load. This holds the load back until countDown runs.
        TaskExecutor.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        WallpaperCropActivity crop = Robolectric.buildActivity(WallpaperCropActivity.class,
                new Intent(context(), WallpaperCropActivity.class).setData(PICTURE)).setup().get();
        // Just over a second of idling runs the main looper's delayed work while the load is still
        // held back, and the progress view is shown.
        idleFor(1100);
        assertEquals(View.VISIBLE, crop.progressView.getVisibility());
        slow.countDown();
        // A null current load request marks the load as done, and the progress view is hidden
        // again.
        ThemeStoreJobsTest.idleUntil(() -> crop.getCurrentLoadRequest() == null);
        assertEquals(View.GONE, crop.progressView.getVisibility());
        crop.findViewById(R.id.crop_set).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper from the crop screen applies the system bitmap and finishes the
        // screen.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void pickerLeadsThroughTheWallGuideToTheWallWhosePicksAreCopiedAndSet() throws Exception {
        WallpaperPickerActivity picker = picker();
        picker.findViewById(R.id.picker_wall).performClick();
        Activity guide = ThemeStoreJobsTest.next(picker);
        guide.findViewById(R.id.guide_next).performClick();
        // The guide's next button finishes the guide as it starts the wall.
        assertTrue(guide.isFinishing());
        WallpaperWallPreviewActivity wall = ThemeStoreJobsTest.next(guide);
        wall.findViewById(R.id.set_wallpaper).performClick();
        // Setting with no pictures only shows the wallpaper_wall_empty toast.
        assertEquals(context().getString(R.string.wallpaper_wall_empty), ShadowToast.getTextOfLatestToast());
        MediaScreensJobsTest.pick(wall, wall.findViewById(R.id.pick_button), new Intent().setData(PICTURE));
        // The wait ends once the preview list's load helper reports it has loaded.
        ThemeStoreJobsTest.idleUntil(() -> wall.binding.previewList.loadHelper.loaded);
        File copy = new File(wall.wallpaperPaths.get(0));
        assertEquals(new File(wall.getExternalFilesDir(null), "wallpaper_wall"), copy.getParentFile());
        // Picks are copied into the wallpaper_wall folder under external files; the equal lengths
        // check that the copy holds as many bytes as the source.
        assertEquals(new File(PICTURE.getPath()).length(), copy.length());
        assertEquals(View.GONE, wall.binding.loadingView.getVisibility());
        assertEquals(1, wall.adapter.getItemCount());
        wall.findViewById(R.id.set_wallpaper).performClick();
        Intent set = shadowOf(wall).getNextStartedActivity();
        // With one picture in place, set asks the system to change the live wallpaper to
        // WallpaperWallServices.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(WallpaperWallServices.class.getName(),
                ((android.content.ComponentName) set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    @Test
    public void searchWallpaperTabFindsLikesAndOpensWallpapers() throws Exception {
        ThemeSearchMainActivity search = WidgetListenersTest.themeSearch();
        search.binding().tabWallpaper.performClick();
        search.binding().searchInput.setText("n");
        // The query n matches two wallpapers.
        assertEquals(2, search.getWallpaperList().size());
        View card = WidgetListenersTest.row(search.binding().wallpaperResult, 0);
        card.findViewById(com.welrovan.theme.R.id.like_icon).performClick();
        // Liking the first card raises its count to 4 and records its Uri as a favorite.
        assertEquals("4", ((TextView) card.findViewById(com.welrovan.theme.R.id.like_count_text)).getText().toString());
        assertTrue(FavoriteStore.isFavorite(search, search.getWallpaperList().get(0).getWallpaperUri()));
        search.binding().tabTheme.performClick();
        search.binding().tabWallpaper.performClick();
        // Switching to the theme tab and back reloads the list, which then holds one wallpaper.
        assertEquals(1, search.getWallpaperList().size());
        WidgetListenersTest.row(search.binding().wallpaperResult, 0).findViewById(com.welrovan.theme.R.id.wallpaper_image).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a card's image opens the detail pager with that wallpaper's info, id w1.
        assertEquals("w1", ((beans.WallpaperInfo) detail.getSerializableExtra("wallpaper_info")).getId());
    }

    @Test
    public void launcherFeedsReloadOnceTheStoresCataloguesArrive() throws Exception {
        // The server listens on the port taken from the store_url string.
        StoreServer.start(Uri.parse(context().getString(R.string.store_url)).getPort());
        kotlin.io.FilesKt.deleteRecursively(new File(AppPaths.THEME_FILE_PATH));
        // Deleting the theme files and both catalogues makes the launcher start with nothing
        // cached.
        new File(context().getFilesDir(), "wallpapers.json").delete();
        new File(context().getFilesDir(), "decorations.json").delete();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).create();
        RecyclerView themes = controller.get().findViewById(R.id.theme_feed);
        RecyclerView wallpapers = controller.get().findViewById(R.id.wallpaper_feed);
        // After create alone, the wallpaper feed is still empty.
        assertEquals(0, wallpapers.getAdapter().getItemCount());
        controller.start().resume().visible();
        // decorations.json was deleted above, so its reappearance marks the fetch as done.
        ThemeStoreJobsTest.idleUntil(() -> new File(context().getFilesDir(), "decorations.json").exists());
        assertNotEquals(0, themes.getChildCount());
        assertEquals(2, wallpapers.getAdapter().getItemCount());
        // the feed's first theme, liked in the store, shows liked on the feed once the catalogues arrive again
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(controller.get());
        WidgetListenersTest.row(((com.welrovan.theme.store.ThemeLatestView) store.currentPage).getRecyclerView(), 0)
                .findViewById(com.welrovan.theme.R.id.like_layout).performClick();
        // getDrawable returns a new Drawable on every call, so the liked icon is recognised by its
        // shared ConstantState, not by identity.
        android.graphics.drawable.Drawable.ConstantState liked = context().getDrawable(com.welrovan.theme.R.drawable.icon_value_love).getConstantState();
        java.util.function.BooleanSupplier shown = () -> themes.findViewHolderForAdapterPosition(0) != null && liked.equals(((android.widget.ImageView)
                themes.findViewHolderForAdapterPosition(0).itemView.findViewById(com.welrovan.theme.R.id.like_icon)).getDrawable().getConstantState());
        // A like made in the store does not reach the feed until the catalogues are fetched again.
        assertFalse(shown.getAsBoolean());
        // the launcher started again fetches the catalogues again
        Robolectric.buildActivity(Launcher.class).setup();
        // Building a second launcher triggers that fetch, after which the feed's first theme shows
        // as liked.
        ThemeStoreJobsTest.idleUntil(shown);
        assertTrue(shown.getAsBoolean());
    }
}
