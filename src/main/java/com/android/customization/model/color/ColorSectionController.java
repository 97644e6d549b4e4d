/*
 * Builds the colour section and handles taps on it. The constructor loads options from
 * ColorOptionsProvider: icon-pack groups when the activity was opened with icon_pack_colors,
 * otherwise presets plus the system and lock wallpaper colours. It then fills color_source presets
 * with system colours, marks the saved option as applied, and splits the options between the two
 * pager pages. Each swatch tap calls apply, which makes that option the only applied and shown
 * one. apply also toggles the hue and saturation bars for a custom option and passes a copy of the
 * chosen list to ColorOptionManager. colorManager and optionList are the state that apply,
 * restoreApplied and the adapters share.
 */
package com.android.customization.model.color;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.QueryCallback;
import androidx.viewpager2.widget.ViewPager2;


import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Optional;

import app.dispatch2.MultiTargetWrapper;
import runnables.ColorSectionHolder;
import settings.ThemeSettings;
import ui.ActionDispatcher;

/**
 * The colour section: the options of ColorOptionsProvider on two pages, the wallpaper colours
 * (colorItems, page 0) and the basic colours (page 1), picked by the tabs above them.
 */
public class ColorSectionController {
    public final Context context;
    public final View sectionView;
    /**
     * Every option the provider gave, in its order; restoreApplied, the page split and the random
     * pick all read this list.
     */
    public final ArrayList<ColorOption> colorOptions = new ArrayList<>();
    /**
     * The constructor puts each WallpaperColorOption here and every other option in basicItems, so
     * each option lands in exactly one of the two.
     */
    public final ArrayList<ColorOption> colorItems = new ArrayList<>();
    public final ArrayList<ColorOption> basicItems = new ArrayList<>();
    /** The colours chosen, shown under the pages. */
    public final ArrayList<ColorOption> optionList = new ArrayList<>();
    /**
     * Wraps optionList itself, not a copy, so apply only needs notifyDataSetChanged after changing
     * that list.
     */
    public final RecyclerView.Adapter<?> optionAdapter = new SwatchAdapter(optionList);
    public final RecyclerView.Adapter<?> pageAdapter = new PageAdapter();
    public SeparatedTabLayout primaryTabLayout;
    public SeparatedTabLayout secondaryTabLayout;
    public ViewPager2 primaryPager;
    public ViewPager2 secondaryPager;
    public TextView descriptionText;
    public boolean skipTabSetup;
    public boolean singlePageMode;
    public boolean hasCategories;
    public Optional<Integer> initialPage = Optional.empty();
    /** Custom options are grouped by their tag, each tag one entry of tags/tagIndexes/tagOptions. */
    public boolean groupByTag;
    public ColorOption defaultOption;
    public final List<String> tags = new ArrayList<>();
    public final List<Integer> tagIndexes = new ArrayList<>();
    public final Map<String, ArrayList<ColorOption>> tagOptions = new HashMap<>();
    /** With categories (the icon-pack colour groups), one tab and page per tag. */
    public final List<Integer> categoryPositions = tagIndexes;
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final List<CharSequence> categoryTitles = (List) tags;
    public ArrayList<ColorOption> presetOptions = new ArrayList<>();
    public ArrayList<ColorOption> bundleOptions = new ArrayList<>();
    public ArrayList<ColorOption> customOptions = new ArrayList<>();
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    /**
     * Its appliedOptions is filled by restoreApplied with the saved option and replaced by apply
     * with the tapped one.
     */
    public final ColorManager colorManager = new ColorManager();
    /** The views the section posts its updates to. */
    public View container;
    public View previewView;
    /** The option picked last. */
    public ColorOption selection;
    public final customize.ApplyStateModel viewModel = new customize.ApplyStateModel();
    /** The hue and saturation bars that set the custom option's colour. */
    public final ColorPickPanel colorPanel;

