package com.android.customization.model.color;

import java.util.function.Supplier;

/** The page the colour section opens on when none was asked for: the wallpaper colours if any, else the basic colours. */
public class DefaultPageSupplier implements Supplier<Integer> {
    private final ColorSectionController controller;

    public DefaultPageSupplier(ColorSectionController controller) {
        this.controller = controller;
    }

    @Override
    public Integer get() {
        return controller.colorItems.isEmpty() ? 1 : 0;
    }
}
