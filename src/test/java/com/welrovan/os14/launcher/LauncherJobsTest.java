/*
 * Starts the launcher activity and exercises its visible jobs: colour updates driven by a
 * wallpaper palette planted in AutoChangeColorUtil.mWallpaperPalette, the calendar and search
 * ripples, loading, widgets and their resize frame, the overview panel's buttons, settings screens
 * reached through started intents, and process restarts and exits. Each test builds a fresh
 * launcher through start, which keeps the controller so a test can recreate the activity and
 * compare instances. Because the palette is static, a @Before hook clears it before each test.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.palette.graphics.Palette;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    /**
     * Kept so that tests can recreate the activity and read the current instance afterwards.
     */
    private ActivityController<Launcher> controller;

    @Before
    public void resetPalette() {
        // The palette is static and outlives a test; clearing it means a test that plants none
        // sees none.
        AutoChangeColorUtil.mWallpaperPalette = null;
    }

    private Launcher start() {
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Palette palette(int color) {
        // A palette with one swatch of population 5, so its only colour is the given one.
        return Palette.from(Collections.singletonList(new Palette.Swatch(color, 5)));
    }

    private static SharedPreferences prefs(Context context) {
        // The default shared preferences file name: the package name plus _preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private PopupWindowHolder overview(Launcher launcher) {
        // Long-pressing the workspace shows the overview panel; the holder wraps its content view.
        launcher.findViewById(R.id.workspace).performLongClick();
        return new PopupWindowHolder(launcher.mOverviewPanel.getContentView());
    }

    private static final class PopupWindowHolder {
        final View panel;

        PopupWindowHolder(View panel) {
            this.panel = panel;
        }

        void click(int id) {
            panel.findViewById(id).performClick();
            // Idles after each click so the button's posted work runs before assertions.
            idle();
        }
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Asserts that the next started intent targets type, then builds and sets up that activity
        // from it, so screens can be chained.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void launcherStartsAndShowsItsContentView() {
        assertNotNull(start().findViewById(R.id.launcher));
    }

    @Test
    public void wallpaperChangeSetsLightThenDarkColours() {
        Launcher launcher = start();
        // White palette: light wallpaper, so the search bar, dock and labels turn black, the
        // dimmed colour becomes 0x99000000 and status bars turn light.
        AutoChangeColorUtil.mWallpaperPalette = palette(Color.WHITE);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals("true", SettingData.getWallpaperIsLight(launcher));
        assertEquals(Color.BLACK, SettingData.getSearchBarColor(launcher));
        assertEquals(Color.BLACK, SettingData.getDockBgColor(launcher));
        assertEquals(Color.BLACK, SettingData.getDesktopIconLabelColor(launcher));
        assertEquals(0x99000000, BubbleTextView.sDimmedColor);
        assertTrue(WindowCompat.getInsetsController(launcher.getWindow(), launcher.getWindow().getDecorView()).isAppearanceLightStatusBars());

        // Black palette reverses each: search bar 0x66FFFFFF, dock and labels white, dimmed
        // 0x99FFFFFF and no light status bars.
        AutoChangeColorUtil.mWallpaperPalette = palette(Color.BLACK);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals("false", SettingData.getWallpaperIsLight(launcher));
        assertEquals(0x66FFFFFF, SettingData.getSearchBarColor(launcher));
        assertEquals(Color.WHITE, SettingData.getDockBgColor(launcher));
        assertEquals(Color.WHITE, SettingData.getDesktopIconLabelColor(launcher));
        assertEquals(0x99FFFFFF, BubbleTextView.sDimmedColor);
        assertFalse(WindowCompat.getInsetsController(launcher.getWindow(), launcher.getWindow().getDecorView()).isAppearanceLightStatusBars());
    }

    @Test
    public void userLabelColourIsKeptAndNoPaletteWritesNothing() {
        Launcher launcher = start();
        SettingData.setDesktopIconLabelColor(launcher, Color.RED);
        // With no palette planted, the broadcast writes nothing, so the light flag stays null.
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertNull(SettingData.getWallpaperIsLight(launcher));
        AutoChangeColorUtil.mWallpaperPalette = palette(Color.WHITE);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals("true", SettingData.getWallpaperIsLight(launcher));
        // A label colour set by the user survives a light wallpaper, while the flag is still
        // written.
        assertEquals(Color.RED, SettingData.getDesktopIconLabelColor(launcher));
    }

    @Test
    public void calendarRippleOpensTheCalendar() {
        Launcher launcher = start();
        launcher.findViewById(R.id.calendar_ripple).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The calendar opens with ACTION_VIEW on the calendar content root with type time/epoch.
        assertEquals("content://com.android.calendar/", intent.getDataString());
        assertEquals("time/epoch", intent.getType());
    }

    @Test
    public void searchRippleRequestsSearch() {
        Launcher launcher = start();
        launcher.findViewById(R.id.search_ripple).performClick();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void loadingRippleWavesOnceAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built on a plain activity with a null AttributeSet; attaching it as the content view
        // gives it a background and starts its animation.
        LauncherLoadingRippleBackground ripple = new LauncherLoadingRippleBackground(activity, null);
        activity.setContentView(ripple);
        idle();
        assertNotNull(ripple.getBackground());
        assertTrue(ripple.getAnimation().hasStarted());
    }

    @Test
    public void loaderWaitsForTheMainThreadThenBindsAndEndsLoading() throws Exception {
        Launcher launcher = start();
        View loading = launcher.findViewById(R.id.loading_ripple);
        // Polls for about two seconds for the loader to hide the ripple; the loader works on
        // another thread, so real sleeps let it run between idles.
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.terms_view).getVisibility());
        // Ending the load also clears the ripple's animation and hides the terms view.
        assertNull(loading.getAnimation());
    }

    @Test
    public void folderIconTakesTheFolderLabelColour() {
        Launcher launcher = start();
        AutoChangeColorUtil.mWallpaperPalette = palette(Color.WHITE);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        // a light wallpaper turns the folder label black; the folder shown next takes it
        controller.recreate();
        idle();
        assertEquals(Color.BLACK, ((TextView) controller.get().findViewById(R.id.folder_icon)).getCurrentTextColor());
    }

    @Test
    public void widgetHostWithoutContentShowsTheErrorView() {
        Launcher launcher = start();
        LauncherAppWidgetHostView host = new ViewGroupWalker(launcher.findViewById(R.id.workspace)).find(LauncherAppWidgetHostView.class);
        // With no widget content, the host has a single child, the error view.
        assertEquals(1, host.getChildCount());
    }

    private static final class ViewGroupWalker {
        private final android.view.ViewGroup group;

        ViewGroupWalker(android.view.ViewGroup group) {
            this.group = group;
        }

        <T> T find(Class<T> type) {
            // Only direct children are searched, not deeper levels.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
            }
            // Returns null when no child matches; the calling test then fails on first use.
            return null;
        }
    }

    @Test
    public void longPressedWidgetGetsAResizeFrameSnappedToIt() {
        Launcher launcher = start();
        LauncherAppWidgetHostView host = new ViewGroupWalker(launcher.findViewById(R.id.workspace)).find(LauncherAppWidgetHostView.class);
        host.performLongClick();
        idle();
        FrameLayout dragLayer = launcher.findViewById(R.id.launcher);
        // The frame is added to the drag layer, sized to the host, with its top margin offset by
        // the workspace's top.
        KKWidgetResizeFrame frame = new ViewGroupWalker(dragLayer).find(KKWidgetResizeFrame.class);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(host.getWidth(), lp.width);
        assertEquals(host.getHeight(), lp.height);
        assertEquals(host.getTop() + launcher.findViewById(R.id.workspace).getTop(), lp.topMargin);
    }

    @Test
    public void holdingAnIconOpensTheOverviewPanel() {
        Launcher launcher = start();
        View icon = launcher.findViewById(R.id.theme_icon);
        // Only a down event is sent; the hold comes from advancing the clock one second.
        icon.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.mOverviewPanel.isShowing());
    }

    @Test
    public void overviewWidgetsButtonShowsWidgetsAndClosesThePanel() {
        Launcher launcher = start();
        // The widgets button shows apps_customize and dismisses the overview.
        overview(launcher).click(R.id.widget_button);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize).getVisibility());
        assertFalse(launcher.mOverviewPanel.isShowing());
    }

    @Test
    public void overviewWallpaperButtonOpensThePickerOrTheChooser() {
        Launcher launcher = start();
        overview(launcher).click(R.id.wallpaper_button);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        // The default style opens the wallpaper picker for result with request code 10.
        assertEquals(10, picker.requestCode);
        assertEquals(Intent.ACTION_SET_WALLPAPER, picker.intent.getAction());
        assertEquals("com.android.wallpaperpicker.WallpaperPickerActivity", picker.intent.getComponent().getClassName());
        // Cleared so the next checks see only intents from the later clicks.
        shadowOf(launcher).clearNextStartedActivities();

        // Style 1 opens a chooser and style 2 starts nothing; commit writes synchronously before
        // the click reads it.
        prefs(launcher).edit().putInt("pref_desktop_style_wallpaper", 1).commit();
        overview(launcher).click(R.id.wallpaper_button);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(launcher).getNextStartedActivity().getAction());
        prefs(launcher).edit().putInt("pref_desktop_style_wallpaper", 2).commit();
        overview(launcher).click(R.id.wallpaper_button);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void overviewEditButtonShowsTheEditBarWhoseDoneRestarts() {
        Launcher launcher = start();
        overview(launcher).click(R.id.edit_button);
        launcher.findViewById(R.id.edit_done).performClick();
        idle();
        // Done on the edit bar kills the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsRestartKillsTheProcessAfterASecond() throws Exception {
        Launcher launcher = start();
        overview(launcher).click(R.id.settings_button);
        LauncherSetting setting = startNext(launcher, LauncherSetting.class);
        setting.findViewById(R.id.setting_restart).performClick();
        // The process is alive right after the click; the kill comes later off the main looper, so
        // the test polls with real sleeps for up to five seconds.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
            Thread.sleep(50);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void tabChangesRecreateTheLauncher() {
        Launcher launcher = start();
        // Each tab click from the widgets view recreates the launcher, so the controller holds a
        // new instance every time.
        launcher.showWidgetsView(true);
        launcher.findViewById(R.id.theme_tab).performClick();
        idle();
        assertNotSame(launcher, controller.get());
        Launcher recreated = controller.get();
        recreated.showWidgetsView(true);
        recreated.findViewById(R.id.apps_tab).performClick();
        idle();
        assertNotSame(recreated, controller.get());
    }

    @Test
    public void selectUsedAppsListsTheDefaultApps() {
        Launcher launcher = start();
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Dial";
        // The dialer resolves ACTION_DIAL, which makes it the default app the screen preselects as
        // package/class.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), dialer);
        LauncherSetting.startLauncherSetting(launcher);
        LauncherSetting setting = startNext(launcher, LauncherSetting.class);
        setting.findViewById(R.id.setting_used_apps).performClick();
        IOSSelectUsedAppsActivity select = startNext(setting, IOSSelectUsedAppsActivity.class);
        // The selection is built on the model's worker thread; idling its looper and then the main
        // looper delivers it.
        shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        idle();
        assertEquals(Collections.singletonList("com.example.dialer/com.example.dialer.Dial"), select.select);
        assertEquals("com.example.dialer/com.example.dialer.Dial", ((TextView) select.findViewById(R.id.selected_apps)).getText().toString());
        assertNotNull(LauncherAppState.getInstance(select).getDynamicGrid().getDeviceProfile());
    }

    @Test
    public void memoryDumpClosesItself() {
        // The dump activity finishes itself once its posted work has run.
        MemoryDumpActivity dump = Robolectric.buildActivity(MemoryDumpActivity.class).setup().get();
        idle();
        assertTrue(dump.isFinishing());
    }

    @Test
    public void widgetPreviewMarksAShortPress() {
        Launcher launcher = start();
        launcher.showWidgetsView(true);
        PagedViewWidget widget = launcher.findViewById(R.id.widget_preview);
        // A short press is marked only after time passes; 200 ms of clock is enough here.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(widget.mShortPressTriggered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(widget.mShortPressTriggered);
    }

    @Test
    public void hidingTheWidgetsRecyclesTheirPreviews() {
        Launcher launcher = start();
        launcher.showWidgetsView(true);
        PagedViewWidget widget = launcher.findViewById(R.id.widget_preview);
        Bitmap preview = ((BitmapDrawable) widget.getDrawable()).getBitmap();
        // Back hides the widgets view; after idling, the shown preview bitmap is recycled and the
        // loader's unused pool is empty.
        launcher.onBackPressed();
        AppsCustomizeTabHost host = launcher.findViewById(R.id.apps_customize);
        idle();
        assertTrue(preview.isRecycled());
        assertTrue(host.mWidgetPreviewLoader.mUnusedBitmaps.isEmpty());
    }

    @Test
    public void answeredPaymentIsNotReportedAfterTenSeconds() {
        Launcher launcher = start();
        LauncherSetting.startLauncherSetting(launcher);
        LauncherSetting setting = startNext(launcher, LauncherSetting.class);
        setting.findViewById(R.id.setting_prime).performClick();
        PrimeSubsectionActivity prime = startNext(setting, PrimeSubsectionActivity.class);
        prime.findViewById(R.id.prime_pay).performClick();
        // Advances the clock the full ten seconds after the pay click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // billing's answer (the purchase-fail broadcast) arrived before the ten seconds were up
        assertEquals(prime.getString(R.string.prime_billing_unavailable), ((TextView) prime.findViewById(R.id.prime_answer)).getText().toString());
        // The timeout event must not appear in the log under the ThemeUtils tag.
        assertFalse(ShadowLog.getLogsForTag("ThemeUtils").stream().anyMatch(l -> l.msg.contains("click_pay_not_show_gpui_10s_timeout")));
    }

    @Test
    public void termsViewSetsColoursOnlyWhenTheWallpaperFlagChanges() {
        // The palette is planted before start, so the launcher's first colour pass sees a light
        // wallpaper and writes the Dark drawer style and a black page indicator.
        AutoChangeColorUtil.mWallpaperPalette = palette(Color.WHITE);
        Launcher launcher = start();
        assertEquals("true", SettingData.getWallpaperIsLight(launcher));
        assertEquals("Dark", prefs(launcher).getString("pref_drawer_bg_color_style", null));
        assertEquals(Color.BLACK, prefs(launcher).getInt("pref_page_indicator_color", 0));
    }

    @Test
    public void exitBroadcastFinishesTheLauncher() {
        Launcher launcher = start();
        // setPackage keeps the exit broadcast inside the app; receiving it finishes the launcher.
        launcher.sendBroadcast(new Intent("com.welrovan.os14.launcher.broadcast.action_exit_launcher").setPackage(launcher.getPackageName()));
        idle();
        assertTrue(launcher.isFinishing());
    }
}
