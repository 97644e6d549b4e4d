package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat2.RunnableAdapter;

/** Tells whether the app's process has a started activity. */
public class ForegroundObserver implements DefaultLifecycleObserver {
    public static boolean isForeground;

    /** Adds a new observer to the process lifecycle, on the main thread. */
    public static void register() {
        new Handler(Looper.getMainLooper()).post(new RunnableAdapter(new ForegroundObserver(), 7));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isForeground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isForeground = false;
    }
}
