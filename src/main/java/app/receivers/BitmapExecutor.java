package app.receivers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background thread loaded bitmaps are processed on. */
public class BitmapExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
