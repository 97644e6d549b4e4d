/*
 * Uses Math.max, so values below min become min, and NaN yields NaN.
 */
package mathutil;

/** Small number helpers. */
public final class FloatUtils {
    public static float atLeast(float value, float min) {
        return Math.max(value, min);
    }
}
