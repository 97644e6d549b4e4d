package weathercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The weather card; a tap opens the weather screen. */
public class WeatherCardView extends FrameLayout {
    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context contextOf(WeatherCardView view) {
        return view.getContext();
    }
}
