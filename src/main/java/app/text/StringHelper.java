package app.text;

/** Starts a StringBuilder with two parts. */
public final class StringHelper {
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
