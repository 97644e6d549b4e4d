package weathercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.tasks.ActionClickListener;
import weatherview.WeatherWidgetView;

/** The weather card: the weather; a tap opens the weather screen (ActionClickListener's default case). */
public class WeatherCardView extends FrameLayout {
    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new WeatherWidgetView(context, null));
        setOnClickListener(new ActionClickListener(this, 29));
    }

    public static Context contextOf(WeatherCardView view) {
        return view.getContext();
    }
}
