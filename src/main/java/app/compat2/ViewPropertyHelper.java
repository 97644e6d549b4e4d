/*
 * Static wrappers for view inspection. Each map method registers one named property with a
 * PropertyMapper under the given attribute id and returns the integer id the mapper assigns; that
 * id is used later when the property's value is read out. Object, boolean, int and int-enum
 * mappings cover tints, tint modes, baseline alignment and autosize text settings. The other
 * helpers build an unmapped-property exception, turn off status bar contrast and make a blend mode
 * color filter.
 */
package app.compat2;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewPropertyHelper {

    public static int mapBackgroundTintMode(PropertyMapper pm, int id) {
        // Property names must match the attribute names, since the inspector shows them as given.
        return pm.mapObject("backgroundTintMode", id);
    }

    public static int mapBackgroundTint(PropertyMapper pm, int id) {
        return pm.mapObject("backgroundTint", id);
    }

    public static int mapBaselineAligned(PropertyMapper pm) {
        // Unlike the other mappers, the attribute id is fixed to the platform's baselineAligned
        // attribute.
        return pm.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper pm, int id) {
        return pm.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper pm, int id) {
        return pm.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapTint(PropertyMapper pm, int id) {
        return pm.mapObject("tint", id);
    }

    public static int mapTintMode(PropertyMapper pm, int id) {
        return pm.mapObject("tintMode", id);
    }

    public static int mapAutoSizeTextType(PropertyMapper pm, int id, IntFunction function) {
        // The function turns each stored int into the enum name the inspector shows.
        return pm.mapIntEnum("autoSizeTextType", id, function);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        // InspectionCompanion uses this exception when properties are read before their ids are
        // mapped.
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper pm, int id) {
        return pm.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapCheckMarkTintMode(PropertyMapper pm, int id) {
        return pm.mapObject("checkMarkTintMode", id);
    }

    public static void disableStatusBarContrast(Window window) {
        // With enforcement off, the system draws no contrasting scrim behind a transparent status
        // bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void doNothing() {}

    public static int mapCheckMarkTint(PropertyMapper pm, int id) {
        return pm.mapObject("checkMarkTint", id);
    }

    public static int mapButtonTintMode(PropertyMapper pm, int id) {
        return pm.mapObject("buttonTintMode", id);
    }

    public static int mapButtonTint(PropertyMapper pm, int id) {
        return pm.mapObject("buttonTint", id);
    }

    public static int mapDrawableTint(PropertyMapper pm, int id) {
        return pm.mapObject("drawableTint", id);
    }

    public static int mapDrawableTintMode(PropertyMapper pm, int id) {
        return pm.mapObject("drawableTintMode", id);
    }
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        // The filter paints the given color with the blend mode; SRC_IN, for example, recolors
        // only pixels already drawn.
        return new BlendModeColorFilter(color, mode);
    }
}
