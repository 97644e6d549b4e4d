package com.liveeffectlib.colorpicker;

/** Told the colour picked in a colour picker. */
public interface ColorPickListener {
    void onColorChanged(int color);
}
