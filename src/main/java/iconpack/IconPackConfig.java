package iconpack;

import colors.ColorPair;

/** Settings of the icon pack in use. */
public class IconPackConfig {
    /** The colour that plays the given role in the pair, or the default when no colour plays it. */
    public static int colorForRole(ColorPair pair, String role, int defaultColor) {
        int i = pair == null ? -1 : pair.getSecond().indexOf(role);
        return i < 0 ? defaultColor : pair.getFirst().get(i);
    }
}
