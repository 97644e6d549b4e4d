/*
 * Checks WallpaperHelper's small platform wrappers under Robolectric: reading the colours of the
 * home and lock wallpapers separately, building a delegate class loader with a chosen parent, and
 * marking an activity to show over the lock screen. A custom shadow makes WallpaperManager report
 * colours computed from whichever bitmap was set for the requested flag, so different bitmaps give
 * different answers.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {
    /** The platform's colours of each wallpaper, taken from the bitmap set for it. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperColours extends ShadowWallpaperManager {
        /**
         * getBitmap(which) gives the bitmap the base shadow stored for that flag, so each flag
         * yields colours of its own bitmap.
         */
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            return WallpaperColors.fromBitmap(getBitmap(which));
        }
    }

    @Test
    @Config(shadows = ShadowWallpaperColours.class)
    public void wallpaperColoursAreAskedPerWallpaper() throws Exception {
        WallpaperManager wm = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Red goes only to the system wallpaper and blue only to the lock wallpaper, so reading
        // the wrong flag would return the other colour.
        wm.setBitmap(solid(Color.RED), null, true, WallpaperManager.FLAG_SYSTEM);
        wm.setBitmap(solid(Color.BLUE), null, true, WallpaperManager.FLAG_LOCK);
        assertEquals(Color.RED, WallpaperHelper.getSystemWallpaperColors(wm).getPrimaryColor().toArgb());
        assertEquals(Color.BLUE, WallpaperHelper.getLockWallpaperColors(wm).getPrimaryColor().toArgb());
    }

    private static Bitmap solid(int color) {
        // A solid fill makes every pixel the given colour, which is then expected back as the
        // primary colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void delegateLoaderHasTheGivenParent() {
        ClassLoader parent = getClass().getClassLoader();
        // The dex path does not exist; only the parent link is checked, so nothing is loaded from
        // it.
        assertSame(parent, WallpaperHelper.createDelegateClassLoader("/nonexistent.dex", parent).getParent());
    }

    @Test
    public void activityShowsWhenLocked() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WallpaperHelper.showWhenLocked(activity);
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getShowWhenLocked());
    }
}
