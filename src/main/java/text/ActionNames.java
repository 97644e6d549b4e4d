/*
 * Joins two strings in order, either as a new string or appended onto a caller's builder, whose
 * earlier text stays in front.
 */
package text;

public final class ActionNames {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
