package app.taskholder;

import android.content.Context;

public final class ActionBuilder {
    public static String join(int value, String suffix) {
        return value + suffix;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String buildAction(Context context, StringBuilder builder, String suffix) {
        return builder.append(context.getPackageName()).append(suffix).toString();
    }

    /** a*b + c*(1-d): with b == d, a blend from c to a by b. */
    public static float interpolate(float a, float b, float c, float d) {
        return a * b + c * (1.0f - d);
    }

    /** (a-b)*c + d: with d == b, moves b towards a by fraction c. */
    public static float lerp(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
