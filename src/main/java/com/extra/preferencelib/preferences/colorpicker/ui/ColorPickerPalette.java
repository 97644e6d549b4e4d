package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.tasks.ActionClickListener;
import colorpicker.ColorHost;

/** The colour picker's swatch table: a swatch hands its colour to listener, the "more" cell hands on to listener. */
public class ColorPickerPalette extends TableLayout {
    public Listener listener;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One row of swatches, then the "more" cell. */
    public void setColors(int[] colors) {
        TableRow row = new TableRow(getContext());
        for (int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> listener.select(color));
            row.addView(swatch, new TableRow.LayoutParams(96, 96));
        }
        TextView more = new TextView(getContext());
        more.setText("…");
        more.setOnClickListener(new ActionClickListener(this, 6));
        row.addView(more);
        addView(row);
    }

    public interface Listener extends ColorHost {
        void onMoreClick();
    }
}
