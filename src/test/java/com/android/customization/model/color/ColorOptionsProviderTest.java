/*
 * Exercises ColorOptionsProvider, which turns presets, icon packs and wallpaper colours into the
 * list of ColorOption entries shown by the colour picker. The package name of the given context
 * decides which presets load and whether wallpaper options are merged in: the app's own package
 * gives 18 presets and ignores wallpapers, com.super13.launcher gives 39, and
 * com.welrovan.os.launcher puts wallpaper seeds in front of its presets. Wallpapers are set
 * through WallpaperManager from a two-colour bitmap so that two different seeds come out. Colour
 * checks compare the blue and red channels rather than exact values.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.Job;
import colors.ColorFormat;
import colors.ColorScheme;
import colors.ColorStyle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorOptionsProviderTest {
    private static final String PALETTE = "android.theme.customization.system_palette";
    private final Context app = RuntimeEnvironment.getApplication();
    /** The launcher built as com.welrovan.os.launcher, a package that merges wallpaper options. */
    private final Context osLauncher = named("com.welrovan.os.launcher");

    /**
     * Only the package name changes; everything else still comes from the application.
     */
    private Context named(String pkg) {
        return new ContextWrapper(app) {
            @Override public String getPackageName() { return pkg; }
        };
    }

    /** A red half and a blue half, each with slight shading. */
    private Bitmap redBlue() {
        int[] px = new int[64 * 64];
        for (int i = 0; i < px.length; i++) {
            // v runs from 0 to 15 by row and repeats every 16 rows.
            int v = (i / 64) % 16;
            // The left 32 columns add v to the low byte of the red colour and the right 32 add it
            // to the middle byte of the blue colour, so each half varies slightly. Because 15 is
            // the largest step, no addition carries into another channel.
            px[i] = i % 64 < 32 ? 0xFFD32F2F + v : 0xFF1E88E5 + (v << 8);
        }
        return Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888);
    }

    /** Sets the wallpaper through the platform and reads it back as the launcher's wallpaper colours. */
    private WallpaperColorWrap setWallpaper(int which) throws Exception {
        WallpaperManager wm = WallpaperManager.getInstance(app);
        wm.setBitmap(redBlue(), null, true, which);
        // The bitmap is read back from the shadow as it was stored for that flag, then wrapped as
        // a drawable for WallpaperColorWrap.fromDrawable.
        return WallpaperColorWrap.fromDrawable(new BitmapDrawable(app.getResources(), shadowOf(wm).getBitmap(which)));
    }

    /**
     * Comparing channels keeps the assertions valid without pinning exact seed colours.
     */
    private static boolean bluish(String hex) {
        int c = Color.parseColor("#" + hex);
        return Color.blue(c) > Color.red(c);
    }

    @Test
    public void resourceStringIsReadFromTheGivenPackage() {
        ColorOptionsProvider provider = new ColorOptionsProvider(app, app.getPackageName());
        // An existing resource reads back its string, while an unknown one throws
        // NotFoundException instead of returning null.
        assertEquals("Launcher", provider.getResourceString("app_", "name"));
        assertThrows(Resources.NotFoundException.class, () -> provider.getResourceString("no_", "such"));
    }

    @Test
    public void schemeColorsFollowTheStyle() {
        ColorOptionsProvider provider = new ColorOptionsProvider(app, "");
        ColorScheme tonal = new ColorScheme(0xFF1E88E5, false, ColorStyle.TONAL_SPOT);
        ColorScheme spritz = new ColorScheme(0xFF1E88E5, false, ColorStyle.SPRITZ);
        ColorScheme mono = new ColorScheme(0xFF1E88E5, false, ColorStyle.MONOCHROMATIC);
        // Tonal spot gives accent 2 twice and spritz gives the neutral2 tone twice. Monochromatic
        // gives the passed-in 7 first and then accent 2, so among these three styles only
        // monochromatic uses the second argument.
        int a2 = tonal.getAccents().get(2);
        assertArrayEquals(new int[] {a2, a2}, provider.getSchemeColors(tonal, 7));
        assertArrayEquals(new int[] {spritz.neutral2Tone(), spritz.neutral2Tone()}, provider.getSchemeColors(spritz, 7));
        assertArrayEquals(new int[] {7, mono.getAccents().get(2)}, provider.getSchemeColors(mono, 7));
    }

    @Test
    public void presetListDependsOnThePackage() {
        ColorOptionsProvider os14 = new ColorOptionsProvider(app, "");
        os14.loadPresetOptions();
        assertEquals(18, os14.getColorOptions().size());
        // Indexes 1 and 5 hold named custom options; index 0 is never cast, so it need not be a
        // ColorCustomOption.
        assertEquals("Custom", ((ColorCustomOption) os14.getColorOptions().get(1)).getName());
        assertEquals("Native", ((ColorCustomOption) os14.getColorOptions().get(5)).getName());
        ColorOptionsProvider super13 = new ColorOptionsProvider(named("com.super13.launcher"), "");
        super13.loadPresetOptions();
        assertEquals(39, super13.getColorOptions().size());
        assertEquals("ColorSet1_WhiteBg", ((ColorCustomOption) super13.getColorOptions().get(1)).getName());
        ColorCustomOption black = (ColorCustomOption) super13.getColorOptions().get(2);
        assertEquals("ColorSet1_BlackBg", black.getName());
        // The black-background set starts its foregrounds with a line gradient rather than a flat
        // colour.
        assertEquals("line_gradient", black.getForegroundColors().get(0).getType());
    }

    @Test
    public void wallpaperSeedsBecomeOptionsBeforeThePresets() throws Exception {
        ColorOptionsProvider provider = new ColorOptionsProvider(osLauncher, "");
        provider.loadPresetOptions();
        WallpaperColorWrap home = setWallpaper(WallpaperManager.FLAG_SYSTEM);
        provider.updateWallpaperColorOptions(home, null);
        provider.updateWallpaperColorOptions(home, null); // a second call replaces, not adds
        ArrayList<ColorOption> options = provider.getColorOptions();
        // 8 wallpaper options sit in front of this package's 26 presets.
        assertEquals(8 + 26, options.size());
        WallpaperColorOption first = (WallpaperColorOption) options.get(0);
        // Each seed brings four options, so the second seed starts at index 4.
        WallpaperColorOption second = (WallpaperColorOption) options.get(4);
        assertEquals("home_wallpaper", first.getSource());
        assertTrue(first.isDefault());
        // The first, default option carries an empty palette overlay, while the second seed's
        // overlay is a hex string.
        assertEquals("", first.getOverlays().get(PALETTE));
        assertEquals(2, second.getIndex());
        String seed2 = second.getOverlays().get(PALETTE);
        // The second seed falls on the other side of blue versus red from the first option's
        // accent 6, which shows that the two seeds come from the two halves of the bitmap.
        assertTrue(seed2, bluish(seed2) != bluish(ColorFormat.toHexColor(first.mLightColorScheme.getAccents().get(6))));
        // Index 8 is the first preset.
        assertFalse(options.get(8) instanceof WallpaperColorOption);
        // The lock wallpaper, set later, comes first: 2 seeds, then 2 of the home wallpaper.
        WallpaperColorWrap lock = setWallpaper(WallpaperManager.FLAG_LOCK);
        provider.updateWallpaperColorOptions(home, lock);
        // 16 is 8 options for each of 2 wallpapers, and the 26 presets stay, so the earlier
        // wallpaper options were replaced rather than added to.
        assertEquals(16 + 26, provider.getColorOptions().size());
        assertEquals("lock_wallpaper", ((WallpaperColorOption) provider.getColorOptions().get(0)).getSource());
        assertEquals("home_wallpaper", ((WallpaperColorOption) provider.getColorOptions().get(8)).getSource());
        // The os14 launcher keeps its presets.
        ColorOptionsProvider os14 = new ColorOptionsProvider(app, "");
        os14.loadPresetOptions();
        os14.updateWallpaperColorOptions(home, null);
        // This package ignores wallpaper colours, so the count stays at its 18 presets.
        assertEquals(18, os14.getColorOptions().size());
    }

    @Test
    public void platformColoursTakeSeedsFromTheCachedPopulations() {
        ColorOptionsProvider provider = new ColorOptionsProvider(osLauncher, "");
        WallpaperColors colors = WallpaperColors.fromBitmap(redBlue());
        // The static cache holds the same WallpaperColors that are passed in, so the cached
        // populations match and give the seeds.
        WallpaperColorWrap.homeColorsCache = colors;
        ArrayList<ColorOption> out = new ArrayList<>();
        provider.addWallpaperColorOptions(WallpaperColorWrap.fromWallpaperColors(colors), 4, "home_wallpaper", false, out);
        // Two seeds from the cached populations give 8 options, 4 per seed, and the second seed
        // starts at index 4.
        assertEquals(8, out.size());
        String a = ((WallpaperColorOption) out.get(0)).getOverlays().get(PALETTE);
        String b = ((WallpaperColorOption) out.get(4)).getOverlays().get(PALETTE);
        assertTrue(a + " " + b, bluish(a) != bluish(b));
        // Without a cached match the fixed seed is used.
        WallpaperColorWrap.homeColorsCache = null;
        out.clear();
        provider.addWallpaperColorOptions(WallpaperColorWrap.fromWallpaperColors(colors), 4, "home_wallpaper", false, out);
        // A single fixed seed gives 4 options, and its palette overlay is the constant expected
        // below.
        assertEquals(4, out.size());
        assertEquals("1B6EF3", ((WallpaperColorOption) out.get(0)).getOverlays().get(PALETTE));
    }

    @Test
    public void eachStyleGivesOneOptionWithItsPreview() {
        ColorOptionsProvider provider = new ColorOptionsProvider(app, "");
        ArrayList<ColorOption> out = new ArrayList<>();
        provider.addStyleOptions(0xFF1E88E5, 0, false, "home_wallpaper", out);
        // Each style gives one option, four in all, with VIBRANT third.
        assertEquals(4, out.size());
        WallpaperColorOption vibrant = (WallpaperColorOption) out.get(2);
        assertEquals(ColorStyle.VIBRANT, vibrant.getStyle());
        // The accent overlay is the seed written in hex without its alpha byte, so 0xFF1E88E5
        // becomes 1E88E5.
        assertEquals("1E88E5", vibrant.getOverlays().get("android.theme.customization.accent_color"));
        assertEquals(1, vibrant.getIndex());
        int[] preview = vibrant.getPreviewColors().getColors();
        // The preview takes light-scheme accent 5 first and accent 6 in its fourth slot, and a
        // dark scheme is built alongside the light one.
        assertEquals((int) vibrant.mLightColorScheme.getAccents().get(5), preview[0]);
        assertEquals((int) vibrant.mLightColorScheme.getAccents().get(6), preview[3]);
        assertTrue(vibrant.mDarkColorScheme != null);
    }

    @Test
    public void iconPackGroupsAreTagged() {
        ColorOptionsProvider provider = new ColorOptionsProvider(app, "");
        provider.loadIconPackOptions();
        ArrayList<ColorOption> options = provider.getColorOptions();
        // There are 13 top-level groups, and a child carries the same icon pack name as its group.
        assertEquals(13, options.size());
        ColorCustomOption pack5 = (ColorCustomOption) options.get(6);
        assertEquals("interval_icon_pack_5", pack5.getIconpack_name());
        ColorCustomOption child = (ColorCustomOption) pack5.getColorOptionsChilds().get(0);
        assertEquals("interval_icon_pack_5", child.getIconpack_name());
        assertArrayEquals(new int[] {-14737633, -12763843}, child.getBackgroundColors().get(0).getColors());
        // The last group is tagged Color4.
        assertEquals("Color4", ((ColorCustomOption) options.get(12)).getTag());
    }

    @Test
    public void schemeOptionHoldsTheOtherCombinationsAsChildren() {
        // The first list supplies backgrounds and the second supplies foregrounds. With the flag
        // set, the option takes the first of each, and the two remaining background colours become
        // children.
        ColorCustomOption option = ColorOptionsProvider.Companion.buildSchemeOption(
                new ArrayList<>(Arrays.asList(-18131, -12428033, -171979)),
                new ArrayList<>(Arrays.asList(-1, -18131, -12428033, -171979)), true);
        assertEquals(2, option.getColorOptionsChilds().size());
        assertEquals(-1, option.getForegroundColors().get(0).getColors()[0]);
        assertEquals(-18131, option.getBackgroundColors().get(0).getColors()[0]);
        ColorCustomOption palette = ColorOptionsProvider.Companion.buildPaletteOption(
                new ArrayList<>(Arrays.asList(16777215)),
                new ArrayList<>(Arrays.asList(-3735294, -11750247, -13683118, -2694183)), 3);
        assertEquals(3, palette.getColorOptionsChilds().size()); // 4 triples, the first is the parent
        // The parent still holds all four foreground colours, not only its own.
        assertEquals(4, palette.getForegroundColors().size());
    }

    @Test
    public void coroutineScopeFollowsTheContext() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // With a lifecycle owner as context, the provider reuses that owner's lifecycle scope;
        // otherwise each provider makes its own scope that carries a Job.
        assertSame(LifecycleOwnerKt.getLifecycleScope(activity), new ColorOptionsProvider(activity, "").getCoroutineScope());
        ColorOptionsProvider plain = new ColorOptionsProvider(app, "");
        assertTrue(plain.getCoroutineScope().getCoroutineContext().get(Job.Key) != null);
        assertNotSame(plain.getCoroutineScope(), new ColorOptionsProvider(app, "").getCoroutineScope());
    }
}