    /**
     * The order matters: views are looked up first, then the options are loaded, native ones
     * filled and the applied one restored, and only then are the lists split and the pager adapter
     * set, so the pages bind against full lists.
     */
    public ColorSectionController(Context context, View sectionView) {
        this.context = context;
        this.sectionView = sectionView;
        container = sectionView;
        previewView = sectionView;
        primaryTabLayout = sectionView.findViewById(R.id.color_section_tabs);
        primaryPager = sectionView.findViewById(R.id.color_view_pager);
        descriptionText = sectionView.findViewById(R.id.color_section_description);
        ((RecyclerView) sectionView.findViewById(R.id.color_option_list)).setAdapter(optionAdapter);
        // A tab moves the pager at once, without a smooth scroll.
        primaryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                primaryPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A swipe selects the matching tab. Selecting the tab that is already selected only
        // reaches the empty onTabReselected, so the two listeners stop after one round.
        primaryPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                primaryTabLayout.selectTab(primaryTabLayout.getTabAt(position));
            }
        });
        colorPanel = new ColorPickPanel(sectionView.findViewById(R.id.color_pick_hue), sectionView.findViewById(R.id.color_pick_sat));
        // Both bars share this one callback; each picked ARGB colour is passed to applyPickedColor
        // of a new MultiTargetWrapper over the panel.
        ColorIconEditBottomDialogFragment.ColorPickerHubCallback pick = color -> new MultiTargetWrapper(colorPanel, 0).applyPickedColor(color);
        colorPanel.colorHueView.setListener(pick);
        colorPanel.colorSatView.setListener(pick);
        ColorOptionsProvider provider = new ColorOptionsProvider(context, context.getPackageName());
        // Opened for the icon colours, the section offers the icon-pack colour groups by tag.
        groupByTag = hasCategories = context instanceof Activity && ((Activity) context).getIntent().getBooleanExtra("icon_pack_colors", false);
        // Icon-pack mode loads only the icon-pack options; otherwise the presets come first, then
        // the options from the system and lock wallpaper colours.
        if (groupByTag) {
            provider.loadIconPackOptions();
        } else {
            provider.loadPresetOptions();
            provider.updateWallpaperColorOptions(WallpaperColorWrap.systemColors, WallpaperColorWrap.lockColors);
        }
        colorOptions.addAll(provider.getColorOptions());
        // typeOf gives a non-empty type only for a ColorCustomOption, so only those can reach the
        // cast.
        for (ColorOption option : colorOptions) {
            if (typeOf(option).equals("color_source")) {
                fillNative((ColorCustomOption) option);
            }
        }
        // Runs before defaultOption is set and the lists are split; it adds at most one option to
        // appliedOptions.
        restoreApplied();
        // With no options the default is null.
        defaultOption = colorOptions.isEmpty() ? null : colorOptions.get(0);
        for (ColorOption option : colorOptions) {
            (option instanceof WallpaperColorOption ? colorItems : basicItems).add(option);
        }
        primaryPager.setAdapter(pageAdapter);
        // Posting defers the task to the view's message queue, so it runs after this constructor
        // has finished, with the full colorOptions list.
        sectionView.post(new androidx.browser.trusted.TargetTask(6, new ActionDispatcher(this, 9), colorOptions));
    }

    /** A tapped swatch: its option is the one applied and shown as chosen, and its config is saved. */
    public void apply(ColorOption option) {
        // Random applies one of the plain presets.
        if (typeOf(option).equals("color_random")) {
            // Keeps each option for which CheckCallback(8) returns true; at least one must pass,
            // since Random.nextInt(0) throws IllegalArgumentException.
            List<ColorOption> plain = new ArrayList<>();
            for (ColorOption candidate : colorOptions) {
                if ((Boolean) new androidx.room.CheckCallback(8).invoke(candidate)) plain.add(candidate);
            }
            option = plain.get(new Random().nextInt(plain.size()));
        }
        // From here on, option is the one picked from the list, never the random entry itself.
        selection = option;
        // Clearing first leaves exactly one applied option, so isActive is true only for this one.
        colorManager.appliedOptions.clear();
        colorManager.appliedOptions.add(option);
        optionList.clear();
        optionList.add(option);
        optionAdapter.notifyDataSetChanged();
        // The custom option shows the bars, which now set its first colour.
        boolean custom = typeOf(option).equals("color_custom");
        // The bars edit the first foreground entry, so a custom option needs at least one.
        ColorCustomOption.ColorCustomInfo first = custom ? ((ColorCustomOption) option).getForegroundColors().get(0) : null;
        colorPanel.colorHueView.setVisibility(custom ? View.VISIBLE : View.GONE);
        colorPanel.colorSatView.setVisibility(custom ? View.VISIBLE : View.GONE);
        // A non-custom option clears the listener, so the panel keeps no earlier custom option.
        colorPanel.listener = custom ? new ColorPickPanel.Listener(this, option, first) : null;
        if (custom) {
            colorPanel.listener.selection = option;
        }
        // A copy of optionList is handed over, so a later tap that changes optionList leaves the
        // list being applied alone. The manager queues the work on ThemeSettings' executor, so
        // apply returns before the config is written; false means it is not a preview.
        new ColorOptionManager(context, false).apply(new ArrayList<>(optionList), new MultiTargetWrapper(new ColorSectionHolder(this), 9));
    }

    /** The kind of a preset's first colour (color_normal, color_custom, color_random, color_source), "" for other options. */
    static String typeOf(ColorOption option) {
        // A ColorCustomOption with no foreground entries throws here, because the type comes from
        // entry 0.
        return option instanceof ColorCustomOption ? ((ColorCustomOption) option).getForegroundColors().get(0).getType() : "";
    }

    /** Native takes the system's own palettes (Android 12 and later): its accents over its neutrals, in night or day shades. */
    void fillNative(ColorCustomOption option) {
        // The night flag picks shade 4 and background 11, while day picks shade 8 and background
        // 1.
        boolean night = (Boolean) new androidx.room.CheckCallback(9).invoke(context.getResources());
        int shade = night ? 4 : 8;
        int back = night ? 11 : 1;
        // Five resource ids, three from the foreground shade and two from the background shade, in
        // the order the colours are split below.
        int[] ids = {(Integer) new QueryCallback(10).invoke(shade), (Integer) new androidx.room.CheckCallback(12).invoke(shade), (Integer) new QueryCallback(11).invoke(shade),
                (Integer) new androidx.room.CheckCallback(11).invoke(back), (Integer) new androidx.room.CheckCallback(10).invoke(back)};
        // A zero first id leaves the option's colours as they were.
        if (ids[0] == 0) return;
        int[] colors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) colors[i] = context.getColor(ids[i]);
        // Indexes 0 to 2 replace the first foreground entry's colours and 3 to 4 the first
        // background entry's, because copyOfRange's end is exclusive.
        option.getForegroundColors().get(0).setColors(Arrays.copyOfRange(colors, 0, 3));
        option.getBackgroundColors().get(0).setColors(Arrays.copyOfRange(colors, 3, 5));
    }

    /** The option whose colours the provider's color_cfg holds is the applied one; a broken config is reported as a load error. */
    void restoreApplied() {
        // try-with-resources closes the cursor; a null cursor is allowed and simply not closed.
        try (Cursor cursor = context.getContentResolver().query(new ThemeSettings.ProviderHelper(context).buildUri("color_cfg"), null, null, null, null)) {
            // With no row, no option is marked applied.
            if (cursor == null || !cursor.moveToFirst()) return;
            // Column 0 of the first row holds a JSON array, and only its first object is compared.
            JSONObject saved = new JSONArray(cursor.getString(0)).getJSONObject(0);
            for (ColorOption option : colorOptions) {
                JSONObject own = option.getJsonPackages(true);
                // Every key of the option's own config must match. For example, own {accent_color:
                // "1B6EF3"} matches a saved object with that value even if it has extra keys. A
                // saved object without the key gives "" from optString and fails. An option with
                // no keys never matches.
                boolean same = own.length() > 0;
                for (Iterator<String> keys = own.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    same &= own.getString(key).equals(saved.optString(key));
                }
                if (same) {
                    // The first match wins, and later options with the same config are not added.
                    colorManager.appliedOptions.add(option);
                    return;
                }
            }
        } catch (JSONException e) {
            // The message passes through QueryCallback(13) into a new JSONException, which is
            // reported to ActionDispatcher's onError; nothing is marked applied.
            new ActionDispatcher(this, 9).onError(new JSONException((String) new QueryCallback(13).invoke(e.getMessage())));
        }
    }

    /** The swatch colour: a wallpaper option's preview colour, a preset's first foreground colour. */
    static int colorOf(ColorOption option) {
        // Every option that is not a WallpaperColorOption is cast to ColorCustomOption, so each
        // basic option must be one, with a colour in its first foreground entry.
        return option instanceof WallpaperColorOption ? ((WallpaperColorOption) option).getPreviewColors().getColors()[0]
                : ((ColorCustomOption) option).getForegroundColors().get(0).getColors()[0];
    }

    /** Page 0 shows colorItems, page 1 basicItems (with categories, one tag's options a page), each a grid of swatches. */
    class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page is its own RecyclerView that fills the page, laid out as a four-column
            // grid.
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            grid.setLayoutManager(new GridLayoutManager(context, 4));
            return new RecyclerView.ViewHolder(grid) {
            };
        }

        /**
         * Each bind makes a new SwatchAdapter over the list itself, so a recycled page shows the
         * list for its new position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((RecyclerView) holder.itemView).setAdapter(new SwatchAdapter(hasCategories ? tagOptions.get(tags.get(position)) : position == 0 ? colorItems : basicItems));
        }

        @Override
        public int getItemCount() {
            // Without categories there are two pages, matching the two tabs; with categories there
            // is one page per tag.
            return hasCategories ? tags.size() : 2;
        }
    }

    /** One square in each option's colour. */
    class SwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference, so the adapter shows changes to its list after a notify.
         */
        final List<ColorOption> options;

        SwatchAdapter(List<ColorOption> options) {
            this.options = options;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View swatch = new View(context);
            // Each swatch is a square with the app icon size as its side, in pixels.
            int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(swatch) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColorOption option = options.get(position);
            holder.itemView.setBackgroundColor(colorOf(option));
            // A tap applies the option bound at this position; rebinding replaces the listener.
            holder.itemView.setOnClickListener(v -> apply(option));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
