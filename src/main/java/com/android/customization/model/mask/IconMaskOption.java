package com.android.customization.model.mask;

/** An icon mask offered by name, with its scale and offsets. */
public class IconMaskOption {
    public final String iconMaskName;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public IconMaskOption(String iconMaskName, float scale, float offsetX, float offsetY) {
        this.iconMaskName = iconMaskName;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
