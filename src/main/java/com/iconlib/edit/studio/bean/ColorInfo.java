package com.iconlib.edit.studio.bean;

import java.util.ArrayList;
import java.util.List;

/** A layer's fill: its colours as hex codes, where each comes from (picked or icon source), its opacity 0-100. */
public class ColorInfo {
    public static final int FIXED = 0;
    public static final int SOURCE = 1;

    private List<String> hexCode = new ArrayList<>(List.of("#FFFFFF"));
    private int[] colorSource = {FIXED};
    private float opacity = 100f;

    public List<String> getHexCode() {
        return hexCode;
    }

    public int[] getColorSource() {
        return colorSource;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
