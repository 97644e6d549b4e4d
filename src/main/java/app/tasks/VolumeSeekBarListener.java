/*
 * Handles seek bar changes for several settings and controls, with kind choosing the target's
 * class and the action. Progress changes set the alarm, music or ring stream volume and snap the
 * bar to the applied value. They also forward music volume changes from the media controls, store
 * and apply the control center button length, and update parallax sensitivity or light effect
 * speeds. Touching the ring bar can open the Do Not Disturb access settings. Releasing the
 * preview's bar saves the sensitivity and broadcasts the change.
 */
package app.tasks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.switchwidget.util.AlarmsSeekBar;
import com.welrovan.os14.switchwidget.util.MediaSeekBar;
import com.welrovan.os14.switchwidget.util.RingtoneSeekBar;
import com.liveeffectlib.JalraRoSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

import app.compat.DeviceUtils;
import app.dispatch3.EffectRenderer;
import app.receivers.PreferenceUtils;
import services.ControlCenterService;
import settings.ControlCenterButtonSetting;

/**
 * Seek bar listener shared by the volume bars, the control center button
 * length setting, the parallax sensitivity and the light effect speed
 * settings; {@link #kind} selects which one is handled.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Its type depends on kind: 0 MediaControlsHolder, 1 ControlCenterButtonSetting, 2
     * PreviewActivity, 3 BreathLightSettingActivity, 4 AlarmsSeekBar, 5 MediaSeekBar, 6
     * RingtoneSeekBar. Any other kind is a JalraRoSettingActivity.
     */
    public final Object target;
    /**
     * Fixed at construction. A kind that has no case in a tracking callback makes that callback do
     * nothing, while onProgressChanged sends it to its default branch.
     */
    public final int kind;
    public VolumeSeekBarListener(final Object target, final int type) {
        kind = type;
        this.target = target;
    }

    private void startTrackingMusicVolume(SeekBar seekBar) {
    }

    private void startTrackingButtonLength(SeekBar seekBar) {
    }

    private void startTrackingParallaxSensitivity(SeekBar seekBar) {
    }

    private void startTrackingBreathLightSpeed(SeekBar seekBar) {
    }

    private void startTrackingAlarmVolume(SeekBar seekBar) {
    }

    private void startTrackingMediaVolume(SeekBar seekBar) {
    }

    private void startTrackingEffectSpeed(SeekBar seekBar) {
    }

    private void stopTrackingMusicVolume(SeekBar seekBar) {
    }

    private void stopTrackingButtonLength(SeekBar seekBar) {
    }

    private void stopTrackingBreathLightSpeed(SeekBar seekBar) {
    }

    private void stopTrackingAlarmVolume(SeekBar seekBar) {
    }

    private void stopTrackingMediaVolume(SeekBar seekBar) {
    }

    private void stopTrackingRingtoneVolume(SeekBar seekBar) {
    }

    private void stopTrackingEffectSpeed(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        Object target = this.target;
        switch (kind) {
            case 2:
                ((PreviewActivity) target).sensitivity = progress * 1.0f / 100.0f;
                return;


            case 3:
                // Progress of 10 or below is ignored and the last speed is kept; a bar at 40 sets
                // the speed to 40. The renderer is updated only when the preview has one.
                if (progress > 10) {
                    BreathLightSettingActivity breathActivity = (BreathLightSettingActivity) target;
                    breathActivity.speed = progress;
                    if (breathActivity.previewView.getRenderer() != null) {
                        breathActivity.previewView.getRenderer().breathSpeed = breathActivity.speed;
                    }
                }
                return;

            case 4:
                // Flag 0 keeps the system volume panel hidden. Progress is used directly as the
                // stream index, so the bar's range has to match the stream's range.
                AlarmsSeekBar alarmsSeekBar = (AlarmsSeekBar) target;
                // The bar is then set to the volume the
                // system actually applied, which may differ from the requested value.
                alarmsSeekBar.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
                int alarmVolume = alarmsSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                alarmsSeekBar.volumeBar.setProgress(alarmVolume);
                return;

            case 5:
                MediaSeekBar mediaSeekBar = (MediaSeekBar) target;
                // The read-back snaps the bar to the
                // applied volume.
                mediaSeekBar.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                int mediaVolume = mediaSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaSeekBar.volumeBar.setProgress(mediaVolume);
                return;

            case 0:
                MediaControlsHolder controller = (MediaControlsHolder) target;
                // Only user drags change the volume, so setProgress calls on this bar do nothing
                // here.
                if (fromUser) {
                    try {
                        ShowBadgeListenerService.myService.getClass();
                        // With no media controller, the music stream is set directly to the
                        // position of the holder's volume bar.
                        if (ShowBadgeListenerService.getMediaController() == null) {
                            final Object systemService = controller.host.context.getSystemService(Context.AUDIO_SERVICE);

                            final AudioManager audioManager = (AudioManager) systemService;
                            if (audioManager != null) {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.volumeBar.getProgress(), 0);
                            }
                        } else {
                            // A bar below the music volume now lowers it; otherwise it is raised.
                            final AudioManager musicAudio = (AudioManager) controller.host.context.getSystemService(Context.AUDIO_SERVICE);
                            // When the bar equals the current volume, VOLUME_UP is sent, since
                            // only a strictly lower bar lowers it.
                            ShowBadgeListenerService.myService.sendMusicKeyEvent(progress < musicAudio.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    ? KeyEvent.KEYCODE_VOLUME_DOWN : KeyEvent.KEYCODE_VOLUME_UP);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
                return;


            case 1:
                ControlCenterButtonSetting controlCenterButtonSetting = (ControlCenterButtonSetting) target;
                // The raw progress is stored under the button length key and committed
                // synchronously before the overlay is resized.
                SharedPreferences.Editor putInt = controlCenterButtonSetting.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_length_progress", progress);
                putInt.commit();
                ControlCenterService controlCenterService = controlCenterButtonSetting.service;
                // The overlay is resized only while the control center service and its button view
                // exist; otherwise only the preference is saved.
                if (controlCenterService != null && controlCenterService.buttonView != null) {
                    WindowManager windowManager = (WindowManager) controlCenterButtonSetting.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) controlCenterButtonSetting.service.buttonView.getLayoutParams();
                    int lengthState = ControlCenterButtonSetting.lengthProgress;
                    // Height is (1 + progress/100) times DeviceUtils.dpToPx(100, ...), so progress
                    // 0 gives that base and 100 doubles it. With a 300 px base, progress 50 gives
                    // 450 px.
                    layoutParams.height = (int) ((((float) progress / 100.0f) + 1.0f) * DeviceUtils.dpToPx(100, controlCenterButtonSetting.getResources().getDisplayMetrics()));
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(controlCenterButtonSetting);
                    // available is the screen height left after the button and the status bar, and
                    // the stored y percentage places the button within it. For a 2000 px screen, a
                    // 450 px button, a 60 px status bar and the default y of 50, y = 50 × 1490 /
                    // 100 = 745. Multiplying before dividing keeps the integer result exact to the
                    // pixel.
                    int available = (displayMetrics.heightPixels - layoutParams.height) - statusBarHeight;
                    layoutParams.y = (controlCenterButtonSetting.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).getInt("pref_control_center_button_y_progress", 50) * available) / 100;
                    try {
                        // updateViewLayout can throw, for example when the button view is not
                        // attached to the window manager; the error is only logged.
                        windowManager.updateViewLayout(controlCenterButtonSetting.service.buttonView, layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            case 6:
                RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) target;
                NotificationManager notificationManager = (NotificationManager) ringtoneSeekBar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Below API 24 no policy access is needed. From API 24 on, the change is applied
                // only once Do Not Disturb access is granted; without it the bar moves but the
                // volume stays the same.
                if (Build.VERSION.SDK_INT < 24 || notificationManager.isNotificationPolicyAccessGranted()) {
                    // The bar is snapped to the applied
                    // volume.
                    ringtoneSeekBar.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                    int ringVolume = ringtoneSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    ringtoneSeekBar.volumeBar.setProgress(ringVolume);
                    // In vibrate and in silent mode a hint is shown
                    // after the change.
                    if (ringtoneSeekBar.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                        Context context = ringtoneSeekBar.getContext();
                        Toast toast = RingtoneSeekBar.toast;
                        // One static toast is reused, so repeated changes update its text instead
                        // of queueing new toasts.
                        if (toast == null) {
                            // Created with the context of the first bar that needs a hint and kept
                            // in the static field for later changes.
                            RingtoneSeekBar.toast = Toast.makeText(context, "You are currently in vibration mode.", Toast.LENGTH_SHORT);
                        } else {
                            toast.setText("You are currently in vibration mode.");
                            RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
                        }
                        RingtoneSeekBar.toast.show();
                    } else if (ringtoneSeekBar.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                        Context context = ringtoneSeekBar.getContext();
                        Toast toast = RingtoneSeekBar.toast;
                        if (toast == null) {
                            RingtoneSeekBar.toast = Toast.makeText(context, "You are currently in silent mode.", Toast.LENGTH_SHORT);
                        } else {
                            toast.setText("You are currently in silent mode.");
                            RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
                        }
                        RingtoneSeekBar.toast.show();
                    }
                }
                return;

            default:
                // Progress of 10 or below is ignored, as for the breath light. The speed is
                // progress/100, clamped to 0.1–1.0 for the renderer, so 55 gives 0.55 and any
                // value above 100 gives 1.0.
                if (progress > 10) {
                    JalraRoSettingActivity jalraRoSettingActivity = (JalraRoSettingActivity) target;
                    jalraRoSettingActivity.speed = ((float) progress) / 100.0f;
                    EffectRenderer renderer = jalraRoSettingActivity.preview.getRenderer();
                    float speed = jalraRoSettingActivity.speed;
                    renderer.getClass();
                    renderer.speedFactor = Math.max(0.1f, Math.min(1.0f, speed));
                }
        }
    }


    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

        switch (kind) {
            case 6:
                RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) target;
                NotificationManager notificationManager = (NotificationManager) ringtoneSeekBar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 24, touching the ring bar without access opens the Do Not Disturb
                // access settings and shows a long toast. onProgressChanged leaves the ring volume
                // unchanged until access is granted.
                if (Build.VERSION.SDK_INT >= 24 && !notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // The bar sits in the control centre's overlay, whose context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ringtoneSeekBar.getContext().startActivity(intent);
                    Toast.makeText(ringtoneSeekBar.getContext(), "Please allow Do Not Disturb Access permission for this Launcher!", Toast.LENGTH_LONG).show();
                    return;
                }
                return;

        }
    }


    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {

        switch (kind) {

            case 2:
                PreviewActivity preview = (PreviewActivity) target;
                float sensitivity = preview.sensitivity;
                // Sensitivity is saved only when the drag ends, using the value onProgressChanged
                // last stored. A broadcast limited to this package then announces the change.
                PreferenceUtils.getPrefs(preview).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
                Intent intent = new Intent();
                intent.setAction("action_parallax_sensitivity_change");
                intent.setPackage(preview.getPackageName());
                preview.sendBroadcast(intent);
                return;
        }
    }
}
