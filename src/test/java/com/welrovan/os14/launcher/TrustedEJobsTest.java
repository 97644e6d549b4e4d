package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.color.ColorSectionController;
import com.android.customization.picker.color.ColorPickerActivity;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Cases of androidx.browser.trusted.e (6, 15) and androidx.room.c_2 (12) as the program reaches them. */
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
    public void e15_flipSheetOffersTheAppsOfTheLoadedModel() throws Exception {
        RecentAppsJobsTest.addApps();
        Launcher launcher = DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        launcher.findViewById(R.id.flip_widget).performClick();
        FlipWidgetConfigBottomSheet sheet = null;
        while (sheet == null || sheet.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            sheet = (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet");
        }
        assertEquals(4, sheet.adapter.getItemCount());
        idle();
        assertEquals(7, sheet.adapter.getItemCount());
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (com.welrovan.os14.widget.flip.FlipItem item : sheet.adapter.getItems()) titles.add(item.getTitle());
        assertTrue(titles.subList(4, 7).contains("com.example.apple"));
    }

    @Test
    public void c2_12_decorationClickSelectsItOnTheDecorationPage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        idle();
        launcher.findViewById(R.id.edit_icon_color).performClick();
        idle();
        ColorIconEditBottomDialogFragment dialog = (ColorIconEditBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
        ViewPager2 pager = dialog.requireView().findViewById(R.id.color_icon_edit_pager);
        pager.setCurrentItem(2, false);
        idle();
        ColorIconEditBottomDialogFragment.DecorationViewHolder page = (ColorIconEditBottomDialogFragment.DecorationViewHolder)
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2);
        page.getRecyclerView().getChildAt(0).performClick();
        idle();
        assertTrue(page.getSelectedDecoration().isNone());
        assertEquals("none", page.getSelectedDecoration().getName());
    }
}
