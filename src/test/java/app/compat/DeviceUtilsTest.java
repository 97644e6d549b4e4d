/*
 * Robolectric tests for DeviceUtils, each setting up framework state through shadows or reflection
 * before checking what the helper reports. They cover overlay permission, getMiuiVersion answering
 * -1 on the test device, status bar height, the navigation bar for one brand, dp rounding, and the
 * toast after a failed launch.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void overlayPermissionIsTheSettingsAnswer() {
        // Both settings answers are tried, so a helper returning a constant cannot pass.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(DeviceUtils.canDrawOverlays(app));
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(DeviceUtils.canDrawOverlays(app));
    }

    @Test
    public void miuiVersionIsUnknownOffMiui() {
        assertEquals(-1, DeviceUtils.getMiuiVersion());
    }

    @Test
    public void statusBarHeightComesFromThePlatformDimen() {
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(app.getResources().getDimensionPixelSize(id), DeviceUtils.getStatusBarHeight(app));
        // Equality alone would pass if both sides were 0; this rules that out.
        assertNotEquals(0, DeviceUtils.getStatusBarHeight(app));
    }

    @Test
    public void meizuNeverHasANavigationBar() {
        // BRAND is a static final field, so it is set through reflection.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Meizu");
        assertFalse(DeviceUtils.hasNavigationBar(app.getResources()));
    }

    @Test
    public void dpRoundsToTheNearestPixel() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 2.75f;
        // 10 dp at density 2.75 is 27.5 pixels, which rounds up to 28.
        assertEquals(28, DeviceUtils.dpToPx(10, metrics));
    }

    @Test
    public void failedLaunchShowsAToast() {
        Intent intent = new Intent("com.example.NOTHING").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeviceUtils.startActivityOrToast(app, intent);
        // Robolectric does not check intents by default, so the first launch is only recorded: no
        // toast, and the intent is the next started activity.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(intent, shadowOf(app).getNextStartedActivity());
        // From here unresolved intents fail to start, so the second launch takes the toast path.
        shadowOf(app).checkActivities(true);
        DeviceUtils.startActivityOrToast(app, intent);
        assertEquals("Failed to activate", ShadowToast.getTextOfLatestToast());
    }
}
