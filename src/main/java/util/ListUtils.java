package util;

import java.util.List;

/** Small helpers for lists. */
public final class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean hasItems(List<?> list) {
        return isNotEmpty(list);
    }
}
