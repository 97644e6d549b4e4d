/*
 * Opens screens reached from the launcher's settings and drives them through their views, which
 * are found by child index under each layout root. When a screen starts another, next() takes the
 * intent from the shadow and builds the target activity with it, because Robolectric does not
 * launch it. A result is handed back by hand through receiveResult. Dialogs are reached through
 * ShadowDialog.getLatestDialog. Native graphics mode makes drawing into a bitmap produce real
 * pixels, which drawn() uses to check where a live-effect preview paints.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.colorpicker.ColorPickHueView;
import com.android.customization.picker.color.ColorPickerActivity;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.bean.FreeStyleItemBean;
import com.liveeffectlib.JalraRoSettingActivity;
import com.liveeffectlib.LiveEffectPreview;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.welrovan.editlib.ChangeIconSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import styles.FreeStyleItem;

/** Screens opened from the launcher's settings: free style (its themes, palette and patterns), the live effects, and the icon-change picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingScreensJobsTest {
    private static void idle() {
        // idle() runs every message due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started, built with the intent it used. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next started activity; if none was started, getComponent() throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new activity the extras its caller put
        // there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ViewGroup root(Activity activity) {
        // The first child of the content frame is the root of the layout the activity inflated.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static FreeStyleSettingActivity freeStyle() throws Exception {
        FreeStyleSettingActivity activity = WidgetListenersTest.fromSettings(R.id.setting_free_style);
        // Checks the class, so a wrong settings row fails here rather than at a later cast.
        assertEquals(FreeStyleSettingActivity.class, activity.getClass());
        return activity;
    }

    /** Edge pixel and centre pixel of the preview as drawn. */
    private static int[] drawn(LiveEffectPreview preview) {
        // A bitmap the size of the preview; the preview must already be laid out, since
        // createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        // The first pixel is 4 px below the top edge at the horizontal centre, the second is the
        // exact centre, so a ring drawn around the edge shows as opaque then transparent.
        return new int[] {bitmap.getPixel(preview.getWidth() / 2, 4), bitmap.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)};
    }

    private static int wallpaperColourCount() {
        WallpaperColorWrap colors = WallpaperColorWrap.systemColors;
        // A null systemColors counts as zero, so the palette checks still compare when no
        // wallpaper colours are known.
        return colors == null ? 0 : colors.allColors.size();
    }

    /** Picks a colour in the colour dialog the tapped swatch opened, as its hue bar does. */
    private static void pickInDialog(int color) {
        // The hue view is the first child of the dialog's layout root; calling its listener picks
        // a colour without simulating touch.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ColorPickHueView) content.getChildAt(0)).getListener().onColorSelected(color);
    }

    @Test
    public void themeTapPicksOneOfItsStylesWhichThePreviewShows() throws Exception {
        FreeStyleSettingActivity activity = freeStyle();
        ((ViewGroup) root(activity).getChildAt(1)).getChildAt(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The second theme in the row sends theme_id 2.
        assertEquals(2, pick.getIntExtra("theme_id", 0));
        // theme_size is 48 dp in pixels, rounded; at density 1.0 that is 48.
        assertEquals(Math.round(48 * activity.getResources().getDisplayMetrics().density), pick.getIntExtra("theme_size", 0));
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, pick).setup().get();
        // The fourth child is style 3, and tapping it sets the result and finishes.
        root(select).getChildAt(3).performClick();
        assertTrue(select.isFinishing());
        // receiveResult feeds the picker's result code and intent back to the setting screen.
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        FreeStyleItem shown = (FreeStyleItem) activity.preview.getItem();
        assertEquals(activity.currentStyle, shown);
        assertEquals(3, shown.getBean().style);
        assertEquals(2, shown.getTheme());
    }

    @Test
    public void paletteColourColoursTheStyleAndTheDialogsDefaultFollowsTheWallpaper() throws Exception {
        FreeStyleSettingActivity activity = freeStyle();
        // A fresh item with its own bean gives the swatch taps a known style to colour.
        activity.currentStyle = new FreeStyleItem(activity, new FreeStyleItemBean(1, 0));
        TableRow swatches = (TableRow) ((ColorPickerPalette) root(activity).getChildAt(2)).getChildAt(0);
        swatches.getChildAt(0).performClick();
        // The first swatch is red and colours the preview's background straight away.
        assertEquals(Color.RED, ((ColorDrawable) activity.preview.getBackground()).getColor());
        // The last swatch opens a colour dialog instead of applying a colour.
        swatches.getChildAt(swatches.getChildCount() - 1).performClick();
        ViewGroup panel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        panel.getChildAt(1).performClick();
        idle();
        // After the dialog's second control is tapped, the palette has as many swatches as the
        // wallpaper colour list, or none when either is missing.
        assertEquals(wallpaperColourCount(), activity.palette == null ? 0 : activity.palette.getSwatches().size());
        swatches.getChildAt(1).performClick();
        // Tapping the preview opens a selection dialog whose second control is tapped next.
        activity.preview.performClick();
        ViewGroup select = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        select.getChildAt(1).performClick();
        idle();
        assertEquals(wallpaperColourCount(), activity.palette == null ? 0 : activity.palette.getSwatches().size());
    }

    @Test
    public void doneSavesTheWidgetsPatternAndSizes() throws Exception {
        FreeStyleSettingActivity activity = freeStyle();
        RecyclerView patterns = (RecyclerView) root(activity).getChildAt(3);
        // Row 2 in the pattern list becomes the saved pattern.
        WidgetListenersTest.row(patterns, 2).performClick();
        activity.findViewById(R.id.activity_done_button).performClick();
        // Mode 4 is Context.MODE_MULTI_PROCESS; each key starts with "0".
        SharedPreferences prefs = activity.getSharedPreferences("free_style_share_pre", 4);
        assertEquals(2, prefs.getInt("0free_style_switch_pattern", -1));
        // The apps count saved is PATTERN_COUNT, alongside the shape size 100 and the icon size 80
        // checked below.
        assertEquals(FreeStyleSettingActivity.PATTERN_COUNT, prefs.getInt("0free_style_apps_count", -1));
        assertEquals(100, prefs.getInt("0free_style_shape_size", -1));
        assertEquals(80, prefs.getInt("0free_style_icon_size", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedLiveEffectShowsItsColoursAndIsDrawn() throws Exception {
        JalraRoSettingActivity activity = WidgetListenersTest.fromSettings(R.id.setting_live_effects);
        // The third child picks the Sunset breath light.
        root(activity).getChildAt(2).performClick();
        BreathLightItem sunset = (BreathLightItem) activity.selectedItem;
        assertEquals("Sunset", activity.selectedName);
        // The chosen item's colours are copied to the screen, the preview's renderer and each
        // colour swatch.
        assertArrayEquals(sunset.colors, activity.colors);
        assertArrayEquals(sunset.colors, activity.preview.getRenderer().colors);
        assertEquals(sunset.colors[1], ((ColorDrawable) activity.colorViews.get(1).getDrawable()).getColor());
        int[] pixels = drawn(activity.preview);
        // The edge pixel is opaque and the centre is fully transparent, so the effect is drawn as
        // a ring.
        assertEquals(255, Color.alpha(pixels[0]));
        assertEquals(0, Color.alpha(pixels[1]));
    }

    @Test
    public void breathLightSettingsTakeTheChosenEffectAndASwatchsPickedColour() throws Exception {
        JalraRoSettingActivity effects = WidgetListenersTest.fromSettings(R.id.setting_live_effects);
        root(effects).getChildAt(2).performClick();
        // The sixth child opens the settings screen for the chosen effect.
        root(effects).getChildAt(5).performClick();
        BreathLightSettingActivity activity = next(effects, BreathLightSettingActivity.class);
        // The item key is built from the effect chosen on the previous screen.
        assertEquals("breath_sunset", activity.itemKey);
        // Tapping the second item switches to ocean, which has a stroke size of 16.
        root(activity).getChildAt(1).performClick();
        assertEquals("breath_ocean", activity.itemKey);
        assertEquals(16f, activity.strokeSize, 0);
        LinearLayout swatches = (LinearLayout) root(activity).getChildAt(3);
        // Swatch 1 opens a colour dialog, and the picked colour lands in colors[1] and the
        // preview.
        swatches.getChildAt(1).performClick();
        pickInDialog(Color.GREEN);
        assertEquals(Color.GREEN, activity.colors[1]);
        assertEquals(Color.GREEN, activity.previewView.getRenderer().colors[1]);
        assertEquals(255, Color.alpha(drawn(activity.previewView)[0]));
    }

    @Test
    public void speedBarsSetTheEffectsSpeedOnThePreviewAboveTen() throws Exception {
        JalraRoSettingActivity effects = WidgetListenersTest.fromSettings(R.id.setting_live_effects);
        ((SeekBar) root(effects).getChildAt(8)).setProgress(60);
        // Progress 60 becomes a speed factor of 0.6, progress divided by 100.
        assertEquals(0.6f, effects.preview.getRenderer().speedFactor, 0.001f);
        ((SeekBar) root(effects).getChildAt(8)).setProgress(5);
        // Progress 5 is at or below ten and leaves the speed at 0.6.
        assertEquals(0.6f, effects.speed, 0.001f);
        root(effects).getChildAt(2).performClick();
        root(effects).getChildAt(5).performClick();
        BreathLightSettingActivity activity = next(effects, BreathLightSettingActivity.class);
        ((SeekBar) root(activity).getChildAt(4)).setProgress(40);
        // The breath light bar passes its progress through unchanged, so 40 gives 40.
        assertEquals(40, activity.previewView.getRenderer().breathSpeed);
    }

    @Test
    public void rgbLightSwatchColourIsMirroredToCloseTheRing() throws Exception {
        JalraRoSettingActivity effects = WidgetListenersTest.fromSettings(R.id.setting_live_effects);
        // The fourth child picks the RGB light, which the sixth child then opens.
        root(effects).getChildAt(3).performClick();
        root(effects).getChildAt(5).performClick();
        RGBLightSettingActivity activity = next(effects, RGBLightSettingActivity.class);
        LinearLayout swatches = (LinearLayout) root(activity).getChildAt(1);
        swatches.getChildAt(0).performClick();
        pickInDialog(Color.YELLOW);
        assertEquals(Color.YELLOW, activity.colors[0]);
        // The first colour is copied into the last slot, so the ring's colours meet where it
        // closes.
        assertEquals(Color.YELLOW, activity.colors[activity.colors.length - 1]);
        assertArrayEquals(activity.colors, activity.preview.getLightItem().colors);
        assertEquals(Color.YELLOW, ((ColorDrawable) ((android.widget.ImageView) swatches.getChildAt(0)).getDrawable()).getColor());
    }

    @Test
    public void longPressOnAnIconPackOpensItsIconsToChangeAnAppsIcon() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName main = new android.content.ComponentName("com.example.pack", "com.example.pack.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // An activity answering org.adw.launcher.THEMES is what marks com.example.pack as an icon
        // pack.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, new android.content.IntentFilter("org.adw.launcher.THEMES"));
        android.content.res.AssetManager assets = new android.content.res.AssetManager();
        // The test resource iconpack.apk supplies the pack's drawables.
        assets.addAssetPath(SettingScreensJobsTest.class.getResource("/iconpack.apk").getPath());
        // ShadowPackageManager.resources maps the package to these Resources, so resource lookups
        // for com.example.pack read the APK.
        org.robolectric.shadows.ShadowPackageManager.resources.put("com.example.pack", new android.content.res.Resources(assets, null, null));
        ColorPickerActivity screen = CustomizationJobsTest.screen();
        // One tab means one icon pack was found.
        CustomizationJobsTest.waitFor(() -> screen.iconPacks.tabLayout.getTabCount() == 1);
        RecyclerView pages = (RecyclerView) screen.iconPacks.viewPager.getChildAt(0);
        // Long-pressing the first icon in the first row of the first page opens the icon picker.
        WidgetListenersTest.row((RecyclerView) WidgetListenersTest.row(pages, 0), 0).performLongClick();
        ChangeIconSelectActivity activity = next(screen, ChangeIconSelectActivity.class);
        CustomizationJobsTest.waitFor(() -> activity.adapter.getItemCount() == 2);
        android.content.res.Resources pack = activity.iconPackResources;
        // The rows expected are a header row "<>Apps" and a row holding the ids of the pack's
        // clock and mail drawables, as strings.
        assertEquals(java.util.Arrays.asList(java.util.Arrays.asList("<>Apps"), java.util.Arrays.asList(
                "" + pack.getIdentifier("clock", "drawable", "com.example.pack"), "" + pack.getIdentifier("mail", "drawable", "com.example.pack"))),
                activity.adapter.rows);
    }
}
