/*
 * Stateless one-call wrappers around newer Android APIs: creating and editing ContentInfo
 * builders, marking a job expedited, clearing font weight adjustment, giving a color list an L*
 * lightness, and setting a blur-behind radius. Each method acts only on its arguments and keeps no
 * state.
 */
package app.compat2;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.WindowManager;

public abstract class ContentBuilderHelper {

    public static void setFlags(ContentInfo.Builder builder, int flag) {
        builder.setFlags(flag);
    }

    /**
     * Gives every color in the list an L* lightness of 85 on the 0 to 100 scale, keeping hue and
     * chroma.
     */
    public static ColorStateList withDefaultLStar(ColorStateList colors) {
        return colors.withLStar(85.0F);
    }

    /**
     * The source value says where the content came from, such as clipboard, drag and drop or
     * keyboard, and the clip holds the items.
     */
    public static ContentInfo.Builder createContentBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * Seeds a builder from an existing ContentInfo's clip, source, flags, link and extras, so a
     * variant can be built from it.
     */
    public static ContentInfo.Builder copyContentBuilder(ContentInfo clipDataHolder) {
        return new ContentInfo.Builder(clipDataHolder);
    }

    public static void doNothing() {}

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Zero means no weight adjustment, so text drawn with this configuration keeps its normal
     * weight.
     */
    public static void resetFontWeightAdjustment(Configuration config) {
        config.fontWeightAdjustment = 0;
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setClipOf(ContentInfo.Builder b, ClipData clip) {
        b.setClip(clip);
    }

    public static void setLinkUriOf(ContentInfo.Builder b, Uri linkUri) {
        b.setLinkUri(linkUri);
    }

    public static void setExtrasOf(ContentInfo.Builder b, Bundle extras) {
        b.setExtras(extras);
    }

    public static void applyBlurBehind(WindowManager.LayoutParams params) {
        // The radius is given in pixels, so 140 blurs more on a low-density screen than on a
        // high-density one.
        params.setBlurBehindRadius(140);
    }
}
