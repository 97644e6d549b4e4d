package indicator;

/** How a loading indicator animates. */
public enum IndicatorStyle {
    BALL_PULSE
}
