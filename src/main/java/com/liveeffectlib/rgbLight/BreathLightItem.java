package com.liveeffectlib.rgbLight;

import com.liveeffectlib.JalraRoItem;

/** A breathing edge light: its colours, the breath interval and the stroke size. */
public class BreathLightItem extends JalraRoItem {
    public int[] colors;
    public int interval;
    public float strokeSize;

    public BreathLightItem(String key, String name, int[] colors, int interval, float strokeSize) {
        this.key = key;
        this.name = name;
        this.colors = colors;
        this.interval = interval;
        this.strokeSize = strokeSize;
    }
}
