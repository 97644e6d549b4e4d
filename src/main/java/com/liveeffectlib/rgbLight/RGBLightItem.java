package com.liveeffectlib.rgbLight;

import com.liveeffectlib.JalraRoItem;

/** A running RGB edge light with its colours; the first colour is repeated last, closing the ring. */
public class RGBLightItem extends JalraRoItem {
    public int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000};

    public RGBLightItem() {
        key = "rgb_light";
        name = "RGB light";
    }

    public void applyColors(int[] colors) {
        this.colors = colors;
    }
}
