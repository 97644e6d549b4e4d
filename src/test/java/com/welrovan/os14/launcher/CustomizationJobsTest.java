/*
 * Robolectric tests for the customization screen opened from launcher settings, a
 * ColorPickerActivity whose colour section controller works alongside icon pack, stroke,
 * decoration, icon back and icon mask sections. A test taps a swatch or row, and waitFor then
 * alternates between waiting on ThemeSettings' executor and idling the main looper until the saved
 * result shows up. Results are read back as rows of the customization content provider through
 * providerRow, from the icon_pack_prefs preferences, from the controllers' applied options, or
 * from the log for load failures. Icon packs are faked by registering resolve infos for the
 * org.adw.launcher.THEMES intent before the screen opens.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.color.ColorCustomOption;
import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.picker.color.ColorPickerActivity;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import settings.ThemeSettings;

/** The customization screen (Launcher settings → Colors): the colour section applies and saves, and its icon sections. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationJobsTest {
    /**
     * The application context used for the content resolver, the package manager and preferences
     * throughout these tests.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the background work the screen started has come back. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // Gives up after 500 rounds, each of 10 ms of looper time plus 5 ms of real sleep; the
        // assert below then fails with the condition still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Waiting on an empty task submitted to ThemeSettings' executor lets the work queued
            // there go ahead before the main looper runs what that work posted.
            ThemeSettings.getInstance(context()).executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // A short real sleep gives other threads wall-clock time between rounds.
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A customization provider row, as the launcher reads it. */
    static String providerRow(String key) {
        // Queries the provider at the customization authority with the key as the path, and
        // returns the first column of the first row, or null when there is no row;
        // try-with-resources closes the cursor either way.
        try (Cursor cursor = context().getContentResolver().query(Uri.parse("content://com.welrovan.os14.launcher.customization/" + key), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static ColorPickerActivity screen() throws Exception {
        // Opens the colours entry of launcher settings and returns the screen it starts.
        return WidgetListenersTest.fromSettings(R.id.setting_colors);
    }

    /** The item view at position of the page at page of a pager. */
    private static View pageRow(ViewPager2 pager, int page, int position) {
        // A ViewPager2 keeps its pages in an internal RecyclerView, its first child; the chosen
        // page is itself a RecyclerView, which is then indexed by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return WidgetListenersTest.row((RecyclerView) WidgetListenersTest.row(pages, page), position);
    }

    private static void installIconPack(String packageName) {
        // Registers a fake icon pack: an activity named packageName plus ".Main" that answers the
        // org.adw.launcher.THEMES intent, which the icon pack section finds when it queries that
        // intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), info);
    }

    private static String hex(int color) {
        // Drops the alpha byte and pads to six upper-case hex digits, e.g. 0xFF00FF00 gives
        // "00FF00", the form in which the saved config holds colours.
        return String.format("%06X", color & 0xFFFFFF);
    }

    @Test
    public void swatchTapAppliesTheOptionAndSavesItsColours() throws Exception {
        ColorSectionController controller = screen().controller;
        // Page 1 of the primary pager lists the basic items, and row 0 is expected to be
        // basicItems.get(0).
        pageRow(controller.primaryPager, 1, 0).performClick();
        ColorCustomOption option = (ColorCustomOption) controller.basicItems.get(0);
        // Both the provider row and the view model's apply state are set off the main thread, so
        // the test waits for both before checking.
        waitFor(() -> providerRow("color_cfg") != null && controller.viewModel.getApplyState().getValue() != null);
        assertEquals(Collections.singletonList(option), controller.colorManager.appliedOptions);
        assertTrue(option.isActive(controller.colorManager));
        JSONObject config = new JSONArray(providerRow("color_cfg")).getJSONObject(0);
        // The first foreground colour group is saved as the system palette and the second as the
        // accent colour, each compared as six hex digits, with preset as the colour source.
        assertEquals(hex(option.getForegroundColors().get(0).getColors()[0]), config.getString("android.theme.customization.system_palette"));
        assertEquals(hex(option.getForegroundColors().get(1).getColors()[0]), config.getString("android.theme.customization.accent_color"));
        assertEquals("preset", config.getString("android.theme.customization.color_source"));
        assertTrue(ThemeSettings.getInstance(context()).isEnabled());
    }

    @Test
    public void customColourPickedOnTheHueBarIsAppliedWithADerivedSecondColour() throws Exception {
        ColorSectionController controller = screen().controller;
        // Row 1 is the custom option, whose tap shows the hue bar; the 100 ms idle lets the bar
        // lay out before its width is read.
        pageRow(controller.primaryPager, 1, 1).performClick();
        ColorOption custom = controller.basicItems.get(1);
        assertEquals(View.VISIBLE, controller.colorPanel.colorHueView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View hue = controller.colorPanel.colorHueView;
        long now = SystemClock.uptimeMillis();
        // A touch a third of the way along the hue bar is expected to set the custom option's
        // first colour to 0xFF00FF00.
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, hue.getWidth() / 3f, 5, 0));
        int picked = ((ColorCustomOption) custom).getForegroundColors().get(0).getColors()[0];
        assertEquals(0xFF00FF00, picked);
        // Waits until the saved config contains the picked colour's hex, not just until any config
        // exists.
        waitFor(() -> providerRow("color_cfg") != null && providerRow("color_cfg").contains("00FF00"));
        JSONObject config = new JSONArray(providerRow("color_cfg")).getJSONObject(0);
        // The saved accent colour must equal the option's second foreground colour, the one
        // derived from the pick.
        assertEquals(hex(((ColorCustomOption) custom).getForegroundColors().get(1).getColors()[0]), config.getString("android.theme.customization.accent_color"));
        assertEquals(Collections.singletonList(custom), controller.colorOptions);
        assertEquals(custom, controller.selection);
    }

    @Test
    public void installedIconPacksAreListedUnderTheirTabAndATapPutsThePackInUse() throws Exception {
        // Registering the pack before the screen opens makes the icon pack section list it once
        // its background load has finished.
        installIconPack("com.example.pack");
        ColorPickerActivity activity = screen();
        // The pack list loads in the background, and its single tab appears only once that load is
        // done.
        waitFor(() -> activity.iconPacks.tabLayout.getTabCount() == 1);
        assertEquals("Installed", activity.iconPacks.tabLayout.getTabAt(0).getText().toString());
        pageRow(activity.iconPacks.viewPager, 0, 0).performClick();
        waitFor(() -> activity.iconPacks.saveTask.viewModel.getApplyState().getValue() != null);
        assertEquals("com.example.pack", context().getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null));
        // The pack in use is shown with a ✓ prefix on its row.
        assertEquals("✓ com.example.pack", ((TextView) pageRow(activity.iconPacks.viewPager, 0, 0)).getText().toString());
    }

    @Test
    public void withoutIconPacksTheSystemIconsAreOfferedAndInUse() throws Exception {
        ColorPickerActivity activity = screen();
        waitFor(() -> activity.iconPacks.tabLayout.getTabCount() == 1);
        // With no pack registered, the only tab is Default, and its row is marked as in use.
        assertEquals("Default", activity.iconPacks.tabLayout.getTabAt(0).getText().toString());
        assertEquals("✓ Default", ((TextView) pageRow(activity.iconPacks.viewPager, 0, 0)).getText().toString());
    }

    @Test
    public void strokeColourCellDrawsTheIconsWithThatStrokeOnceAPackIsInUse() throws Exception {
        installIconPack("com.example.pack");
        ColorPickerActivity activity = screen();
        RecyclerView strokes = activity.findViewById(R.id.stroke_list);
        // Before any pack is in use, tapping stroke cell 2 must not leave a stroke colour of -1 in
        // the icon cache's pack config, if the cache has one.
        WidgetListenersTest.row(strokes, 2).performClick();
        assertTrue(LauncherAppState.getInstance(activity).getIconCache().iconPackConfig == null
                || LauncherAppState.getInstance(activity).getIconCache().iconPackConfig.strokeOption.strokeColor != -1);
        waitFor(() -> activity.iconPacks.tabLayout.getTabCount() == 1);
        // Once the pack is in use, tapping the same cell again sets stroke colour -1 with
        // strokeShape on.
        pageRow(activity.iconPacks.viewPager, 0, 0).performClick();
        WidgetListenersTest.row(strokes, 2).performClick();
        iconpack.IconPackConfig.StrokeOption stroke = LauncherAppState.getInstance(activity).getIconCache().iconPackConfig.strokeOption;
        assertEquals(-1, stroke.strokeColor);
        assertTrue(stroke.strokeShape);
    }

    /** The store's list of resource nodes, as the launcher fetches it from the store server. */
    private static void storeDecorations() throws Exception {
        // Fetching through ThemeStoreJobsTest makes the store's decoration list available to the
        // screen.
        ThemeStoreJobsTest.fetched();
    }

    @Test
    public void decorationSectionOffersTheStoresDecorationsWithTheirCount() throws Exception {
        storeDecorations();
        ColorPickerActivity activity = screen();
        // The store supplies two decorations: crown is expected preselected, and the header
        // reports their count along with the limit of 3.
        waitFor(() -> activity.decorations.options.size() == 2);
        assertEquals("crown", activity.decorations.selectedOption.name);
        assertEquals("2 decorations, choose up to 3", activity.decorations.headerView.getText().toString());
        // The top and left preview images are local drawables, checked by the resource each one
        // was created from.
        assertEquals(R.drawable.decoration_top_0, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.icon_dec_top)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.decoration_left_0, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.icon_dec_left)).getDrawable()).getCreatedFromResId());
        RecyclerView list = activity.findViewById(R.id.icon_dec_list);
        // Row 1 of the decoration list is star, and tapping it makes it the selected option.
        WidgetListenersTest.row(list, 1).performClick();
        assertEquals("star", activity.decorations.selectedOption.name);
    }

    @Test
    public void decorationPageListsTheStoresDecorationsOnceLoaded() throws Exception {
        storeDecorations();
        // Follows the same path as ColorIconEditDialogTest.open: a long click on the workspace,
        // the edit button, then the colour entry, idling the looper after each step.
        Launcher launcher = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.edit_icon_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorIconEditBottomDialogFragment dialog = (ColorIconEditBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
        ViewPager2 pager = dialog.requireView().findViewById(R.id.color_icon_edit_pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 of the pager is the decoration page; its grid is expected to hold three
        // items, none plus the two store decorations, with the progress bar hidden once they
        // arrive.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView;
        RecyclerView grid = page.findViewById(R.id.recycler_decorations);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.decoration_progress).getVisibility());
    }

    @Test
    public void iconBacksOfTheThemeAreListedAndATapPreviewsOne() throws Exception {
        ContentValues values = new ContentValues();
        // Writes a comma-separated pair of icon back names into the provider before the screen
        // opens, and the screen is expected to list one item per name.
        values.put("name", "back_round,back_leaf");
        context().getContentResolver().update(Uri.parse("content://com.welrovan.os14.launcher.customization/icon_back_name"), values, null, null);
        ColorPickerActivity activity = screen();
        waitFor(() -> activity.iconBacks.getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.icon_back_list);
        WidgetListenersTest.row(list, 1).performClick();
        // A tap writes the chosen back's name under icon_back_name_preview rather than under
        // icon_back_name.
        assertEquals("back_leaf", providerRow("icon_back_name_preview"));
    }

    @Test
    public void iconMaskChosenInItsDialogIsStoredAndShownChecked() throws Exception {
        ColorPickerActivity activity = screen();
        activity.findViewById(R.id.icon_mask_button).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks item 1 of the dialog's list through the list's own click path, with a freshly
        // made row view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> activity.iconMasks.getApplied());
        // The mask is saved as JSON with a mask_name field, and item 1 is circle.
        assertEquals("circle", new JSONObject(providerRow("icon_mask_name")).getString("mask_name"));
        activity.findViewById(R.id.icon_mask_button).performClick();
        ListView again = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View row = again.getAdapter().getView(1, null, again);
        // Reopening builds a new dialog in which row 1 is checked and row 0 is not, read from the
        // stored mask.
        assertTrue(((CheckedTextView) row.findViewById(R.id.itemRadioButton)).isChecked());
        assertFalse(((CheckedTextView) again.getAdapter().getView(0, null, again).findViewById(R.id.itemRadioButton)).isChecked());
        assertNotNull(again);
    }
    @Test
    public void appliedOptionIsTheChosenOneWhenTheScreenOpensAgain() throws Exception {
        ColorSectionController first = screen().controller;
        // Applies basic item 2 on one screen, then opens a second screen to see it read back.
        pageRow(first.primaryPager, 1, 2).performClick();
        waitFor(() -> providerRow("color_cfg") != null);
        ColorSectionController again = screen().controller;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.colorManager.appliedOptions.size());
        // The options are compared by their JSON packages, since the second screen builds its own
        // option objects.
        assertEquals(first.basicItems.get(2).getJsonPackages(true).toString(), again.colorManager.appliedOptions.get(0).getJsonPackages(true).toString());
        assertEquals(again.colorManager.appliedOptions, again.selectedOptions);
    }

    @Test
    public void brokenSavedConfigIsReportedAsALoadError() throws Exception {
        ContentValues values = new ContentValues();
        values.put("string_value", "{broken");
        // Stores an unparsable colour config under string_value, so the controller's load fails.
        context().getContentResolver().update(Uri.parse("content://com.welrovan.os14.launcher.customization/color_cfg"), values, null, null);
        ColorSectionController controller = screen().controller;
        assertTrue(controller.colorManager.appliedOptions.isEmpty());
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("ColorSectionController").get(0);
        assertEquals("Error loading theme bundles", error.msg);
        // The log entry under ColorSectionController carries a throwable whose message starts with
        // the JSON validation prefix, and no option counts as applied.
        assertTrue(error.throwable.getMessage().startsWith("JSON validation failed: "));
    }

    @Test
    public void iconPackTheSystemReportsWithoutItsActivityIsLoggedAsALoadError() throws Exception {
        // A resolve info without activityInfo makes the icon pack section log a load error and
        // show no tab.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), new ResolveInfo());
        ColorPickerActivity activity = screen();
        waitFor(() -> !ShadowLog.getLogsForTag("IconPackSectionCtrl").isEmpty());
        assertEquals("Error loading options", ShadowLog.getLogsForTag("IconPackSectionCtrl").get(0).msg);
        assertEquals(0, activity.iconPacks.tabLayout.getTabCount());
    }

    @Test
    public void randomAppliesOneOfThePlainPresets() throws Exception {
        ColorSectionController controller = screen().controller;
        // Item 3 is the random option; tapping it applies one of the existing basic items of type
        // color_normal, at once and without a wait.
        assertEquals("color_random", ((ColorCustomOption) controller.basicItems.get(3)).getForegroundColors().get(0).getType());
        pageRow(controller.primaryPager, 1, 3).performClick();
        ColorCustomOption applied = (ColorCustomOption) controller.colorManager.appliedOptions.get(0);
        assertEquals("color_normal", applied.getForegroundColors().get(0).getType());
        assertTrue(controller.basicItems.contains(applied));
    }

    @Test
    public void nativeTakesTheSystemPalettesInTheDayShades() throws Exception {
        // Item 5 is Native: its foreground holds the three system accent colours at shade 600, and
        // its background the two neutral colours at shade 10.
        ColorCustomOption nativeOption = (ColorCustomOption) screen().controller.basicItems.get(5);
        assertEquals("Native", nativeOption.getName());
        assertArrayEquals(new int[] {context().getColor(android.R.color.system_accent1_600), context().getColor(android.R.color.system_accent2_600),
                context().getColor(android.R.color.system_accent3_600)}, nativeOption.getForegroundColors().get(0).getColors());
        assertArrayEquals(new int[] {context().getColor(android.R.color.system_neutral1_10), context().getColor(android.R.color.system_neutral2_10)},
                nativeOption.getBackgroundColors().get(0).getColors());
    }

    @Test
    public void iconColoursOfferTheIconPackGroupsByTagAndApplyTheirPack() throws Exception {
        // Opened from the icon colours entry, the same activity groups its options by tag instead
        // of by basic items.
        ColorPickerActivity activity = WidgetListenersTest.fromSettings(R.id.setting_icon_colors);
        ColorSectionController controller = activity.controller;
        shadowOf(Looper.getMainLooper()).idle();
        // Four tags give one tab each; within Color1, entry 0 is the default option and entry 3 is
        // a pack with child colour options.
        assertEquals(java.util.Arrays.asList("Color1", "Color2", "Color3", "Color4"), controller.tags);
        assertEquals(4, controller.primaryTabLayout.getTabCount());
        controller.primaryTabLayout.getTabAt(0).select();
        ColorCustomOption pack = (ColorCustomOption) controller.tagOptions.get("Color1").get(3);
        assertEquals(controller.defaultOption, controller.tagOptions.get("Color1").get(0));
        assertFalse(pack.getColorOptionsChilds().isEmpty());
        // Applying row 3 of page 0 saves the colour config and puts that entry's pack,
        // interval_icon_pack_1, in use under icon_pack_prefs.
        pageRow(controller.primaryPager, 0, 3).performClick();
        waitFor(() -> providerRow("color_cfg") != null);
        assertEquals("interval_icon_pack_1", context().getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null));
    }
}
