package com.liveeffectlib.rgbLight;

import com.liveeffectlib.JalraRoItem;

/** A running RGB edge light with its colours. */
public class RGBLightItem extends JalraRoItem {
    public int[] colors;

    public void applyColors(int[] colors) {
        this.colors = colors;
    }
}
