/*
 * Robolectric tests for ContentBuilderHelper. A ContentInfo builder is created, set and copied
 * through its static forwarders, and a ColorStateList is given a default L* that yields a tone
 * near 85. Platform setters mark a job expedited, clear the font weight adjustment and set a blur
 * radius on window parameters.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.WindowManager;

import com.google.android.material.color.utilities.Hct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentBuilderHelperTest {
    @Test
    public void builtContentInfoCarriesTheArguments() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo.Builder builder = ContentBuilderHelper.createContentBuilder(clip, ContentInfo.SOURCE_CLIPBOARD);
        ContentBuilderHelper.setFlags(builder, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        Bundle extras = new Bundle();
        ContentBuilderHelper.setExtrasOf(builder, extras);
        ContentBuilderHelper.setLinkUriOf(builder, Uri.parse("https://example.com"));
        // Only flags and the link URI are read back from this info; the extras are checked on the
        // copy.
        ContentInfo info = builder.build();
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(Uri.parse("https://example.com"), info.getLinkUri());
        ClipData other = ClipData.newPlainText("label", "other");
        // The copy is expected to keep the original's extras while its source and clip are
        // replaced.
        ContentInfo.Builder copy = ContentBuilderHelper.copyContentBuilder(info);
        ContentBuilderHelper.setSource(copy, ContentInfo.SOURCE_DRAG_AND_DROP);
        ContentBuilderHelper.setClipOf(copy, other);
        ContentInfo copied = copy.build();
        assertEquals(ContentInfo.SOURCE_DRAG_AND_DROP, copied.getSource());
        assertEquals("other", copied.getClip().getItemAt(0).getText());
        assertEquals(extras, copied.getExtras());
    }

    @Test
    public void defaultLStarSetsTone85() {
        ColorStateList result = ContentBuilderHelper.withDefaultLStar(ColorStateList.valueOf(0xFF1E88E5));
        // Tone is compared within 1.0, since the colour comes back as a rounded ARGB int.
        assertEquals(85.0, Hct.fromInt(result.getDefaultColor()).getTone(), 1.0);
    }

    @Test
    public void platformSettersAreApplied() {
        JobInfo.Builder job = new JobInfo.Builder(1, new ComponentName("p", "p.S"));
        ContentBuilderHelper.markExpedited(job);
        assertTrue(job.build().isExpedited());
        Configuration config = new Configuration();
        // Starts non-zero so that the reset to 0 can be seen.
        config.fontWeightAdjustment = 300;
        ContentBuilderHelper.resetFontWeightAdjustment(config);
        assertEquals(0, config.fontWeightAdjustment);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        ContentBuilderHelper.applyBlurBehind(params);
        assertEquals(140, params.getBlurBehindRadius());
    }
}
