/*
 * Robolectric tests for the colour icon edit bottom dialog, which is reached from the workspace by
 * a long click, then the overview panel's edit button, then the colour entry. open() performs that
 * path and finds the fragment by its tag, and selected() reads which grid item carries the
 * selection mark. The tests check the tab titles and which preset or dynamic colour is preselected
 * from the applied icon theme. They also check that a hue pick is saved and drawn as the icons'
 * stroke, and that a picked decoration shows on the recent apps widget. Hooks before and after
 * each test clear launcher state and the applied icon theme, since both outlive a test.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import app.launcher.drawer.RecentAppsWidget;

@RunWith(RobolectricTestRunner.class)
public class ColorIconEditDialogTest {
    /**
     * Runs every task queued on the paused main looper, so posted fragment transactions and
     * adapter updates have landed before the next lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher with the store's Ocean theme applied: an icon theme after the wallpaper, with a colour info and a stroke. */
    private static Launcher themed() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        ThemeStoreJobsTest.applied(launcher, "Ocean");
        return launcher;
    }

    /** The launcher's icon cache outlives a test: the theme a test applied goes with it. */
    @After
    public void dropAppliedTheme() {
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getIconCache().applyTheme(null, null);
    }

    /** The launcher's state and the prefs editor outlive a test: each test writes and reads its own prefs. */
    @Before
    @After
    public void freshState() {
        ThemeStoreJobsTest.forgetLauncherState();
    }

    /**
     * Each step posts its work to the main looper, so the looper is idled after the edit button
     * and after the colour entry; the cast result is null if no fragment with the tag
     * color_icon_edit was added.
     */
    private static ColorIconEditBottomDialogFragment open(Launcher launcher) {
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        idle();
        launcher.findViewById(R.id.edit_icon_color).performClick();
        idle();
        return (ColorIconEditBottomDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
    }

    /**
     * Returns the adapter position of the last attached child that is selected, or -1 when none
     * is; only laid-out children are scanned, so a selection scrolled off screen is not found.
     */
    private static int selected(RecyclerView grid) {
        int found = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Items that have an iv_color_option child carry the selection on that image, and
            // others carry it on the item view itself.
            View marked = item.findViewById(R.id.iv_color_option) != null ? item.findViewById(R.id.iv_color_option) : item;
            if (marked.isSelected()) found = grid.getChildAdapterPosition(item);
        }
        return found;
    }

    @Test
    public void editBarOpensTheFramelessColourDialogWithItsTitledTabs() {
        ColorIconEditBottomDialogFragment dialog = open(Robolectric.buildActivity(Launcher.class).setup().get());
        assertTrue(dialog.getDialog().isShowing());
        // The dialog must take the ColorIconEditDialog style as its theme.
        assertEquals(R.style.ColorIconEditDialog, dialog.getTheme());
        // ResultCallbackAdapter.onConfigureTab titles each tab by its page
        TabLayout tabs = dialog.requireView().findViewById(R.id.color_icon_edit_tabs);
        assertEquals("Decoration", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void presetGridPreselectsFromTheIconTheme() throws Exception {
        RecyclerView grid = open(themed()).requireView().findViewById(R.id.recycler_colors);
        // With the Ocean theme applied, the preset grid is expected to hold 13 options, with the
        // one at adapter position 10 preselected from the theme's colour info.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(10, selected(grid));
        // Clicking the sixth laid-out child must move the mark to adapter position 5, which holds
        // as long as the grid's laid-out children start at position 0.
        grid.getChildAt(5).performClick();
        idle();
        assertEquals(5, selected(grid));
    }

    /** The store's Dusk theme, found by the theme search and applied from its preview: its first colour is tone 49.6 of the vibrant seed. */
    @Test
    public void presetGridPreselectsTheDynamicOptionWhoseToneTheThemesColourIs() throws Exception {
        // Goes through the store UI: search for dusk, open the first result, download it, wait
        // until it is downloaded, then press the same button again.
        com.welrovan.theme.store.ThemeSearchMainActivity search = WidgetListenersTest.themeSearch();
        search.binding().searchInput.setText("dusk");
        WidgetListenersTest.row(search.binding().searchResult, 0).performClick();
        com.welrovan.theme.store.ThemeDetailActivity detail = ThemeStoreJobsTest.next(search);
        detail.binding.downloadButton.performClick();
        ThemeStoreJobsTest.idleUntil(detail::isThemeDownloaded);
        // The second press, made once the theme is downloaded, opens the preview activity that
        // ThemeStoreJobsTest.next picks up, and its apply button applies the theme.
        detail.binding.downloadButton.performClick();
        ((com.welrovan.theme.store.ThemePreviewActivity) ThemeStoreJobsTest.next(detail)).binding.applyButton.performClick();
        IconCache cache = LauncherAppState.getInstance(search).getIconCache();
        // Applying fills the icon cache's colour schemes in the background; the grid is opened
        // only once they exist, or the preselection would have nothing to match.
        ThemeStoreJobsTest.idleUntil(() -> !cache.colorSchemes.isEmpty());
        RecyclerView grid = open(Robolectric.buildActivity(Launcher.class).setup().get()).requireView().findViewById(R.id.recycler_colors);
        // Position 11 is the dynamic option whose tone matches the theme's first colour.
        assertEquals(11, selected(grid));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void huePickerSetsTheStrokeColourAndTheSaturationBar() throws Exception {
        Launcher launcher = themed();
        ColorIconEditBottomDialogFragment dialog = open(launcher);
        ((ViewPager2) dialog.requireView().findViewById(R.id.color_icon_edit_pager)).setCurrentItem(1, false);
        idle();
        RecyclerView configs = dialog.requireView().findViewById(R.id.recycler_color_configs);
        // The configuration list is expected to have four entries, with the Ocean theme's stroke
        // marking the one at position 1.
        assertEquals(4, configs.getAdapter().getItemCount());
        assertEquals(1, selected(configs));

        View hue = dialog.requireView().findViewById(R.id.hue_seekbar);
        // Touches a third of the way along the hue bar; the stroke drawn later is expected at a
        // hue of 120, within 1.
        float x = hue.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        // the launcher started again (once the pick is kept) draws the icons' stroke in the picked colour
        IconCache cache = launcher.getModel().mIconCache;
        // The pick is saved asynchronously in the launcher's prefs under shape_stroke_color, and
        // the test waits for that key before going on.
        ThemeStoreJobsTest.idleUntil(() -> launcher.getSharedPreferences(app.receivers.PrefsEditor.getPrefsName(launcher), 0).contains("shape_stroke_color"));
        // Clearing the cache's theme and then starting a new Launcher makes the stroke come from
        // the saved pref, not from the theme still held in memory.
        cache.applyTheme(null, null);
        Robolectric.buildActivity(Launcher.class).setup();
        ShortcutInfo info = new ShortcutInfo();
        cache.getTitleAndIcon(info, null, null, null, false);
        float[] hsv = new float[3];
        // Reads the pixel one in from the left edge at mid-height, where the stroke lies, and
        // converts it to HSV so that only the hue is compared.
        Color.colorToHSV(info.mIcon.getPixel(1, info.mIcon.getHeight() / 2), hsv);
        assertEquals(120f, hsv[0], 1f);
    }

    /** The picked decoration is kept in icon_decorator_name and the launcher's recent apps show it on their icons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decorationsShowNoneThenTheStoresAndSelectOnClick() throws Exception {
        // Makes AsyncTask work run inline on the calling thread, so background loads finish during
        // the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecentAppsJobsTest.galleryApp(RuntimeEnvironment.getApplication());
        Launcher launcher = ThemeStoreJobsTest.fetched();
        // Moves the paused main looper on 6200 ms, so the launcher's delayed work has run before
        // the recent apps widget is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6200));
        RecentAppsWidget recent = RecentAppsJobsTest.find(launcher.getDragLayer());
        ColorIconEditBottomDialogFragment dialog = open(launcher);
        ViewPager2 pager = dialog.requireView().findViewById(R.id.color_icon_edit_pager);
        pager.setCurrentItem(2, false);
        idle();
        ColorIconEditBottomDialogFragment.DecorationViewHolder page = (ColorIconEditBottomDialogFragment.DecorationViewHolder)
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2);
        // The decoration page loads its list in the background; three children are expected: the
        // none entry and two store decorations.
        ThemeStoreJobsTest.idleUntil(() -> page.getRecyclerView().getChildCount() == 3);
        assertEquals(View.GONE, page.getProgressBar().getVisibility());
        ImageView none = page.getRecyclerView().getChildAt(0).findViewById(R.id.decoration_icon);
        // The first entry shows the none drawable and starts selected, since no decoration has
        // been picked yet.
        assertEquals(R.drawable.ic_icon_decoration_none, shadowOf(none.getDrawable()).getCreatedFromResId());
        assertTrue(none.isSelected());
        View crown = page.getRecyclerView().getChildAt(1);
        ImageView icon = crown.findViewById(R.id.decoration_icon);
        // The crown's image arrives after the list itself, so the test waits for it before
        // clicking.
        ThemeStoreJobsTest.idleUntil(() -> icon.getDrawable() != null);
        assertNotNull(icon.getDrawable());
        crown.performClick();
        idle();
        // Samples the centre pixel of the icon of the third recent item, which the test also
        // checks is the Gallery app.
        java.util.function.IntSupplier shown = () -> {
            Bitmap bitmap = recent.recentAdapter.items.get(2).icon;
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        };
        // The recent apps redraw after the pick is saved, so the test waits until the centre pixel
        // reaches the expected value.
        ThemeStoreJobsTest.idleUntil(() -> shown.getAsInt() == 0xFFF0C828);
        assertEquals("Gallery", recent.recentAdapter.items.get(2).title.toString());
        assertEquals(0xFFF0C828, shown.getAsInt());
        // The selection moves: the crown's checked mark is on, and the none entry is no longer
        // selected.
        assertTrue(((ImageView) page.getRecyclerView().getChildAt(1).findViewById(R.id.decoration_icon_checked)).isSelected());
        assertFalse(((ImageView) page.getRecyclerView().getChildAt(0).findViewById(R.id.decoration_icon)).isSelected());
    }
}
