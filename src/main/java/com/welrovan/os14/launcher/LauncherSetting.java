/*
 * Settings screen whose rows each open another activity. Six rows share the activity's onClick,
 * which maps the clicked id to a screen; the rest get their own lambdas or the open helper. The
 * hidden-apps row alone waits for a result, which onActivityResult saves through SettingData.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.customization.picker.color.ColorPickerActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liveeffectlib.JalraRoSettingActivity;
import com.example.feedback_client.MainActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;

import java.util.ArrayList;

/** The launcher's settings. */
public class LauncherSetting extends Activity implements View.OnClickListener {
    /**
     * Starts this screen from the given context; LauncherTaskRunnable mode 13 calls it with the
     * launcher.
     */
    public static void startLauncherSetting(Context context) {
        context.startActivity(new Intent(context, LauncherSetting.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id bound below, since each findViewById result is used
        // directly.
        setContentView(R.layout.launcher_setting);
        // These six ids must match the chain in onClick, or a click lands on the fallback screen.
        findViewById(R.id.setting_used_apps).setOnClickListener(this);
        findViewById(R.id.setting_memory_dump).setOnClickListener(this);
        findViewById(R.id.setting_prime).setOnClickListener(this);
        findViewById(R.id.setting_theme_search).setOnClickListener(this);
        findViewById(R.id.setting_super_folder).setOnClickListener(this);
        findViewById(R.id.setting_colors).setOnClickListener(this);
        findViewById(R.id.setting_restart).setOnClickListener(new RestartClickListener(this));
        findViewById(R.id.setting_icon_studio).setOnClickListener(
                v -> startActivity(new Intent(this, com.iconlib.edit.studio.MainActivity.class)));
        findViewById(R.id.setting_control_center_button).setOnClickListener(v ->
                startActivity(new Intent(this, settings.ControlCenterButtonSetting.class)));
        findViewById(R.id.setting_free_style).setOnClickListener(v -> startActivity(new Intent(this, FreeStyleSettingActivity.class)));
        findViewById(R.id.setting_live_effects).setOnClickListener(v -> startActivity(new Intent(this, JalraRoSettingActivity.class)));
        // Opens the same ColorPickerActivity as setting_colors, but with icon_pack_colors set to
        // true.
        findViewById(R.id.setting_icon_colors).setOnClickListener(v -> startActivity(new Intent(this, ColorPickerActivity.class).putExtra("icon_pack_colors", true)));
        findViewById(R.id.setting_video_clip).setOnClickListener(
                v -> startActivity(new Intent(this, com.videoclip.MainActivity.class)));
        open(R.id.setting_custom_sort, DraggableGridViewPagerTestActivity.class);
        open(R.id.setting_feedback, MainActivity.class);
        open(R.id.setting_icon_shape, IconShapeSettingActivity.class);
        open(R.id.setting_clock, ClockSettingActivity.class);
        open(R.id.setting_default_launcher, SetDefaultLauncherActivity.class);
        // The current hidden list is passed as the preselection and copied into an ArrayList, the
        // type putStringArrayListExtra needs.
        findViewById(R.id.setting_hidden_apps).setOnClickListener(v -> startActivityForResult(new Intent(this, SelectAppsActivity.class)
                .putExtra("title", getString(R.string.setting_hidden_apps))
                .putStringArrayListExtra("selected_components", new ArrayList<>(SettingData.getHiddenApps(this))), REQUEST_HIDDEN_APPS));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Evaluated top to bottom; any id not matched, setting_prime included, opens
        // PrimeSubsectionActivity.
        Class<?> screen = id == R.id.setting_used_apps ? IOSSelectUsedAppsActivity.class
                : id == R.id.setting_memory_dump ? MemoryDumpActivity.class
                : id == R.id.setting_theme_search ? ThemeSearchMainActivity.class
                : id == R.id.setting_super_folder ? FolderSuperConfigActivity.class
                : id == R.id.setting_colors ? ColorPickerActivity.class : PrimeSubsectionActivity.class;
        startActivity(new Intent(this, screen));
    }

    /**
     * Ties the hidden-apps picker's result back to onActivityResult; no other request uses it.
     */
    private static final int REQUEST_HIDDEN_APPS = 1;

    /**
     * Each call captures its own screen class in the lambda, so one helper serves five rows.
     */
    private void open(int row, Class<?> screen) {
        findViewById(row).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /** The apps picked in the hidden-apps picker are the ones the drawer leaves out. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the stored hidden apps unchanged.
        if (requestCode == REQUEST_HIDDEN_APPS && resultCode == RESULT_OK) {
            // The picker's selection replaces the stored list as a whole.
            SettingData.setHiddenApps(this, data.getStringArrayListExtra("selected_components"));
        }
    }
}
