package adjust;

/** Told when the selected decoration's scale or offsets are adjusted. */
public interface DecorAdjustListener {
    void setDecScale(float scale);

    void setOffsetX(float offset);

    void setOffsetY(float offset);
}
