package clock;

import android.content.Context;

/** Holds a clock widget's context for work done off its view. */
public class ContextHolder {
    public Context context;
}
