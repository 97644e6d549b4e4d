/*
 * Drives the wallpaper cropper, the sort screen's close button and the theme filter popup through
 * real clicks under Robolectric, then checks what each click left behind. The cropper tests start
 * the activity on a picked file URI with async tasks run inline. After the main looper is drained,
 * they read the system wallpaper bitmap and the source URI stored in the "wallpaper_source"
 * preferences. The filter tests either open the filter tab directly, or reach it through
 * ThemeStoreJobsTest's helpers from a store opened on fetched catalogues.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensJobsTest {
    /**
     * Builds an intent aimed at cls, carrying data as its URI (null is passed where no data is
     * needed), and runs the activity through create, start, resume and visible before returning
     * it.
     */
    private static <T extends Activity> T start(Class<T> cls, Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).setData(data);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The cropper on a picked image; crops run on the calling thread. */
    private static WallpaperCropperActivity cropper() {
        // Every AsyncTask executed after this point runs synchronously inside its execute call.
        // The crop therefore finishes within performClick instead of waiting on the paused
        // background scheduler.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return start(WallpaperCropperActivity.class, Uri.fromFile(new File("/sdcard/pick.png")));
    }

    private static void assertWallpaperSetFromPick(WallpaperCropperActivity act) {
        // Runs main-thread work posted by the crop, such as its result handling, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The WallpaperManager shadow keeps the bitmap set for each flag, so a non-null
        // FLAG_SYSTEM bitmap means the system wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(act)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("file:///sdcard/pick.png", act.getSharedPreferences("wallpaper_source", Context.MODE_PRIVATE).getString("uri", null));
    }

    @Test
    public void clickRouter19_applyAsksTargetThenSetsHomeWallpaper() {
        WallpaperCropperActivity act = cropper();
        // Apply does not set the wallpaper itself; it first shows an AlertDialog that lists the
        // places to set it.
        act.findViewById(R.id.crop_apply).performClick();
        ListView targets = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks row 0 of that list; the check that follows expects this choice to set the
        // FLAG_SYSTEM wallpaper.
        shadowOf(targets).performItemClick(0);
        assertWallpaperSetFromPick(act);
    }

    @Test
    public void actionClickListener11_cropSetsWallpaper() {
        WallpaperCropperActivity act = cropper();
        // Unlike apply, crop sets the wallpaper with no target dialog, so the same check follows
        // the click directly.
        act.findViewById(R.id.crop_crop).performClick();
        assertWallpaperSetFromPick(act);
    }

    @Test
    public void actionClickListener4_closeFinishes() {
        DraggableGridViewPagerTestActivity act = start(DraggableGridViewPagerTestActivity.class, null);
        // Close must call finish, which is what makes isFinishing true.
        act.findViewById(R.id.sort_close).performClick();
        assertTrue(act.isFinishing());
    }

    /**
     * Each call clicks the filter button again and returns the newest popup the application
     * recorded. Callers must therefore check the returned instance, not a popup from an earlier
     * call.
     */
    private static PopupWindow openFilter(NewThemeTabActivity act) {
        act.findViewById(R.id.theme_filter).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void clickRouter14_filterPopupLoadsTheFetchedKeysAndMarksLastPick() throws Exception {
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(ThemeStoreJobsTest.fetched());
        store.findViewById(R.id.store_filter).performClick();
        // next builds the NewThemeTabActivity from the intent the store's filter click recorded.
        NewThemeTabActivity act = ThemeStoreJobsTest.next(store);
        // The first popup opens at once, even before the style keys have loaded.
        assertTrue(openFilter(act).isShowing());
        // The style keys fill in asynchronously from the fetched catalogue; polling until the list
        // is non-empty makes the next popup build its chips from them.
        ThemeStoreJobsTest.idleUntil(() -> !act.styles.isEmpty());
        PopupWindow second = openFilter(act);
        ((FlowLayout) second.getContentView().findViewById(R.id.filter_style)).getChildAt(1).performClick();
        // Applies with the chip at index 1 picked; the popup only closes once posted work has run.
        second.getContentView().findViewById(R.id.filter_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        FlowLayout styles = openFilter(act).getContentView().findViewById(R.id.filter_style);
        // Two chips, one for each loaded style key, so index 1 is the second key, "dark", paired
        // with the colour "blue".
        assertEquals(2, styles.getChildCount());
        assertEquals("dark", act.styles.get(1));
        assertEquals("blue", act.colors.get(1));
        // The pick is remembered as the chip index in string form, "1", and a popup opened later
        // marks chip 1 as selected.
        assertEquals("1", act.selectedStyle);
        assertTrue(styles.getChildAt(1).isSelected());
    }

    @Test
    public void clickRouter15_closeDismissesFilterPopup() {
        // Started directly, with no fetched catalogue, the popup still opens and its close button
        // dismisses it.
        PopupWindow popup = openFilter(start(NewThemeTabActivity.class, null));
        popup.getContentView().findViewById(R.id.filter_close).performClick();
        assertFalse(popup.isShowing());
    }
}
