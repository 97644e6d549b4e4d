package app.adjust;

/** Told a slider's new value, with the slider's type name. */
public interface SliderListener {
    void onValueChanged(String type, float value);
}
