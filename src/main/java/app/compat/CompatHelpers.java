/*
 * Thin static wrappers around three framework calls that need API level 23, and resolveColor
 * passes no theme.
 */
package app.compat;

import android.content.res.Resources;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public abstract class CompatHelpers {
    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static int resolveColor(Resources resources, int colour) {
        return resources.getColor(colour, null);
    }

    public static void applyMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
