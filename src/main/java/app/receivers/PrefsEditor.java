/*
 * Keeps one process-wide instance that holds the application context and a map from file name to a
 * reused editor, so puts to the same file accumulate on one editor. putBoolean, putInt and
 * setString each call flush, which starts a new thread running TaskRunnable case 26; putFloat only
 * puts.
 */
package app.receivers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.tasks.TaskRunnable;

/** Batches preference writes: one editor per preferences file, written together by flush(). */
public final class PrefsEditor {
    private static PrefsEditor instance;
    public final Context context;
    public final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PrefsEditor(Context context) {
        // Holding the application context means the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized PrefsEditor getInstance(Context context) {
        if (instance == null) instance = new PrefsEditor(context);
        return instance;
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Synchronized so that two threads asking for the same file get the same editor instead of
     * creating two.
     */
    public synchronized SharedPreferences.Editor edit(String name) {
        SharedPreferences.Editor editor = editors.get(name);
        if (editor == null) {
            editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editors.put(name, editor);
        }
        return editor;
    }

    public static void putFloat(SharedPreferences.Editor editor, float value, String key) {
        editor.putFloat(key, value);
    }

    public void putBoolean(String name, String key, boolean value) {
        edit(name).putBoolean(key, value);
        flush();
    }

    public void putInt(int value, String name, String key) {
        edit(name).putInt(key, value);
        flush();
    }

    public void setString(String name, String key, String value) {
        edit(name).putString(key, value);
        flush();
    }

    /** Commits every editor on a worker thread (TaskRunnable case 26). */
    public void flush() {
        // A thread is started per flush, so three puts start three threads.
        new Thread(new TaskRunnable(this, 26)).start();
    }
}
