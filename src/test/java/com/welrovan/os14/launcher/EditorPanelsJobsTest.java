package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.editor.DecorationFragment;
import app.editor.ShadowFragment;
import app.editor.StrokeFragment;
import app.editor.TextureFragment;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.Decoration;
import com.iconlib.edit.studio.bean.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import slider.SliderView;

/** The icon editor's panels as the icon studio shows them (editor-shape-ui-receivers.md J1-J18). */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsJobsTest {
    private MainActivity studio;

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T panel(int index) {
        studio = Robolectric.buildActivity(MainActivity.class).setup().get();
        studio.showPanel(index);
        return (T) studio.getSupportFragmentManager().getFragments().get(0);
    }

    private static void slide(SliderView slider, int progress) {
        slider.getBinding().getProgressBar().setProgress(progress);
    }

    @Test
    public void decorationSlidersWriteTheDecoration() {
        DecorationFragment p = panel(0);
        slide(p.getBinding().rotationSlider, 90);
        slide(p.getBinding().scaleSlider, 100);
        slide(p.getBinding().offsetXSlider, 60);
        Decoration d = studio.decorations.get(0);
        assertEquals(-90f, d.getRotation(), 0f);
        assertEquals(1.5f, d.getScale(), 1e-6f);
        assertEquals(0.1f, d.getOffset().getDx(), 1e-6f);
    }

    @Test
    public void decorationSwitchesSetShuffleFillAndTargetBits() {
        DecorationFragment p = panel(0);
        p.getBinding().shuffleSwitch.setChecked(true);
        p.getBinding().fillColorSwitch.setChecked(true);
        p.getBinding().secondTargetSwitch.setChecked(false);
        p.getBinding().displayModeSwitch.setChecked(true);
        Decoration d = studio.decorations.get(0);
        assertTrue(studio.global.getShuffle_decoration());
        assertTrue(d.getFillColor());
        assertEquals(0x001, d.getTarget());
        assertEquals(1, d.getDisplaymode());
    }

    @Test
    public void decorationButtonsOpenImageAndColourPickers() {
        DecorationFragment p = panel(0);
        p.getBinding().actionButton.performClick();
        p.getBinding().colorView.performClick();
        p.getParentFragmentManager().executePendingTransactions();
        assertNotNull(p.getParentFragmentManager().findFragmentByTag("ImageSelectDialog"));
        assertNotNull(p.getParentFragmentManager().findFragmentByTag("ColorSelectFragment"));
    }

    @Test
    public void textureControlsWriteTheTexture() {
        TextureFragment p = panel(1);
        p.getBinding().enabledSwitch.setChecked(true);
        p.getBinding().fillColorSwitch.setChecked(true);
        p.getBinding().firstTargetSwitch.setChecked(false);
        slide(p.getBinding().rotationSlider, 45);
        slide(p.getBinding().scaleSlider, 100);
        Texture t = studio.texture;
        assertTrue(t.getEnabled());
        assertTrue(t.getFillColor());
        assertEquals(0x100, t.getTarget());
        assertEquals(45f, t.getRotation(), 0f);
        assertEquals(0.5f, t.getScale(), 1e-6f);
    }

    @Test
    public void shadowPanelEnablesAndMovesTheShadow() {
        ShadowFragment p = panel(2);
        p.binding.enableSwitch.setChecked(true);
        slide(p.binding.offsetYSeek, 10);
        assertTrue(studio.shadow.getEnabled());
        assertEquals(0.06f, studio.shadow.getOffsetY(), 1e-6f);
    }

    @Test
    public void strokePanelEnablesAndWidensTheStroke() {
        StrokeFragment p = panel(3);
        p.binding.getEnableSwitch().setChecked(true);
        slide(p.binding.getWidthSeek(), 12);
        assertTrue(studio.stroke.getEnabled());
        assertEquals(0.12f, studio.stroke.getWidth(), 1e-6f);
    }
}
