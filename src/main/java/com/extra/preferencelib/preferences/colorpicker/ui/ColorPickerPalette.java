package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/** The colour picker's swatch table; its "more" cell hands on to listener. */
public class ColorPickerPalette extends TableLayout {
    public Listener listener;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onMoreClick();
    }
}
