/*
 * Robolectric test that three CompatHelpers forwarders reach the framework. A colour resource
 * resolves to its value, a media URI lands on the built MediaDescription, and a text direction
 * heuristic lands on the built StaticLayout.
 */
package app.compat;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {
    @Test
    public void forwardersReachTheFramework() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0xFF1A73E8, CompatHelpers.resolveColor(res, R.color.color_options_preset_accent));
        MediaDescription.Builder media = new MediaDescription.Builder().setMediaId("m");
        CompatHelpers.applyMediaUri(media, Uri.parse("content://media/1"));
        assertEquals(Uri.parse("content://media/1"), media.build().getMediaUri());
        // The builder covers all three characters of "abc" (start 0, end 3) at a width of 100
        // pixels. build() is needed before the direction can be read back.
        StaticLayout.Builder text = StaticLayout.Builder.obtain("abc", 0, 3, new TextPaint(), 100);
        CompatHelpers.applyTextDirection(text, TextDirectionHeuristics.RTL);
        assertEquals(TextDirectionHeuristics.RTL, text.build().getTextDirectionHeuristic());
    }
}
