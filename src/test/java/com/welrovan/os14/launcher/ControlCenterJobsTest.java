package com.welrovan.os14.launcher;

import static com.welrovan.os14.launcher.NotificationCenterJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.sidebar.EyeProtectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;

import app.compat.DeviceUtils;
import controlbar.ControlBarView;
import settings.ControlCenterButtonSetting;

/** The control centre: the overlay the Launcher starts, its tiles, bars and volume sheet, and its button's setting. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterJobsTest {
    private ServiceController<OverlayService> overlay;

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Launcher starts the overlay; a tap on its button shows the control centre (AldaBexTask 1 and 10). */
    private ControlCenterPanel panel() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent started = shadowOf(launcher).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        overlay = Robolectric.buildService(OverlayService.class, started).create();
        overlay.get().buttonView.performClick();
        idle(1000);
        return overlay.get().controlCenterPanel;
    }

    @After
    public void stopOverlay() {
        if (overlay != null) overlay.destroy();
    }

    /** AldaBexTask 1 and 10, AnimatorActionListener 3: the panel and the center slide in over the screen. */
    @Test
    public void buttonShowsControlCenterAndNotificationCenter() {
        ControlCenterPanel panel = panel();
        OverlayService service = overlay.get();
        assertTrue(service.buttonView.isAttachedToWindow() && panel.isAttachedToWindow()
                && service.notificationCenterView.isAttachedToWindow());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertNull(panel.animator);
        assertEquals(View.VISIBLE, service.notificationCenterView.getVisibility());
    }

    /** ResultCallbackAdapter's insets: the overlay's center (the lock screen's layout) sits below the status bar. */
    @Test
    public void overlayCenterIsPaddedBelowStatusBar() {
        panel();
        View center = overlay.get().notificationCenterView;
        center.setPadding(5, 5, 5, 5);
        ViewCompat.dispatchApplyWindowInsets(center, new WindowInsetsCompat.Builder()
                .setInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 60, 0, 0)).build());
        assertEquals(Arrays.asList(0, 60, 0, 0), Arrays.asList(center.getPaddingLeft(), center.getPaddingTop(),
                center.getPaddingRight(), center.getPaddingBottom()));
    }

    /** ClickRouter 10: the eye-protection tile opens its screen and folds the panel. */
    @Test
    public void eyeProtectionTileOpensItsScreen() {
        ControlCenterPanel panel = panel();
        panel.findViewById(R.id.control_center_eye).performClick();
        Intent eye = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EyeProtectionActivity.class.getName(), eye.getComponent().getClassName());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** AldaBexTask 16: lifting the finger off a bar ends its touch. */
    @Test
    public void liftingFingerEndsBarTouch() {
        ControlBarView bar = panel().findViewById(R.id.control_center_volume_bar);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 90, 10, 0));
        assertTrue(bar.touching && bar.dragging);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 10, 0));
        idle(0);
        assertFalse(bar.touching || bar.dragging);
    }

    private static ActivityManager.RunningAppProcessInfo process(String name) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        return info;
    }

    /** PanelController with AnimatorActionListener 1 and AnimatorCallback 1: boost stops other apps, turns until finished, then hides. */
    @Test
    public void boostStopsOtherAppsAndHidesItsProgress() {
        ControlCenterPanel panel = panel();
        ActivityManager activityManager = context().getSystemService(ActivityManager.class);
        shadowOf(activityManager).setProcesses(new ArrayList<>(Arrays.asList(process(context().getPackageName()), process("com.game"))));
        panel.findViewById(R.id.control_center_boost).performClick();
        assertEquals("com.game", shadowOf(activityManager).getBackgroundPackage());
        // Frames run only as the clock is moved, so the loop can be seen between its turns.
        ShadowChoreographer.setPaused(true);
        idle(700);
        assertTrue(panel.boost.running);
        assertEquals(View.VISIBLE, panel.boost.views.progressLayout.getVisibility());
        // A layout that the Launcher's loader posts meanwhile leaves a sync barrier, behind which the
        // looper sees nothing due and would move the clock in one step: one frame. So the clock moves a
        // frame at a time, as a screen's vsync would.
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long time = 0; time < 2000; time += frame) idle(frame);
        assertTrue(panel.boost.finished);
        assertFalse(panel.boost.running);
        assertEquals(View.INVISIBLE, panel.boost.views.progressLayout.getVisibility());
    }

    /** AnimatorActionListener 5 fades the volume sheet in; AnimatorCallback 5 fades it out and hides it. */
    @Test
    public void volumeTileShowsAndHidesTheSheet() {
        ControlCenterPanel panel = panel();
        View tile = panel.findViewById(R.id.control_center_volume);
        tile.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, panel.volumeSheet.view.getVisibility());
        assertEquals(View.LAYER_TYPE_SOFTWARE, panel.volumeSheet.view.getLayerType());
        tile.performClick();
        idle(1000);
        assertEquals(View.GONE, panel.volumeSheet.view.getVisibility());
        assertFalse(panel.volumeSheet.animating);
    }

    /** VolumeSeekBarListener 4, 5 and 6: the sheet's bars set the alarm, music and (with Do Not Disturb access) ring volumes. */
    @Test
    public void sheetBarsSetTheirStreams() {
        ControlCenterPanel panel = panel();
        AudioManager audio = context().getSystemService(AudioManager.class);
        shadowOf(context().getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        ((SeekBar) panel.findViewById(R.id.control_center_alarm_volume)).setProgress(3);
        ((SeekBar) panel.findViewById(R.id.control_center_media_volume)).setProgress(4);
        ((SeekBar) panel.findViewById(R.id.control_center_ring_volume)).setProgress(5);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** VolumeSeekBarListener 6: without Do Not Disturb access a drag opens its settings and the volume stays. */
    @Test
    public void ringBarWithoutAccessOpensPolicySettings() {
        SeekBar ring = panel().findViewById(R.id.control_center_ring_volume);
        AudioManager audio = context().getSystemService(AudioManager.class);
        int before = audio.getStreamVolume(AudioManager.STREAM_RING);
        ring.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ring.setProgress(before + 1);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** VolumeSeekBarListener 1 from LauncherSetting: the length is saved and the running button resized and placed. */
    @Test
    public void buttonLengthSettingResizesTheButton() throws Exception {
        panel();
        ControlCenterButtonSetting setting = WidgetListenersTest.fromSettings(R.id.setting_control_center_button);
        ((SeekBar) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0)).setProgress(50);
        assertEquals(50, setting.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                .getInt("pref_control_center_button_length_progress", 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.get().buttonView.getLayoutParams();
        assertEquals((int) (1.5f * DeviceUtils.dpToPx(100, setting.getResources().getDisplayMetrics())), params.height);
        int free = setting.getResources().getDisplayMetrics().heightPixels - params.height - DeviceUtils.getStatusBarHeight(setting);
        assertEquals(50 * free / 100, params.y);
    }
}
