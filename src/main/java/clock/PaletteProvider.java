package clock;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** Makes the colour palette of a picture, such as the wallpaper. */
public final class PaletteProvider {
    private static final PaletteProvider INSTANCE = new PaletteProvider();

    public static PaletteProvider getInstance() {
        return INSTANCE;
    }

    public Palette generate(Bitmap bitmap) {
        return Palette.from(bitmap).generate();
    }
}
