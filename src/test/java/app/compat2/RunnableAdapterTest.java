/*
 * Robolectric tests of the RunnableAdapter cases and of the screens that run them, each named
 * after its case. Some call RunnableAdapter directly with a target and a case number. Others build
 * the Launcher, the settings screen or a picker activity and wait for the effect. Several tests
 * set static fields and clear them at the end, since statics outlive a single test.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.area.WindowAreaSessionCallback;

import app.clock.ClockUpdater;
import app.decor.DecorationView;
import app.lifecycle.ForegroundObserver;
import app.widget.CenterCheckView;

import com.android.customization.model.color.ColorSectionController;
import com.android.customization.picker.color.ColorPickerActivity;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.tabs.TabLayout;
import com.liblauncher.launcherguide.BringToFrontActivity;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RunnableAdapterTest {
    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 200 rounds, so background
     * threads can post their results. The final assert fails the test if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Launcher launcher() {
        // setup() takes the launcher through create, start, resume and visible.
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T fromSettings(int button) throws Exception {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(button).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static StatusBarNotification sbn(String pkg, int id, String title, long postTime) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle(title).build();
        // Package, op package and posting user come from the arguments and this process; tag and
        // override group key are null, and uid and pid are 0.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, postTime);
    }

    @Test
    public void case0_materialDialogDismissesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog dialog = new MaterialDialog(activity, "Saved");
        // After one second of looper time the dialog is expected gone.
        dialog.showFor(1000);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void case1_componentDialogBackPressCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentDialog dialog = new ComponentDialog(activity);
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        // Case 1 on the dialog is expected to act as a back press, whose cancel reaches the
        // listener once the looper is idled.
        new RunnableAdapter(dialog, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void case4_windowAreaSessionEndsWithInvalidToken() {
        Throwable[] ended = {null};
        WindowAreaSessionCallback callback = new WindowAreaSessionCallback() {
            @Override
            public void onSessionStarted(androidx.window.area.WindowAreaSession session) {
            }

            @Override
            public void onSessionEnded(Throwable t) {
                ended[0] = t;
            }
        };
        new RunnableAdapter(callback, 4).run();
        assertEquals("Invalid WindowAreaInfo token", ended[0].getMessage());
    }

    @Test
    public void case6_notificationCenterShowsRecentAndGroupsOlderByPackage() throws InterruptedException {
        ShowBadgeListenerService service = Robolectric.setupService(ShowBadgeListenerService.class);
        // Robolectric does not bind the listener, so the connect callback is called by hand.
        service.onListenerConnected();
        long now = System.currentTimeMillis();
        // The two chat notifications are 20 and about 16.7 minutes old and the mail one is new.
        // Only the mail one is expected among the recent, and the older two are grouped by
        // package.
        shadowOf(service).addActiveNotification(sbn("com.example.chat", 1, "old one", now - 1_200_000));
        shadowOf(service).addActiveNotification(sbn("com.example.chat", 2, "old two", now - 1_000_000));
        shadowOf(service).addActiveNotification(sbn("com.example.mail", 3, "new mail", now));
        NotificationCenterView center = launcher().findViewById(R.id.notification_center);
        idleUntil(() -> center.recent.size() == 1);
        assertEquals("new mail", center.recent.get(0).getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("com.example.chat", center.groups.get(0).packageName);
        assertEquals(2, center.groups.get(0).notifications.size());
        // The group takes the later of its two post times, that of the newer chat notification.
        assertEquals(now - 1_000_000, center.groups.get(0).postTime);
        // Clears the static service so later tests do not see this one.
        ShowBadgeListenerService.myService = null;
    }

    @Test
    public void case6_ongoingAndOwnNotificationsAreLeftOut() throws InterruptedException {
        ShowBadgeListenerService service = Robolectric.setupService(ShowBadgeListenerService.class);
        service.onListenerConnected();
        StatusBarNotification ongoing = sbn("com.example.music", 1, "playing", System.currentTimeMillis());
        // The music one is marked ongoing and the next one uses the launcher's own package, so
        // only the mail notification should be left in recent.
        ongoing.getNotification().flags |= Notification.FLAG_ONGOING_EVENT;
        shadowOf(service).addActiveNotification(ongoing);
        shadowOf(service).addActiveNotification(sbn("com.welrovan.os14.launcher", 2, "own", System.currentTimeMillis()));
        shadowOf(service).addActiveNotification(sbn("com.example.mail", 3, "mail", System.currentTimeMillis()));
        NotificationCenterView center = launcher().findViewById(R.id.notification_center);
        idleUntil(() -> center.recent.size() == 1);
        assertEquals("com.example.mail", center.recent.get(0).getPackageName());
        ShowBadgeListenerService.myService = null;
    }

    @Test
    public void case7_foregroundObserverFollowsTheLauncher() throws InterruptedException {
        // as the system does at start: the manifest's startup provider attaches the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider.class, "com.welrovan.os14.launcher.androidx-startup");
        // Starting the launcher is expected to set ForegroundObserver.isForeground once the
        // process lifecycle sees it.
        launcher();
        idleUntil(() -> ForegroundObserver.isForeground);
    }

    @Test
    public void case10_bottomAppBarViewRelaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        // Idling first lets the first layout pass finish, so the later request is the one under
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out by hand clears the pending request, so a requested layout afterwards can only
        // come from case 10.
        view.layout(0, 0, 10, 10);
        new RunnableAdapter(view, 10).run();
        assertTrue(view.isLayoutRequested());
    }

    @Test
    public void case11_datePickerFieldTakesFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // A first EditText is added ahead of it, so focus on the second shows case 11 targeted
        // that field and not the first focusable view.
        root.addView(new EditText(activity));
        EditText field = new EditText(activity);
        root.addView(field);
        activity.setContentView(root);
        new RunnableAdapter(field, 11).run();
        assertTrue(field.hasFocus());
    }

    @Test
    public void case19_bringToFrontActivityFinishes() {
        BringToFrontActivity activity = Robolectric.buildActivity(BringToFrontActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void case24_26_launcherClocksShowTheTime() {
        // the minute may turn while the launcher starts: the clock shows the one before or after
        String before = android.text.format.DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
        Launcher launcher = launcher();
        shadowOf(Looper.getMainLooper()).idle();
        String time = android.text.format.DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
        // Only the weather clock's time is matched; the status clock merely has to show some text.
        ClockUpdater clock = launcher.findViewById(R.id.status_clock);
        LiuDigtalClock weatherClock = launcher.findViewById(R.id.weather_clock);
        assertFalse(clock.getText().toString().isEmpty());
        assertTrue(weatherClock.getText().toString().startsWith(time) || weatherClock.getText().toString().startsWith(before));
    }

    @Test
    public void case25_decorationFramesMergedAndApplied() throws InterruptedException {
        DecorationView view = launcher().findViewById(R.id.decoration_view);
        // The frames are set after start-up, so the test waits until all three exist before
        // checking the left one's 24 pixel width.
        idleUntil(() -> view.topFrame != null && view.leftFrame != null && view.rightFrame != null);
        assertEquals(24, view.leftFrame.getWidth());
    }

    @Test
    public void case27_weatherClockOpensWeatherAfterLoading() throws Exception {
        Launcher launcher = launcher();
        // The click is expected to start the weather activity; its intent is kept to build that
        // activity later.
        launcher.findViewById(R.id.weather_clock).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The weather last fetched from the weather service (the store server's replacement serves it).
        storeserver.StoreServer.start(android.net.Uri.parse(launcher.getString(R.string.weather_url)).getPort());
        // The fetch runs on its own thread and is joined, as the widget also calls it off the main
        // thread.
        Thread fetch = new Thread(() -> WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.locationKey(launcher)));
        fetch.start();
        fetch.join();
        // Built after the fetch so the stored weather is ready. The loading view must then be
        // hidden and the text must read city, temperature with unit, and condition.
        WidgetWeatherActivity weather = Robolectric.buildActivity(WidgetWeatherActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, weather.loadingView.getVisibility());
        assertEquals("London 59\u00b0F Cloudy", ((TextView) weather.findViewById(R.id.weather_text)).getText().toString());
    }

    @Test
    public void default_centerCheckViewRunsActionWhenCentreOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CenterCheckView view = new CenterCheckView(activity, null);
        boolean[] seen = {false};
        // The action is expected to run once the view is laid out with its centre on screen, which
        // the full-screen content view gives.
        view.visibleAction = () -> seen[0] = true;
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen[0]);
    }
    @Test
    public void case9_colourScreenOpensOnBasicColoursWithoutWallpaperColours() throws Exception {
        // Opens the colour screen through its settings button, as a user would.
        ColorPickerActivity activity = fromSettings(R.id.setting_colors);
        shadowOf(Looper.getMainLooper()).idle();
        ColorSectionController controller = activity.controller;
        TabLayout tabs = controller.primaryTabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Wallpaper colors", tabs.getTabAt(0).getText().toString());
        assertEquals("Basic colors", tabs.getTabAt(1).getText().toString());
        // With no wallpaper colours the first tab is disabled and the pager starts on the basic
        // colours page, index 1, which holds 18 options.
        assertFalse(tabs.getTabAt(0).view.isEnabled());
        assertEquals(1, controller.primaryPager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(18, controller.colorOptions.size());
    }

    @Test
    public void case9_wallpaperColoursOpenTheirPageWithTheCount() {
        Activity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        int[] px = new int[64 * 64];
        for (int i = 0; i < px.length; i++) {
            // The left half of each row is one colour and the right half another, so the wallpaper
            // yields two distinct colours.
            px[i] = i % 64 < 32 ? 0xFFD32F2F : 0xFF1E88E5;
        }
        WallpaperColorWrap.systemColors = WallpaperColorWrap.fromDrawable(
                new android.graphics.drawable.BitmapDrawable(activity.getResources(), Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888)));
        // The lock screen colours are cleared so only the system colours feed the controller.
        WallpaperColorWrap.lockColors = null;
        // the launcher built as com.welrovan.os.launcher, whose colours follow the wallpaper
        Context os = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.welrovan.os.launcher";
            }
        };
        View section = LayoutInflater.from(activity).inflate(R.layout.color_section_view, null);
        // The controller is built on the wrapped context, so its package check sees the overridden
        // name.
        ColorSectionController controller = new ColorSectionController(os, section);
        activity.setContentView(section);
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperColorWrap.systemColors = null;
        assertFalse(controller.colorItems.isEmpty());
        assertEquals(0, controller.primaryPager.getCurrentItem());
        assertTrue(controller.primaryTabLayout.getTabAt(0).view.isEnabled());
        // Swiping is expected off on the wallpaper page. The description carries the option count,
        // for example "5 colors, choose up to 4" for five options.
        assertFalse(controller.primaryPager.isUserInputEnabled());
        assertEquals(controller.colorOptions.size() + " colors, choose up to 4", controller.descriptionText.getText().toString());
    }

    @Test
    public void case20_launcherColoursIconsAfterTheWallpaperColours() throws InterruptedException {
        // Robolectric's WallpaperManager gives no drawable: the colours stored before are kept and used
        int[] px = new int[64 * 64];
        // A single-colour image, so the first adapter colour is expected to have a red channel
        // above 200.
        java.util.Arrays.fill(px, 0xFFD32F2F);
        WallpaperColorWrap.systemColors = WallpaperColorWrap.fromDrawable(new android.graphics.drawable.BitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888)));
        Launcher launcher = launcher();
        com.welrovan.os14.launcher.IconCache cache = LauncherAppState.getInstance(launcher).getIconCache();
        idleUntil(() -> !cache.widgetAdapterColors.getFirst().isEmpty()
                && android.graphics.Color.red(cache.widgetAdapterColors.getFirst().get(0)) > 200);
        // The pair holds the colours first and their names second; the first name is expected to
        // be "primary".
        assertEquals("primary", cache.widgetAdapterColors.getSecond().get(0));
        WallpaperColorWrap.systemColors = null;
    }

    @Test
    public void case28_superFolderSettingsListBackgroundsThenHideLoading() throws Exception {
        // Calls another test's static helper first, so the fetched data this screen lists is in
        // place.
        com.welrovan.os14.launcher.ThemeStoreJobsTest.fetched();
        FolderSuperConfigActivity activity = fromSettings(R.id.setting_super_folder);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading must be gone and the first list entry must name the first background.
        assertEquals(View.GONE, activity.getBinding().loading.getVisibility());
        android.view.ViewGroup list = activity.findViewById(R.id.super_folder_bg_list);
        assertEquals("sky.png", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
