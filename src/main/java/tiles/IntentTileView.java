package tiles;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A control-centre tile that opens intent. */
public class IntentTileView extends FrameLayout {
    public Intent intent;

    public IntentTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
