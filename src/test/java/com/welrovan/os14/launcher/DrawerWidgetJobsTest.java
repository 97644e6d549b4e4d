/*
 * Tests the basic widget on the launcher's widget page, the drawer's calendar, and the sidebar
 * news unit. `start` builds a new `Launcher` and stores it in `launcher`, which `prefs` and the
 * assertions use. `basicWidget` or `drawer` must therefore run first in each test. `find` is
 * static and is also used by other test classes to find views by class.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taboola.android.TBLClassicUnit;
import com.welrovan.os14.slidingmenu.custom.SidebarTaboolaNews;
import com.welrovan.os14.widget.OSBasicWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import app.launcher.drawer.DrawerHost;
import java.util.Collections;

import blur.BlurDrawable;
import blur.BlurManager;
import colors.ColorPair;

@RunWith(RobolectricTestRunner.class)
public class DrawerWidgetJobsTest {
    /**
     * Null until `start` runs. Each call replaces it with a new activity.
     */
    private Launcher launcher;

    private Launcher start() {
        return launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, possibly the root
     * itself, or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The basic widget on the launcher's widget page (the compose widget above it is an OSBasicWidget too). */
    private OSBasicWidget basicWidget() {
        // The first CellLayout found holds a container at index 0, and the widget is that
        // container's first child.
        return (OSBasicWidget) ((ViewGroup) find(start().getDragLayer(), CellLayout.class).getChildAt(0)).getChildAt(0);
    }

    private void prefs(String key, Object value) {
        // Writes to the default shared-preferences file, named after the package with
        // `_preferences` appended.
        android.content.SharedPreferences.Editor e = launcher.getSharedPreferences(launcher.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        // Only Float and Integer values are handled. Any other type throws ClassCastException.
        // `commit` is synchronous, so the value is stored before the next call reads it.
        if (value instanceof Float) e.putFloat(key, (Float) value); else e.putInt(key, (Integer) value);
        e.commit();
    }

    @Test
    public void j28_basicWidgetShowsTitleCellForSettings() {
        // The title cell's tag is a ShortcutInfo that opens `LauncherSetting`, with container
        // -100.
        BubbleTextView title = (BubbleTextView) basicWidget().getChildAt(0);
        ShortcutInfo info = (ShortcutInfo) title.getTag();
        assertEquals("Basic Widget", title.getText().toString());
        assertEquals(LauncherSetting.class.getName(), info.intent.getComponent().getClassName());
        assertEquals(-100L, info.container);
    }

    @Test
    public void j29_measurePinsLabelRowAndSizesContainer() {
        OSBasicWidget widget = basicWidget();
        widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        FrameLayout.LayoutParams label = (FrameLayout.LayoutParams) widget.getChildAt(0).getLayoutParams();
        FrameLayout.LayoutParams body = (FrameLayout.LayoutParams) widget.findViewById(R.id.widgetContainer).getLayoutParams();
        int icon = launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        assertEquals(150, label.height); // 300 / 2 rows of the CellLayout.LayoutParams(4, 2)
        assertEquals(150, label.topMargin);
        // With an icon of, say, 60 px, the body is 300 - (150 - 60) = 210 px high and (int)(400 -
        // (100 - 60) * 0.9) = 364 px wide, where 100 is one of four columns.
        assertEquals(300 - (150 - icon), body.height);
        assertEquals((int) (400 - (400 / 4 - icon) * 0.9f), body.width);
        // With an unspecified height, the widget falls back to two device-profile cell heights.
        widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(2 * LauncherAppState.INSTANCE.getNoCreate().getDynamicGrid().getDeviceProfile().cellHeightPx, widget.getMeasuredHeight());
    }

    @Test
    public void j30_blurAttachesPositionsAndDetaches() {
        OSBasicWidget widget = basicWidget();
        View body = widget.findViewById(R.id.widgetContainer);
        BlurDrawable blur = (BlurDrawable) body.getBackground();
        // Attaching registers the body's blur drawable with the manager and sets the widget as its
        // host. Its x offset matches the body's x within the drag layer.
        assertTrue(BlurManager.getInstance(launcher).drawables.contains(blur));
        assertSame(widget, blur.hostView);
        int[] xy = new int[2];
        Utilities.getDescendantCoordRelativeToParent(body, launcher.getDragLayer(), xy, false);
        assertTrue(xy[1] > 0);
        assertEquals(xy[0], blur.offsetX);
        ((ViewGroup) widget.getParent()).removeView(widget);
        assertFalse(BlurManager.getInstance(launcher).drawables.contains(blur));
        assertNull(blur.hostView);
    }

    @Test
    public void j31_colourByRoleFromTheThemeElseDefault() {
        OSBasicWidget widget = basicWidget();
        IconCache cache = LauncherAppState.getInstance(launcher).getIconCache();
        // With no colours, every role falls back to the default that was passed in.
        cache.widgetAdapterColors = new ColorPair(Collections.emptyList(), Collections.emptyList());
        widget.refreshColorPair(cache);
        assertEquals(Color.GRAY, widget.getColorByRole(Color.GRAY, "primary"));
        // Colours pair with roles by index, so RED is primary and BLUE is text. The unlisted role
        // `accent` gets the default.
        cache.widgetAdapterColors = new ColorPair(Arrays.asList(Color.RED, Color.BLUE), Arrays.asList("primary", "text"));
        widget.refreshColorPair(cache);
        assertEquals(Color.BLUE, widget.getColorByRole(Color.GRAY, "text"));
        assertEquals(Color.GRAY, widget.getColorByRole(Color.GRAY, "accent"));
        assertFalse(widget.isIconColorAdapter());
        // Only this theme package name turns icon colour adapting on.
        cache.mThemePkgName = "com.welrovan.os14.launcher.wallpaper_adapter";
        assertTrue(widget.isIconColorAdapter());
        // The cache comes from the app-wide LauncherAppState, so its theme package and colours are
        // put back after use.
        cache.mThemePkgName = null;
        cache.widgetAdapterColors = new ColorPair(Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void j32_setAppWidgetStoresIdTypeAndClearsParentPadding() {
        OSBasicWidget widget = basicWidget();
        // The type is read from `widget_cfg_pref_name`, under `pref_widget_type` followed by the
        // id.
        launcher.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().putString("pref_widget_type7", "clock").commit();
        ((View) widget.getParent()).setPadding(5, 5, 5, 5);
        widget.setAppWidget(7);
        assertEquals(7, widget.getWidgetId());
        assertEquals("clock", widget.getWidgetType());
        assertEquals(0, ((View) widget.getParent()).getPaddingTop());
    }

    @Test
    public void j33_labelColourFollowsSettings() {
        OSBasicWidget widget = basicWidget();
        BubbleTextView title = (BubbleTextView) widget.getChildAt(0);
        // The label colour from settings is applied with a shadow radius of 4. After an icon scale
        // of 1.3 is stored, the same call leaves the label transparent.
        prefs("pref_desktop_icon_label_color", Color.RED);
        widget.updateLableColor(launcher);
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(4f, title.getShadowRadius(), 0f);
        prefs("pref_desktop_icon_scale", 1.3f);
        widget.updateLableColor(launcher);
        assertEquals(Color.TRANSPARENT, title.getCurrentTextColor());
    }

    private DrawerHost drawer() {
        return find(start().getDragLayer(), DrawerHost.class);
    }

    @Test
    @Config(qualifiers = "+h1200dp") // room for the calendar under the notification center's rows
    public void j20_calendarDayClickSelectsThatDay() {
        DrawerHost host = drawer();
        RecyclerView grid = (RecyclerView) host.contentView.getChildAt(0);
        // Picks a day other than today, 2 if today is 1 and 1 otherwise, so the selection is not
        // mixed up with today's highlight. Its position comes from the day's string in `days`.
        int day = host.todayDay == 1 ? 2 : 1;
        int position = host.days.indexOf(String.valueOf(day));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(day, host.selectedDay);
        // The restyled cell shows only after the looper runs for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView cell = (TextView) grid.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(Color.WHITE, cell.getCurrentTextColor());
        // Columns 0 and 6 use the regular typeface and the rest are bold. For example, position 13
        // gives 13 % 7 = 6, so it is regular.
        assertEquals(position % 7 == 0 || position % 7 == 6 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD, cell.getTypeface());
        // The cell is made square, using the smaller of the host's cell width and height.
        assertEquals(Math.min(host.cellWidth, host.cellHeight), cell.getLayoutParams().width);
    }

    @Test
    public void j26_sidebarNewsShowsErrorOnFailureAndNewsOnSuccess() {
        SidebarTaboolaNews news = find(SidebarJobsTest.openSidebar(start()), SidebarTaboolaNews.class);
        // Before any successful load, `lastLoadTime` is -1 and only the error view is shown.
        assertEquals(-1L, news.lastLoadTime);
        assertEquals(View.VISIBLE, news.errorView.getVisibility());
        assertEquals(View.INVISIBLE, news.footerView.getVisibility());
        assertEquals(View.GONE, news.newsView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, news.adContainer.getLayoutParams().height);
        ((TBLClassicUnit) news.newsView).listener.onAdReceiveSuccess();
        assertEquals(View.GONE, news.errorView.getVisibility());
        assertEquals(View.VISIBLE, news.newsView.getVisibility());
        assertEquals(View.VISIBLE, news.footerView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, news.adContainer.getLayoutParams().height);
        // The drawer's own `news_error` view is separate and stays visible.
        View drawerNewsError = find(launcher.getDragLayer(), DrawerHost.class).findViewById(R.id.news_error);
        assertEquals(View.VISIBLE, drawerNewsError.getVisibility());
    }
}
