/*
 * Checks that ColorOptionsProvider loads Resources only for a package that exists, and that a
 * PackageResourceHolder composite draws its two FrameLayers in order. The layers are lambdas that
 * log their arguments, so the expected strings show exactly which values reach each layer.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.android.customization.model.color.ColorOptionsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.layer.FrameLayer;

@RunWith(RobolectricTestRunner.class)
public class PackageResourceHolderTest {
    @Test
    public void resourcesOfTheNamedPackageAreLoaded() {
        Context app = RuntimeEnvironment.getApplication();
        ColorOptionsProvider installed = new ColorOptionsProvider(app, app.getPackageName());
        assertTrue(installed.resources instanceof Resources);
        assertEquals(app.getPackageName(), installed.secondary);
        // A missing package name and an empty one both leave resources null instead of throwing.
        assertNull(new ColorOptionsProvider(app, "com.example.missing.stub").resources);
        assertNull(new ColorOptionsProvider(app, "").resources);
    }

    @Test
    public void compositeDrawsPrimaryThenSecondaryAtFullAlpha() {
        List<String> drawn = new ArrayList<>();
        Rect frame = new Rect(0, 0, 10, 10);
        FrameLayer primary = (r, x, y, s, a) -> drawn.add("primary " + x + " " + y + " " + s + " " + a);
        // The secondary layer logs whether it got the very same Rect instance.
        FrameLayer secondary = (r, x, y, s, a) -> drawn.add("secondary " + (r == frame) + " " + a);
        PackageResourceHolder inner = new PackageResourceHolder(primary, secondary) {};
        // A composite is a layer too: nested, it draws its own two layers.
        new PackageResourceHolder(inner, null) {}.drawAll(2f, 3f, frame, 0.5f);
        assertEquals(List.of("primary 2.0 3.0 0.5 1.0", "secondary true 1.0"), drawn);
    }
}
