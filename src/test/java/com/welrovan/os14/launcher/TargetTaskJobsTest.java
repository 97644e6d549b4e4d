/*
 * Runs two end-to-end cases: the colour picker reached from the launcher settings, and the flip
 * widget's config sheet filling with the apps of the loaded model. Each case drives the screens
 * from the launcher side, drains the main looper and then checks controller or adapter fields.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.customization.model.color.ColorSectionController;
import com.android.customization.picker.color.ColorPickerActivity;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Cases of androidx.browser.trusted.TargetTask (6, 15) as the program reaches them (androidx.room.BoundCallback 12: ColorIconEditDialogTest). */
@RunWith(RobolectricTestRunner.class)
public class TargetTaskJobsTest {
    /**
     * Runs every main-looper task that is due now, including tasks those tasks post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e6_colourScreenBindsTheProvidersOptionsAndSelectsTheDefault() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(R.id.setting_colors).performClick();
        // The settings click only records the intent, so the test builds ColorPickerActivity from
        // that same intent.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
        // Lets posted work bind the provider's options before the controller is inspected.
        idle();
        ColorSectionController controller = activity.controller;
        // Exactly one option is selected, and it is the default option.
        assertEquals(Collections.singletonList(controller.defaultOption), controller.selectedOptions);
        // There is one custom option for each colour option.
        assertEquals(controller.colorOptions.size(), controller.customOptions.size());
        // The flag defaults to true when absent, so false shows the screen wrote it on its first
        // open.
        assertFalse(activity.getSharedPreferences("wallpaper", 0).getBoolean("first_set_color_section", true));
        assertEquals(2, controller.primaryTabLayout.getTabCount());
    }

    @Test
    public void e15_flipSheetOffersTheAppsOfTheLoadedModel() throws Exception {
        // Apps are added before the launcher starts, so the loaded model already holds them.
        RecentAppsJobsTest.addApps();
        Launcher launcher = DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        launcher.findViewById(R.id.flip_widget).performClick();
        FlipWidgetConfigBottomSheet sheet = null;
        // Runs main-looper tasks one at a time until the fragment is added and has a view. A full
        // idle would also run the later work that adds the apps, and the count of 4 could then
        // never be observed.
        while (sheet == null || sheet.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            sheet = (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet");
        }
        // Right after the sheet's view exists, the adapter holds only the 4 entries present before
        // any app is added.
        assertEquals(4, sheet.adapter.getItemCount());
        idle();
        // After draining, there are three more entries, 4 + 3 = 7, one for each added app.
        assertEquals(7, sheet.adapter.getItemCount());
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (com.welrovan.os14.widget.flip.FlipItem item : sheet.adapter.getItems()) titles.add(item.getTitle());
        // subList(4, 7) covers positions 4, 5 and 6, the three app entries; one of them is titled
        // with the package name "com.example.apple".
        assertTrue(titles.subList(4, 7).contains("com.example.apple"));
    }
}
