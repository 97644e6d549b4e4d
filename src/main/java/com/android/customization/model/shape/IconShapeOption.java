package com.android.customization.model.shape;

/** An icon shape offered by title. */
public class IconShapeOption {
    public final String title;

    public IconShapeOption(String title) {
        this.title = title;
    }
}
