/*
 * Static wrappers over platform calls that check the full-screen-intent permission and build icons
 * and unwrapped text layouts; nothing is stored.
 */
package androidx.browser.trusted;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Compatibility helper methods using newer APIs. */
public abstract class ApiCompat {
    public static int checkFullScreenIntentPermission(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static Icon createIconWithData(int size, byte[] data) {
        // Reads size bytes of data, starting at offset 0.
        return Icon.createWithData(data, 0, size);
    }

    public static StaticLayout.Builder obtainUnwrappedLayout(CharSequence text, TextPaint paint, int end) {
        // A width of Integer.MAX_VALUE stops wrapping, so each paragraph stays on one line.
        return StaticLayout.Builder.obtain(text, 0, end, paint, Integer.MAX_VALUE);
    }

    public static void build(StaticLayout.Builder builder) {
        builder.build();
    }
}
