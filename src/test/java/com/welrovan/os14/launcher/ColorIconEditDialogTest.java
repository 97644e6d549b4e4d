package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.color.ColorCustomOption;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.DecorationItem;
import com.lib.request.NodeBean;
import iconpack.IconPackConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import u0.ColorScheme;
import u0.ColorStyle;

@RunWith(RobolectricTestRunner.class)
public class ColorIconEditDialogTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The icon theme in use: the wallpaper-adapting theme with one colour info and a stroke. */
    private static IconPackConfig.StrokeOption theme(Launcher launcher, String type, int... colors) {
        IconCache cache = launcher.getModel().mIconCache;
        cache.mThemePkgName = "com.welrovan.os14.launcher.wallpaper_adapter";
        cache.colorSchemes.clear();
        ColorScheme scheme = new ColorScheme(Color.BLUE, false, ColorStyle.VIBRANT);
        scheme.getCustomInfos().add(new ColorCustomOption.ColorCustomInfo(type, colors, null));
        cache.colorSchemes.add(scheme);
        cache.iconPackConfig = new IconPackConfig();
        cache.iconPackConfig.strokeOption = new IconPackConfig.StrokeOption();
        return cache.iconPackConfig.strokeOption;
    }

    private static ColorIconEditBottomDialogFragment open(Launcher launcher) {
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        idle();
        launcher.findViewById(R.id.edit_icon_color).performClick();
        idle();
        return (ColorIconEditBottomDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
    }

    private static int selected(RecyclerView grid) {
        int found = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            View marked = item.findViewById(R.id.iv_color_option) != null ? item.findViewById(R.id.iv_color_option) : item;
            if (marked.isSelected()) found = grid.getChildAdapterPosition(item);
        }
        return found;
    }

    @Test
    public void editBarOpensTheFramelessColourDialog() {
        ColorIconEditBottomDialogFragment dialog = open(Robolectric.buildActivity(Launcher.class).setup().get());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(R.style.ColorIconEditDialog, dialog.getTheme());
    }

    @Test
    public void presetGridPreselectsFromTheIconTheme() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        theme(launcher, "color_source", Color.RED, Color.GREEN).strokeColor = -15584170;
        RecyclerView grid = open(launcher).requireView().findViewById(R.id.recycler_colors);
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(10, selected(grid));

        theme(launcher, "color_normal", Color.RED, -12959399);
        ((DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit")).dismissNow();
        grid = open(launcher).requireView().findViewById(R.id.recycler_colors);
        assertEquals(3, selected(grid));
        grid.getChildAt(5).performClick();
        idle();
        assertEquals(5, selected(grid));
    }

    @Test
    public void huePickerSetsTheStrokeColourAndTheSaturationBar() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        IconPackConfig.StrokeOption stroke = theme(launcher, "color_normal", Color.RED);
        stroke.strokeShape = true;
        stroke.strokeType = 2;
        ColorIconEditBottomDialogFragment dialog = open(launcher);
        int[] picked = {0};
        dialog.setColorCallback(color -> picked[0] = color);
        ((ViewPager2) dialog.requireView().findViewById(R.id.color_icon_edit_pager)).setCurrentItem(1, false);
        idle();
        RecyclerView configs = dialog.requireView().findViewById(R.id.recycler_color_configs);
        assertEquals(4, configs.getAdapter().getItemCount());
        assertEquals(1, selected(configs));

        View hue = dialog.requireView().findViewById(R.id.hue_seekbar);
        float x = hue.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        float[] hsv = new float[3];
        Color.colorToHSV(picked[0], hsv);
        assertEquals(120f, hsv[0], 1f);
        assertEquals(picked[0], stroke.strokeColor);
        assertFalse(picked[0] == 0);
    }

    @Test
    public void decorationsShowNoneThenTheStoresFilesAndSelectOnClick() throws Exception {
        ColorIconEditBottomDialogFragment dialog = open(Robolectric.buildActivity(Launcher.class).setup().get());
        ViewPager2 pager = dialog.requireView().findViewById(R.id.color_icon_edit_pager);
        pager.setCurrentItem(2, false);
        idle();
        ColorIconEditBottomDialogFragment.DecorationViewHolder page = (ColorIconEditBottomDialogFragment.DecorationViewHolder)
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2);
        ImageView none = page.getRecyclerView().getChildAt(0).findViewById(R.id.decoration_icon);
        assertEquals(R.drawable.ic_icon_decoration_none, shadowOf(none.getDrawable()).getCreatedFromResId());
        assertTrue(none.isSelected());

        File file = new File(dialog.requireContext().getFilesDir(), "decoration/crown");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Object[] clicked = {null};
        page.setDecorationAdapter(new ColorIconEditBottomDialogFragment.DecorationAdapter(dialog,
                Collections.singletonList(new NodeBean("crown", "", null)), item -> clicked[0] = item));
        page.getRecyclerView().setAdapter(page.getDecorationAdapter());
        idle();
        View crown = page.getRecyclerView().getChildAt(1);
        ImageView icon = crown.findViewById(R.id.decoration_icon);
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(icon.getDrawable());
        crown.performClick();
        idle();
        assertEquals("crown", ((DecorationItem) clicked[0]).getName());
        assertTrue(((ImageView) page.getRecyclerView().getChildAt(1).findViewById(R.id.decoration_icon_checked)).isSelected());
        assertFalse(((ImageView) page.getRecyclerView().getChildAt(0).findViewById(R.id.decoration_icon)).isSelected());
    }
}
