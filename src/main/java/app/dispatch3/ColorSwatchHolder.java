package app.dispatch3;

import android.widget.ImageView;

import com.liveeffectlib.LiveEffectPreview;

/** A breath-light colour swatch: its view, the colour array and its index in it. */
public class ColorSwatchHolder {
    public ImageView colorView;
    public int[] colors;
    public int index;
    public Owner owner;

    /** The swatch list, whose host previews the colours. */
    public static class Owner {
        public LiveEffectPreview host;
    }
}
