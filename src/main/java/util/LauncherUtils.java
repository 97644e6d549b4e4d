package util;

import java.util.Collection;

/** Small helpers of the launcher. */
public final class LauncherUtils {
    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
