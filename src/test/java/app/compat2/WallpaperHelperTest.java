package app.compat2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {
    @Test
    public void wallpaperColoursAreAskedPerWallpaper() {
        WallpaperManager wm = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Robolectric's wallpaper service knows no colours, so both come back null (the documented "may be null").
        assertNull(WallpaperHelper.getSystemWallpaperColors(wm));
        assertNull(WallpaperHelper.getLockWallpaperColors(wm));
        WallpaperHelper.requestWallpaperColors(wm);
    }

    @Test
    public void delegateLoaderHasTheGivenParent() {
        ClassLoader parent = getClass().getClassLoader();
        assertSame(parent, WallpaperHelper.createDelegateClassLoader("/nonexistent.dex", parent).getParent());
    }

    @Test
    public void activityShowsWhenLocked() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WallpaperHelper.showWhenLocked(activity);
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getShowWhenLocked());
    }
}
