/*
 * Handles a click in one of two ways chosen by kind: kind 9 resets a ShapePickerFragment's theme
 * and controls to their defaults and reloads its shape bitmaps, while any other kind opens a
 * dialog with a hue picker that writes the picked colour into a StrokeFragment's stroke fill.
 */
package app.aldabex;

import android.app.AlertDialog;
import android.view.View;

import com.android.colorpicker.ColorPickHueView;
import com.iconlib.edit.studio.bean.Stroke;

import app.editor.StrokeFragment;
import shape.picker.ShapePickerFragment;
import theming.ThemeEditor;

/** Kind 9: the shape picker's reset (default shape, size, colour, scope); kind 19: the stroke panel's colour picker. */
public class AldaBexClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public AldaBexClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Every kind other than 9 takes the else branch and casts target to StrokeFragment, so
        // target must match kind or the cast throws ClassCastException.
        if (kind == 9) {
            ShapePickerFragment fragment = (ShapePickerFragment) target;
            ThemeEditor theme = fragment.getTheme();
            theme.setShape(null);
            theme.setShapeIndex(0);
            theme.setColor(0);
            theme.setUseDrawable(false);
            theme.setIconScale(1f);
            theme.getShapeFlags()[0] = false;
            // There may be no checked button, hence the null check before unchecking it.
            if (fragment.getCheckedButton() != null) {
                fragment.getCheckedButton().setChecked(false);
            }
            fragment.setSelectedIndex(0);
            fragment.getBinding().shapePager.getAdapter().notifyDataSetChanged();
            fragment.getBinding().sizeSeekBar.setProgress(20);
            fragment.getBinding().disabledRadio.setChecked(true);
            fragment.getBinding().colorGroup.check(com.welrovan.os14.launcher.R.id.radio_shape_black);
            fragment.updateButtonsEnabled("");
            fragment.loadShapeBitmaps();
        } else {
            StrokeFragment fragment = (StrokeFragment) target;
            Stroke stroke = fragment.stroke;
            ColorPickHueView picker = new ColorPickHueView(fragment.requireContext(), null);
            picker.setMinimumHeight((int) (48 * fragment.getResources().getDisplayMetrics().density));
            picker.setListener(color -> {
                // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC is stored as "#3366CC"
                // in the fill's first hex slot before the config change is announced.
                stroke.getFill().getHexCode().set(0, String.format("#%06X", color & 0xFFFFFF));
                utils.ThemeUtils.notifyConfigChanged(fragment.requireContext());
            });
            new AlertDialog.Builder(fragment.requireContext()).setView(picker).show();
        }
    }
}
