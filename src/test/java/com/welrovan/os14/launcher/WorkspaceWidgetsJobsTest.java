/*
 * Robolectric tests for the workspace widgets. Each is added by tapping its row in the widgets
 * view, opened from the overview, and its behaviour and the screens it opens are then checked.
 * served() starts StoreServer on the port of the configured weather URL and waits for frames.json,
 * so the weather and photo-frame tests have data. listRow, added and lastHost locate the new
 * widget's host and content by walking the view tree. tapped clicks a view and returns the intent
 * it started. Some tests change shared static state, such as WallpaperColorWrap.systemColors, the
 * icon cache colours or the server, and restore it before they end.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.gallery.imageselector.ImageSelectorActivity;
import com.weather.widget.BatteryClockWeather4x2;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.widget.NewComposeWidgetView;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.widgetbox.lib.framewidget.AddImageView;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import blur.BlurDrawable;
import clock.TickClockLayout;
import clock.TickClockView;
import common.ClockWidgetView;
import framewidget.FrameWidgetView;
import launchwidgets.ControlWidgetView;
import musicplayer.MusicPlayComponentView;
import storeserver.StoreServer;
import weatherview.WeatherWidgetView;

/** The workspace widgets, added from the widget list of the launcher's widgets view, and their screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceWidgetsJobsTest {
    /**
     * Text the weather screen and weather widgets are expected to show for the served data in
     * Fahrenheit.
     */
    private static final String WEATHER_F = "London 59\u00b0F Cloudy";

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The weather service and the store's photo frames are served by the server replacement, where the settings point. */
    private static Launcher served() throws Exception {
        // The port is taken from the weather_url string resource, so the server listens where the
        // app sends its requests.
        StoreServer.start(Uri.parse(context().getString(R.string.weather_url)).getPort());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        File frames = new File(context().getFilesDir(), "frames.json");
        // The launcher writes frames.json once the photo frames are fetched, so the test waits for
        // that file before going on.
        ThemeStoreJobsTest.idleUntil(frames::exists);
        return launcher;
    }

    /** The widget list's row for the widget named name, in the widgets view opened from the overview. */
    private static ViewGroup listRow(Launcher launcher, String name) {
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.widget_button).performClick();
        idle();
        // Rows are matched by the text of their first child, which is expected to be a TextView.
        // An unknown name fails with an AssertionError carrying the name.
        ViewGroup list = launcher.findViewById(R.id.widget_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError(name);
    }

    /** The host of the widget last added to the workspace. */
    private static OSBasicWidget lastHost(Launcher launcher) {
        ViewGroup workspace = launcher.findViewById(R.id.workspace);
        // The host is taken from the last workspace page, as the first child of that page's first
        // child, so this only finds the widget that was added last.
        ViewGroup page = (ViewGroup) workspace.getChildAt(workspace.getChildCount() - 1);
        return (OSBasicWidget) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
    }

    /** The widget named name, added from the widget list. */
    @SuppressWarnings("unchecked")
    static <T extends View> T added(Launcher launcher, String name) {
        // Tapping the row's first child adds the widget. After the looper drains, the widget's
        // content view is the first child of the host's widgetContainer.
        listRow(launcher, name).getChildAt(0).performClick();
        idle();
        return (T) ((ViewGroup) lastHost(launcher).findViewById(R.id.widgetContainer)).getChildAt(0);
    }

    static Intent tapped(Launcher launcher, View view) {
        view.performClick();
        // Returns null if the click started no activity, so callers that read the component would
        // then throw.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void widgetListAddsClockBoundToANewIdThatTheLauncherShowsAgain() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ClockWidgetView clock = added(launcher, "Clock");
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize).getVisibility());
        OSBasicWidget host = lastHost(launcher);
        // The first widget added gets id 1, and its type is stored as the view's class name.
        assertEquals(1, host.getWidgetId());
        assertEquals(ClockWidgetView.class.getName(), host.getWidgetType());
        assertEquals(0, ((View) host.getParent()).getPaddingTop());
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), clock.getWeekText().getText().toString());
        assertEquals(2, clock.getMinuteText().getText().length());

        // A second Launcher built afterwards must restore the same id and rebuild a
        // ClockWidgetView, which shows that the widget was persisted.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(1, lastHost(again).getWidgetId());
        assertTrue(((ViewGroup) lastHost(again).findViewById(R.id.widgetContainer)).getChildAt(0) instanceof ClockWidgetView);
    }

    @Test
    public void clockTakesTheNewDateWhenTheDateChanges() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ClockWidgetView clock = added(launcher, "Clock");
        // The date text is blanked first, so only the date-changed broadcast can fill it again.
        clock.getDateText().setText("");
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(new Date()), clock.getDateText().getText().toString());
    }

    @Test
    public void secondsClockTicksEachSecond() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TickClockView clock = (TickClockView) ((TickClockLayout) added(launcher, "Seconds clock")).getChildAt(0);
        // Advancing the looper by 3 seconds runs the clock's ticks, after which it must show the
        // current HH:mm:ss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(android.text.format.DateFormat.format("HH:mm:ss", System.currentTimeMillis()).toString(), clock.getTime().toString());
    }

    @Test
    public void weatherScreenShowsTheServedWeatherInTheUnitItsRowPicks() throws Exception {
        Launcher launcher = served();
        // The Weather row's second child opens the weather screen rather than adding a widget.
        Intent open = tapped(launcher, listRow(launcher, "Weather").getChildAt(1));
        WidgetWeatherActivity weather = Robolectric.buildActivity(WidgetWeatherActivity.class, open).setup().get();
        TextView text = weather.findViewById(R.id.weather_text);
        ThemeStoreJobsTest.idleUntil(() -> text.getText().toString().equals(WEATHER_F));
        assertEquals(WEATHER_F, text.getText().toString());
        assertEquals(View.INVISIBLE, weather.loadingView.getVisibility());

        // Tapping the unit switch stores "C". The refresh must then fetch the same city again as
        // 15°C.
        weather.findViewById(R.id.weather_unit).performClick();
        assertEquals("C", WidgetWeatherActivity.getPrefs(weather).getString("unit", null));
        weather.findViewById(R.id.weather_refresh).performClick();
        ThemeStoreJobsTest.idleUntil(() -> text.getText().toString().equals("London 15\u00b0C Cloudy"));
        assertEquals("London 15\u00b0C Cloudy", text.getText().toString());
    }

    /** MessageDispatchHandler 4, 404: with the weather service out of reach and no weather kept, the weather screen shows its error view. */
    @Test
    public void weatherScreenShowsItsErrorWhenTheServiceIsOutOfReach() throws Exception {
        // The server is stopped so the weather request cannot be answered. The finally block
        // restarts it on the same port so later tests still reach it.
        StoreServer.stop();
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            Intent open = tapped(launcher, listRow(launcher, "Weather").getChildAt(1));
            WidgetWeatherActivity weather = Robolectric.buildActivity(WidgetWeatherActivity.class, open).setup().get();
            ThemeStoreJobsTest.idleUntil(() -> weather.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, weather.errorView.getVisibility());
            assertEquals(View.INVISIBLE, weather.findViewById(R.id.weather_text).getVisibility());
            // With the error view showing, the weather text and progress bar must both be
            // invisible.
            assertEquals(View.INVISIBLE, weather.progressBar.getVisibility());
        } finally {
            StoreServer.start(Uri.parse(context().getString(R.string.weather_url)).getPort());
        }
    }

    @Test
    public void weatherClockShowsTheFetchedTemperatureOpensTheWeatherAndEndsItsAnimationWhenRemoved() throws Exception {
        Launcher launcher = served();
        SamsungWeatherClockView clock = added(launcher, "Weather clock");
        ThemeStoreJobsTest.idleUntil(() -> clock.getWeatherDetail().getTemperatureText() != null);
        assertEquals("59\u00b0F", clock.getWeatherDetail().getTemperatureText());
        // A successful fetch also records a positive update_time in the weather preferences.
        assertTrue(WidgetWeatherActivity.getPrefs(launcher).getLong("update_time", 0) > 0);
        assertEquals(WidgetWeatherActivity.class.getName(), tapped(launcher, clock).getComponent().getClassName());
        // A 60-second animation is started so that it is certainly still running when the clock is
        // removed. The check after removal shows that detaching ended it.
        clock.getAnimator().setDuration(60000).start();
        ((ViewGroup) clock.getParent()).removeView(clock);
        idle();
        assertFalse(clock.getAnimator().isRunning());
    }

    @Test
    public void weatherWidgetsShowTheWeatherAndOpenTheWeatherScreen() throws Exception {
        Launcher launcher = served();
        // Each of the two weather widgets must show the served text and open the weather screen
        // when tapped.
        for (String name : new String[] {"Galaxy weather", "Weather card"}) {
            ViewGroup widget = added(launcher, name);
            TextView weather = (WeatherWidgetView) widget.getChildAt(0);
            ThemeStoreJobsTest.idleUntil(() -> weather.getText().length() > 0);
            assertEquals(WEATHER_F, weather.getText().toString());
            assertEquals(WidgetWeatherActivity.class.getName(), tapped(launcher, widget).getComponent().getClassName());
        }
    }

    @Test
    public void digitalClockStopsItsWeatherIconWhenRemoved() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LiuDigtalClock7 clock = added(launcher, "Digital clock");
        // The weather icon is expected to be a running AnimationDrawable while attached, and it
        // must stop once the clock leaves the window.
        AnimationDrawable icon = (AnimationDrawable) clock.getWeatherIconIv().getDrawable();
        assertTrue(icon.isRunning());
        ((ViewGroup) clock.getParent()).removeView(clock);
        idle();
        assertFalse(icon.isRunning());
    }

    @Test
    public void launchWidgetsOpenTheirIntents() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Each launch widget, once added and tapped, must start an intent with its own action:
        // alarms, still-image camera, then Wi-Fi settings.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, tapped(launcher, added(launcher, "Alarms")).getAction());
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, tapped(launcher, added(launcher, "Camera")).getAction());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tapped(launcher, added(launcher, "Wi-Fi settings")).getAction());
    }

    @Test
    public void controlWidgetTogglesVibrate() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        ControlWidgetView control = added(launcher, "Vibrate");
        // Each click flips the ringer, from normal to vibrate and then back to normal.
        control.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        control.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void musicWidgetPlaysAndPausesThroughTheMediaSession() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        MusicPlayComponentView music = added(launcher, "Music");
        music.playButton.performClick();
        // The play button must dispatch a PLAY_PAUSE media key event through AudioManager. Its
        // background must then switch to the play icon resource.
        KeyEvent down = shadowOf((AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents().get(0);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, down.getKeyCode());
        assertEquals(R.drawable.widget_music_ic_play, shadowOf(music.playButton.getBackground()).getCreatedFromResId());
    }

    /** The frame editor opened from the photo-frame widget, its first cell's photo picked in the image picker. */
    private static FrameEditActivity picked(Launcher launcher, FrameWidgetView widget) throws Exception {
        // AsyncTasks are made to run inline on the calling thread, so their work is done by the
        // time the looper drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The widget is tapped only after its cell layout becomes visible, which is when the frame
        // has loaded.
        ThemeStoreJobsTest.idleUntil(() -> widget.findViewById(R.id.rl).getVisibility() == View.VISIBLE);
        Intent edit = tapped(launcher, widget);
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, edit).setup().get();
        ViewGroup cells = editor.findViewById(R.id.rl);
        idle();
        // Cell child 1 is the first photo cell. Tapping it must open ImageSelectorActivity with
        // request code 1.
        cells.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.requestCode);
        // A real 40 by 40 PNG is written to the cache as the picked photo.
        File photo = new File(context().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> result = new ArrayList<>();
        result.add(Uri.fromFile(photo));
        // The result carries the photo's URI in a parcelable list under "select_result", as the
        // picker returns it.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", result));
        idle();
        return editor;
    }

    @Test
    public void photoFrameShowsTheStoresFrameAndItsEditorPicksACellsPhoto() throws Exception {
        Launcher launcher = served();
        FrameWidgetView widget = added(launcher, "Photo frame");
        FrameEditActivity editor = picked(launcher, widget);
        // The store frame gives the widget two children in its cell layout and a background on
        // frame_back.
        assertEquals(2, ((ViewGroup) widget.findViewById(R.id.rl)).getChildCount());
        assertNotNull(widget.findViewById(R.id.frame_back).getBackground());
        // The editor is opened with the host's widget id, so its result can be matched back to
        // this widget.
        assertEquals(lastHost(launcher).getWidgetId(), editor.getIntent().getIntExtra("widget_id", 0));
        FrameWidgetView frame = (FrameWidgetView) editor.frameView();
        assertTrue(frame.getImagePath().endsWith("photo.png"));
        assertNotNull(((AddImageView) ((ViewGroup) frame.findViewById(R.id.rl)).getChildAt(1)).getDrawable());
    }

    @Test
    public void photoFrameSavedFromTheEditorIsCroppedIntoTheWidgetAndShown() throws Exception {
        Launcher launcher = served();
        FrameWidgetView widget = added(launcher, "Photo frame");
        FrameEditActivity editor = picked(launcher, widget);
        editor.findViewById(R.id.frame_save).performClick();
        // Saving finishes the editor and starts the crop with a file URI. The test waits for the
        // finish and then checks that the file exists.
        ThemeStoreJobsTest.idleUntil(editor::isFinishing);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertTrue(new File(crop.getData().getPath()).exists());
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        cropper.findViewById(R.id.ll_save_change_rahmen).performClick();
        idle();
        // The saved photo is kept under the widget's id in rahmen_share_pre, wrapped in bars, for
        // example "|123.png|".
        String saved = context().getSharedPreferences("rahmen_share_pre", 0).getString("" + widget.widgetId, "");
        assertTrue(saved, saved.matches("\\|\\d+\\.png\\|"));
        // Dropping the first and last characters removes the bars, so "|123.png|" becomes
        // "123.png", which must equal the widget's photoPath.
        assertEquals(saved.substring(1, saved.length() - 1), widget.photoPath);
        assertTrue(widget.findViewById(R.id.rl).getBackground() instanceof BitmapDrawable);
        // The widget shows the cropped photo as a bitmap background 128 pixels wide.
        assertEquals(128, ((BitmapDrawable) widget.findViewById(R.id.rl).getBackground()).getBitmap().getWidth());
    }

    /** The photo crop, opened by a long press on the photo-frame widget of the workspace. */
    static Intent cropFromFrameWidget() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View widget = added(launcher, "Photo frame");
        // A long press, not a tap, starts the crop activity for this widget.
        widget.performLongClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void photoFrameOpensItsCropOnALongPress() {
        assertEquals(NewCropPhotoActivity.class.getName(), cropFromFrameWidget().getComponent().getClassName());
    }

    @Test
    public void widgetsFollowTheWorkspaceWhenItMoves() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        added(launcher, "Music");
        View body = lastHost(launcher).findViewById(R.id.widgetContainer);
        View workspace = launcher.findViewById(R.id.workspace);
        // The workspace is shifted 100 pixels. Invalidating and advancing the looper 100 ms lets
        // the blur background update its offset.
        workspace.setTranslationX(100);
        workspace.invalidate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] xy = new int[2];
        // The widget body's x relative to the drag layer must equal the blur's offsetX. It must
        // also be at least 100, showing that the shift was followed.
        Utilities.getDescendantCoordRelativeToParent(body, launcher.getDragLayer(), xy, false);
        assertEquals(xy[0], ((BlurDrawable) body.getBackground()).offsetX);
        assertTrue(xy[0] >= 100);
    }

    @Test
    public void widgetColoursFollowTheWallpapersColoursWhenTheWallpaperChanges() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        NewComposeWidgetView compose = launcher.findViewById(R.id.compose_widget);
        TextView pick = (TextView) compose.getPickButton();
        // The pick button's text colour is noted before the change so the test can wait until it
        // differs.
        int before = pick.getCurrentTextColor();
        // What RunnableAdapter 20 reads from a red wallpaper (Robolectric's WallpaperManager gives no drawable).
        WallpaperColorWrap.systemColors = WallpaperColorWrap.fromDrawable(new ColorDrawable(Color.RED));
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ThemeStoreJobsTest.idleUntil(() -> pick.getCurrentTextColor() != before);
        // The static colours are cleared again at once, so later work and other tests do not read
        // the red wallpaper.
        WallpaperColorWrap.systemColors = null;
        // The expected colour is the first entry of the first list in the icon cache's widget
        // colour pair.
        int primary = LauncherAppState.getInstance(launcher).getIconCache().widgetAdapterColors.getFirst().get(0);
        assertEquals(primary, pick.getCurrentTextColor());
        assertNotEquals(before, primary);
        // The colour pair is reset to two empty lists, so no wallpaper colours carry over to later
        // tests.
        LauncherAppState.getInstance(launcher).getIconCache().widgetAdapterColors = new colors.ColorPair(java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }

    @Test
    public void clockFetchesTheWeatherAgainOnUnlockWhenItIsOverFourHoursOld() throws Exception {
        Launcher launcher = served();
        added(launcher, "Weather clock");
        SharedPreferences prefs = WidgetWeatherActivity.getPrefs(launcher);
        ThemeStoreJobsTest.idleUntil(() -> prefs.getLong("time_stamp", 0) > 0);
        // the fetch is dated five hours back, as if the device had been locked since
        long fetched = prefs.getLong("time_stamp", 0);
        // Setting time_stamp back by 5 hours makes the stored fetch older than the four-hour
        // limit.
        prefs.edit().putLong("time_stamp", fetched - Duration.ofHours(5).toMillis()).commit();
        launcher.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The unlock broadcast must trigger a new fetch, seen as time_stamp returning to at least
        // the original value.
        ThemeStoreJobsTest.idleUntil(() -> prefs.getLong("time_stamp", 0) >= fetched);
        assertTrue(prefs.getLong("time_stamp", 0) >= fetched);
    }

    @Test
    public void batteryClockShowsTheBatteryLevelItIsTold() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BatteryClockWeather4x2 battery = added(launcher, "Battery clock");
        // A battery broadcast with level 42 and status 2 must make the widget show the level
        // followed by "%+", that is "42%+".
        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("status", 2));
        idle();
        assertEquals("42%+", battery.getText().toString());
    }
}
