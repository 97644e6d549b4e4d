package com.iconlib.edit.studio.bean;

/** The icons' outline: width as a fraction of the icon size and its fill. */
public class Stroke {
    private boolean enabled;
    private float width = 0.05f;
    private final ColorInfo fill = new ColorInfo();

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public ColorInfo getFill() {
        return fill;
    }
}
