/*
 * Posts the tick Runnable on attach and removes it on detach; onTimeChange sets the formatted time
 * and reschedules tick for the next minute.
 */
package app.clock;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import app.compat2.RunnableAdapter;

/** A clock text that shows the time and ticks at each new minute while attached. */
public class ClockUpdater extends TextView {
    private final RunnableAdapter tick = new RunnableAdapter(this, 24);

    public ClockUpdater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public void onTimeChange() {
        long now = System.currentTimeMillis();
        setText(DateFormat.getTimeFormat(getContext()).format(now));
        // Delay to the next whole minute: if now % 60000 is 45300, the tick runs 14700 ms later.
        postDelayed(tick, 60000 - now % 60000);
    }
}
