/*
 * Drives the launcher settings screen through to the colour picker and checks that the
 * controller's second pager page lists the provider's colours. The intent started by the click is
 * replayed into ColorPickerActivity. The pager is then moved without animation and the main looper
 * idled, so the page's views exist before they are read.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.picker.color.ColorPickerActivity;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorSectionControllerTest {
    @Test
    public void settingsOpenTheColourScreenWithTheProvidersColours() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(R.id.setting_colors).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ColorSectionController controller = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get().controller;
        // Moving without animation and then idling lets the pager create page 1 at once.
        controller.primaryPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) controller.primaryPager.getChildAt(0);
        // Page 1's item view is itself a RecyclerView of colour cells; 18 matches the preset count
        // for the app's own package.
        RecyclerView basic = (RecyclerView) pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(18, basic.getAdapter().getItemCount());
        assertEquals(-2950406, ((ColorDrawable) basic.getChildAt(0).getBackground()).getColor());
    }
}
