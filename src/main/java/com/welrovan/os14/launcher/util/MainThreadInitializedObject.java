/*
 * get resolves the value in three ways: a SandboxContext keeps its own copy per object, a cached
 * mValue is returned as is, and otherwise the provider builds one from the application context.
 * When the value is missing off the main thread, the work is posted to the main looper and the
 * caller blocks until that work finishes. getNoCreate reads the cache without building anything.
 */
package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.compat2.CallableAdapter;
import app.compat2.TaskCallable;

import com.welrovan.os14.launcher.LauncherAppStateProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** A value made once, on the main thread, whatever thread first asks for it. */
public class MainThreadInitializedObject<T> {
    private final LauncherAppStateProvider mProvider;
    private T mValue;

    public MainThreadInitializedObject(LauncherAppStateProvider provider) {
        mProvider = provider;
    }

    @SuppressWarnings("unchecked")
    public T get(Context context) {
        // Checked before the cache, so a sandbox never reads or fills the shared mValue.
        if (context instanceof SandboxContext) {
            return (T) ((SandboxContext) context).getObject(this, mProvider);
        }
        if (mValue == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return (T) onMainThread(new CallableAdapter(0, this, context));
            }
            // The application context is passed, so the cached value holds no reference to a
            // caller's activity.
            mValue = (T) mProvider.get(context.getApplicationContext());
        }
        return mValue;
    }

    /** The value, or null while nothing has asked for it yet. */
    public T getNoCreate() {
        return mValue;
    }

    /**
     * Must not run on the main thread: task.get() would wait on a task queued behind the very
     * message that is waiting. Both callers check the looper first, and failures come back wrapped
     * in RuntimeException.
     */
    private static Object onMainThread(Callable<?> callable) {
        FutureTask<?> task = new FutureTask<>(callable);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /** A context of its own values: each object it is asked for is made for it alone. */
    public static class SandboxContext extends ContextWrapper {
        private final Map<MainThreadInitializedObject<?>, Object> mObjects = new HashMap<>();

        public SandboxContext(Context base) {
            super(base);
        }

        Object getObject(MainThreadInitializedObject<?> object, LauncherAppStateProvider provider) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return createObject(this, object, provider);
            }
            return onMainThread(new TaskCallable(this, 0, object, provider));
        }

        public static Object createObject(SandboxContext context, MainThreadInitializedObject<?> object,
                LauncherAppStateProvider provider) {
            Object value = context.mObjects.get(object);
            // A null from the provider is not kept, so the provider is asked again on the next
            // call.
            if (value == null) {
                value = provider.get(context);
                context.mObjects.put(object, value);
            }
            return value;
        }
    }
}
