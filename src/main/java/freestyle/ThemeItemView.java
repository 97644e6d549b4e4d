package freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A free-style theme's preview; a tap opens the style picker for themeId. */
public class ThemeItemView extends FrameLayout {
    public int themeId;

    public ThemeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
