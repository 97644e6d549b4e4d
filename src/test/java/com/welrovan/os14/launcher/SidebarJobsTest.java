/*
 * Opens the launcher's sidebar by tapping its tab and checks its timing, its cards, its editor,
 * the news card's retry and the blurred wallpaper behind it. Time is moved forward with idleFor,
 * so each check happens at a fixed delay after a tap. card() relies on the sidebar's content
 * holding label/card pairs in order. The editor test saves a card order, then pauses and resumes
 * the launcher and checks that the open sidebar rebuilt its cards from it.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.databinding.ClockWidgetIosBinding;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.slidingmenu.custom.SidebarTaboolaNews;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.os14.switchwidget.util.DraggableGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import wallpaper.WallpaperBlurDrawable;

@RunWith(RobolectricTestRunner.class)
public class SidebarJobsTest {
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the sidebar tab of the launcher and lets the sidebar load. */
    static SidebarLayoutCustom openSidebar(Launcher launcher) {
        launcher.findViewById(R.id.sidebar_tab).performClick();
        // 800 ms covers the sidebar's slide and the later loading of its cards.
        run(800);
        return launcher.mSlidingMenu.sidebar;
    }

    private static View card(SidebarLayoutCustom sidebar, String tag) {
        ViewGroup cards = (ViewGroup) sidebar.contentView;
        // Children come in pairs, a label then its card, so the loop steps by 2 and returns the
        // child after the matching label, or null if no label matches.
        for (int i = 0; i < cards.getChildCount(); i += 2) {
            if (((TextView) cards.getChildAt(i)).getText().toString().equals(tag)) return cards.getChildAt(i + 1);
        }
        return null;
    }

    @Test
    public void tabSlidesInTheSidebarWhoseMenuAndCardsLoad() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.sidebar_tab).performClick();
        run(100);
        // A second tap 100 ms after the first.
        launcher.findViewById(R.id.sidebar_tab).performClick();
        run(150);
        // 150 ms after the second tap the menu is gone, and 100 ms later it is shown again.
        assertEquals(View.GONE, launcher.mSlidingMenu.getVisibility());
        run(100);
        assertEquals(View.VISIBLE, launcher.mSlidingMenu.getVisibility());
        SidebarLayoutCustom sidebar = launcher.mSlidingMenu.sidebar;
        assertTrue(sidebar.inflated);
        assertEquals(View.VISIBLE, sidebar.menuLayout.getVisibility());
        assertEquals(sidebar.contentContainer, sidebar.contentView.getParent());
        // The cards stay hidden behind a progress bar until the load ends, 500 ms later.
        assertEquals(View.INVISIBLE, sidebar.contentView.getVisibility());
        assertNotNull(sidebar.progressBar);
        run(500);
        assertEquals(View.VISIBLE, sidebar.contentView.getVisibility());
        assertNull(sidebar.progressBar);
        assertEquals(0f, sidebar.menuLayout.findViewById(R.id.sidebar_header_divider).getAlpha(), 0f);
        assertTrue(card(sidebar, "news") instanceof SidebarTaboolaNews);
        ViewGroup weather = (ViewGroup) card(sidebar, "weather");
        // The weather card holds two views sharing one ClockWidgetIosBinding.
        assertEquals(2, weather.getChildCount());
        ClockWidgetIosBinding binding = DataBindingUtil.getBinding(weather.getChildAt(0));
        assertNotNull(binding);
        assertEquals(binding, DataBindingUtil.getBinding(weather.getChildAt(1)));
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 800 measure and layout makes the RecyclerView create holders; a
        // position outside that area has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void editButtonOpensTheEditorWhoseSavedCardsTheSidebarShows() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        SidebarLayoutCustom sidebar = openSidebar(launcher);
        sidebar.actionButton.performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Defaults to true, so a false here means the editor was asked for its light theme.
        assertFalse(intent.getBooleanExtra("isDark", true));
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class, intent).setup().get();
        RecyclerView shown = editor.findViewById(R.id.shown_list);
        RecyclerView hidden = editor.findViewById(R.id.hidden_list);
        row(shown, 1).performClick();
        row(shown, 0).performClick();
        // After taps on shown rows 1 and 0 only apps is shown; tapping the hidden row then adds
        // news after it.
        assertEquals(java.util.Arrays.asList("apps"), editor.shownTags);
        row(hidden, 0).performClick();
        assertEquals(java.util.Arrays.asList("apps", "news"), editor.shownTags);
        assertEquals(java.util.Arrays.asList("weather"), editor.hiddenTags);
        View first = row(shown, 0);
        int spacing = editor.getResources().getDimensionPixelSize(R.dimen.sidebar_tag_spacing);
        assertEquals(0, shown.getLayoutManager().getTopDecorationHeight(first));
        // The first row gets no top gap and 5 spacings below; the second gets 14 spacings below.
        assertEquals(5 * spacing, shown.getLayoutManager().getBottomDecorationHeight(first));
        assertEquals(14 * spacing, shown.getLayoutManager().getBottomDecorationHeight(row(shown, 1)));
        editor.findViewById(R.id.sidebar_save).performClick();
        assertTrue(editor.isFinishing());
        // Saved tags are joined with a trailing ";" after each one.
        assertEquals("apps;news;", editor.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null));
        // Pausing and resuming makes the launcher rebuild the sidebar's cards from the saved list,
        // which 600 ms lets finish.
        controller.pause().resume();
        run(600);
        assertNull(card(sidebar, "weather"));
        assertEquals("apps", ((TextView) ((ViewGroup) sidebar.contentView).getChildAt(0)).getText().toString());
        assertTrue(card(sidebar, "news") instanceof SidebarTaboolaNews);

        SidebarEditActivity again = Robolectric.buildActivity(SidebarEditActivity.class, intent).setup().get();
        // Back finishes the editor.
        again.findViewById(R.id.sidebar_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void appsCardLaunchesItsShortcutsAndShakesOnALongPress() throws Exception {
        RecentAppsJobsTest.addApps();
        Launcher launcher = DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        DraggableGridView grid = (DraggableGridView) card(openSidebar(launcher), "apps");
        // The three apps from addApps in label order apple, mango, zebra, so child 1 launches
        // mango.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).performClick();
        Intent launched = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.mango/com.example.mango.Main", launched.getComponent().flattenToString());
        grid.getChildAt(2).performLongClick();
        // 20 ms lets the long press start the shaking animation.
        run(20);
        assertTrue(grid.getShaking());
        assertNotNull(grid.getChildAt(2).getAnimation());
    }

    @Test
    public void newsErrorTapLoadsTheNewsAgain() {
        SidebarTaboolaNews news = (SidebarTaboolaNews) card(openSidebar(Robolectric.buildActivity(Launcher.class).setup().get()), "news");
        assertEquals(-1L, news.lastLoadTime);
        View failed = news.newsView;
        news.errorView.performClick();
        // Tapping the error view builds a new news view and places it first in the ad container.
        assertTrue(news.newsView != failed);
        assertEquals(news.newsView, news.adContainer.getChildAt(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newWallpaperIsBlurredBehindTheSidebar() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        WallpaperBlurDrawable blur = (WallpaperBlurDrawable) launcher.mSlidingMenu.getBackground();
        run(10);
        // No blurred copy exists until the wallpaper changes.
        assertNull(blur.getBlurred());
        Bitmap wallpaper = Bitmap.createBitmap(320, 640, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(launcher).setBitmap(wallpaper);
        // The broadcast makes the sidebar background rebuild its blurred copy from the new bitmap.
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        run(10);
        // a 1/16 copy of the new wallpaper, drawn scaled up behind the sidebar
        assertEquals(20, blur.getBlurred().getWidth());
        // 320 by 640 divided by 16 gives 20 by 40; the centre pixel (10, 20) keeps the red.
        assertEquals(40, blur.getBlurred().getHeight());
        assertEquals(Color.RED, blur.getBlurred().getPixel(10, 20));
    }
}
