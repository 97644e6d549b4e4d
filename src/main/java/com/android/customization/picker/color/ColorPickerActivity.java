/*
 * Builds the customization screen in onCreate. It inflates the section layout, then creates the
 * colour section controller and the icon pack, decoration, icon back, mask and stroke parts over
 * views of that layout. Icon packs and icon backs are loaded by TargetTask runs on two new
 * threads. Each run is handed a loader and the object that receives its result, so onCreate
 * returns without waiting for either.
 */
package com.android.customization.picker.color;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.browser.trusted.TargetTask;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorSectionController;
import com.welrovan.os14.launcher.R;

import app.action.StrokeAdapter;
import app.action.StrokeModel;
import app.aldabex.DecorUriSource;
import app.dispatch.ResultCallbackAdapter;
import decor.IconDecSection;
import decoration.DecorationAdapter;
import extraoptions.OptionSaveTask;
import iconback.IconBackAdapter;
import iconback.IconBackLoader;
import iconmask.IconMaskManager;
import iconmask.IconMaskOptionsController;
import iconpack.IconPackLoader;
import iconpack.IconPackSectionController;
import ui.ActionDispatcher;

/**
 * The customization screen, opened from the launcher's settings: the colour section, then the icon packs,
 * icon decorations, icon backs, icon mask and icon stroke.
 */
public class ColorPickerActivity extends Activity {
    public ColorSectionController controller;
    public IconPackSectionController iconPacks;
    public IconDecSection decorations;
    public IconBackAdapter iconBacks;
    public IconMaskOptionsController iconMasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, which finds nothing without a content view.
        setContentView(R.layout.color_section_view);
        View section = findViewById(R.id.color_section);
        controller = new ColorSectionController(this, section);
        // The save task is given the colour section view.
        iconPacks = new IconPackSectionController(this, findViewById(R.id.icon_pack_tabs), findViewById(R.id.icon_pack_pager), new OptionSaveTask(section));
        // Started only after iconPacks is assigned, since the dispatcher wraps it; every onCreate
        // starts a new thread.
        new Thread(new TargetTask(18, new IconPackLoader(this), new ActionDispatcher(iconPacks, 13))).start();
        decorations = new IconDecSection(this, findViewById(R.id.icon_dec_header), findViewById(R.id.icon_dec_list),
                new DecorationAdapter(findViewById(R.id.icon_dec_top), findViewById(R.id.icon_dec_left), findViewById(R.id.icon_dec_right)));
        IconBackLoader backLoader = new IconBackLoader(this);
        iconBacks = new IconBackAdapter(backLoader);
        ((RecyclerView) findViewById(R.id.icon_back_list)).setAdapter(iconBacks);
        // The adapter is attached to its list before the load starts.
        new Thread(new TargetTask(9, backLoader, new ResultCallbackAdapter(iconBacks, 0))).start();
        iconMasks = new IconMaskOptionsController(new IconMaskManager(new DecorUriSource(this, 0)));
        // The mask chooser opens only on a tap, for this activity.
        findViewById(R.id.icon_mask_button).setOnClickListener(v -> iconMasks.showChooser(this));
        ((RecyclerView) findViewById(R.id.stroke_list)).setAdapter(new StrokeAdapter(this, new StrokeModel(this)));
    }
}
