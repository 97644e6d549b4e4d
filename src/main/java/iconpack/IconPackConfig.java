package iconpack;

import colors.ColorPair;

/** Settings of the icon pack in use. */
public class IconPackConfig {
    public StrokeOption strokeOption;

    /** The stroke drawn around icons: its colour, type and whether it follows the icon's shape. */
    public static class StrokeOption {
        public int strokeColor;
        public int strokeType;
        public boolean strokeShape;
        /** The stroke takes each icon's own colour. */
        public boolean autoFitColor;
    }

    /** The colour that plays the given role in the pair, or the default when no colour plays it. */
    public static int colorForRole(ColorPair pair, String role, int defaultColor) {
        int i = pair == null ? -1 : pair.getSecond().indexOf(role);
        return i < 0 ? defaultColor : pair.getFirst().get(i);
    }
}
