package sort;

import java.text.Collator;
import java.util.Comparator;

import model.AppInfo2;

/** Orders lists; kind 2 orders names alphabetically, kind 12 orders apps by label, as the user's language sorts. */
public final class SortComparator implements Comparator<Object> {
    public final int kind;
    private final Collator mCollator = Collator.getInstance();

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
                return ((String) a).compareTo((String) b);
            case 12:
            default:
                return mCollator.compare(((AppInfo2) a).label, ((AppInfo2) b).label);
        }
    }
}
