package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorSectionController;
import com.android.customization.picker.color.ColorPickerActivity;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Cases of androidx.browser.trusted.e (6, 15) as the program reaches them (androidx.room.c_2 12: ColorIconEditDialogTest). */
@RunWith(RobolectricTestRunner.class)
public class TrustedEJobsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e6_colourScreenBindsTheProvidersOptionsAndSelectsTheDefault() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(R.id.setting_colors).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
        idle();
        ColorSectionController controller = activity.controller;
        assertEquals(Collections.singletonList(controller.defaultOption), controller.selectedOptions);
        assertEquals(controller.colorOptions.size(), controller.customOptions.size());
        assertFalse(activity.getSharedPreferences("wallpaper", 0).getBoolean("first_set_color_section", true));
        assertEquals(2, controller.primaryTabLayout.getTabCount());
    }

    @Test
    public void e15_flipSheetShowsItsRowsAgainOnceTheModelIsLoaded() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.flip_widget).performClick();
        idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet)
                launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet");
        RecyclerView list = sheet.requireView().findViewById(R.id.flip_config_list);
        list.getChildAt(2).performClick();
        sheet.dismiss();
        idle();
        launcher.findViewById(R.id.flip_widget).performClick();
        idle();
        sheet = (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet");
        list = sheet.requireView().findViewById(R.id.flip_config_list);
        // the rows shown once the launcher's model is loaded: each with its title, the chosen one marked
        assertEquals("Weather", ((TextView) list.getChildAt(2).findViewById(R.id.flip_item_title)).getText().toString());
        assertTrue(list.getChildAt(2).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
    }
}
