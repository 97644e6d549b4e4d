package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.customization.picker.color.ColorPickerActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liveeffectlib.JalraRoSettingActivity;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;

/** The launcher's settings. */
public class LauncherSetting extends Activity implements View.OnClickListener {
    public static void startLauncherSetting(Context context) {
        context.startActivity(new Intent(context, LauncherSetting.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_setting);
        findViewById(R.id.setting_used_apps).setOnClickListener(this);
        findViewById(R.id.setting_memory_dump).setOnClickListener(this);
        findViewById(R.id.setting_prime).setOnClickListener(this);
        findViewById(R.id.setting_theme_search).setOnClickListener(this);
        findViewById(R.id.setting_super_folder).setOnClickListener(this);
        findViewById(R.id.setting_colors).setOnClickListener(this);
        findViewById(R.id.setting_restart).setOnClickListener(new Folder$13(this));
        findViewById(R.id.setting_icon_studio).setOnClickListener(
                v -> startActivity(new Intent(this, com.iconlib.edit.studio.MainActivity.class)));
        findViewById(R.id.setting_control_center_button).setOnClickListener(v ->
                startActivity(new Intent(this, settings.ControlCenterButtonSetting.class)));
        findViewById(R.id.setting_free_style).setOnClickListener(v -> startActivity(new Intent(this, FreeStyleSettingActivity.class)));
        findViewById(R.id.setting_live_effects).setOnClickListener(v -> startActivity(new Intent(this, JalraRoSettingActivity.class)));
        findViewById(R.id.setting_icon_colors).setOnClickListener(v -> startActivity(new Intent(this, ColorPickerActivity.class).putExtra("icon_pack_colors", true)));
        findViewById(R.id.setting_video_clip).setOnClickListener(
                v -> startActivity(new Intent(this, com.videoclip.MainActivity.class)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> screen = id == R.id.setting_used_apps ? IOSSelectUsedAppsActivity.class
                : id == R.id.setting_memory_dump ? MemoryDumpActivity.class
                : id == R.id.setting_theme_search ? ThemeSearchMainActivity.class
                : id == R.id.setting_super_folder ? FolderSuperConfigActivity.class
                : id == R.id.setting_colors ? ColorPickerActivity.class : PrimeSubsectionActivity.class;
        startActivity(new Intent(this, screen));
    }
}
