package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.liveeffectlib.preview.PreviewActivity;

import app.firework.FireworkRenderer;

/** Firework live-wallpaper settings: its renderer, the background list and the effect download. */
public class MainActivity extends Activity {
    public final Wallpaper wallpaper = new Wallpaper();
    public final Controller controller = new Controller();
    public boolean pending;
    private boolean busy;

    public boolean isBusy() {
        return busy;
    }

    /** Starts fetching the effect pack; pending stays set until it is applied. */
    public static void startDownload(MainActivity activity) {
        activity.busy = true;
    }

    /** Keeps the previewed parallax sensitivity as the wallpaper's setting. */
    public static void applyPreview(PreviewActivity preview) {
        PreferenceManager.getDefaultSharedPreferences(preview).edit().putFloat("parallax_wallpaper_sensitivity_x", preview.sensitivity).apply();
    }

    public static class Wallpaper {
        public final FireworkRenderer renderer = new FireworkRenderer();
    }

    public static class Controller {
        public final Adapter adapter = new Adapter();
    }

    /** The backgrounds list; one item is selected. */
    public static class Adapter {
        public Object selected;

        public void select(Object item, boolean notify) {
            selected = item;
        }
    }
}
