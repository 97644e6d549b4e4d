package wallpaper;

import android.graphics.Point;

/** Told a wallpaper's size once it is known. */
public interface SizeCallback {
    void onSizeDecoded(Point size);
}
