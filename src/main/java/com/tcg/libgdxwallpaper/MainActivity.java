/*
 * Sets up the firework settings screen around a FireworkRenderer run by a libGDX
 * HeadlessApplication. Gdx.gl is set to a NoGL20 before the application is created. Touches on the
 * firework view and the downloaded art reach the renderer through app.postRunnable, so they run on
 * the application's own thread. The download button's clicks go to ClickRouter 21. A picked
 * background is copied on a TaskExecutor thread, then handed to BackgroundPickCallback and
 * ProfileUpdate.
 */
package com.tcg.libgdxwallpaper;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.lib.request.DownloadCallback;
import com.lib.request.Request;
import com.liveeffectlib.preview.PreviewActivity;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.firework.FireworkRenderer;
import app.picker.BackgroundPickCallback;
import app.task.TaskExecutor;
import app.tasks.ClickRouter;
import app.tasks.MultiTaskRunnable;
import app.tasks.TaskRunnable;
import gldevice.NoGL20;
import profile.ProfileUpdate;

/**
 * Firework live-wallpaper settings: its renderer (run on libGDX's headless backend, which needs no
 * device), the firework view whose taps launch rockets, the background pick and the effect download.
 */
public class MainActivity extends ComponentActivity {
    /**
     * Each name is fetched into files/firework. The array's length is the number of successes
     * startDownload waits for before it loads the art.
     */
    private static final String[] EFFECT_FILES = {"rocket.png", "explosion.png", "b1.png", "b2.png", "b3.png", "b4.png", "b5.png"};
    public final Wallpaper wallpaper = new Wallpaper();
    public final Controller controller = new Controller();
    /**
     * Cleared on the libGDX thread, right after the downloaded art is loaded.
     */
    public boolean pending;
    /**
     * True from the start of a download until the last file arrives or any file fails.
     */
    private boolean busy;
    public HeadlessApplication app;
    /**
     * Registered in a field initializer, because the Activity Result API needs registration before
     * the activity starts.
     */
    private final ActivityResultLauncher<String> backgroundPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onBackgroundPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firework_settings);
        // Both GL entry points are filled in before the application that runs the renderer is
        // built.
        Gdx.gl = Gdx.gl20 = NoGL20.create();
        app = new HeadlessApplication(wallpaper.renderer);
        findViewById(R.id.firework_download).setOnClickListener(new ClickRouter(this, 21));
        findViewById(R.id.firework_background).setOnClickListener(v -> backgroundPicker.launch("image/*"));
        findViewById(R.id.firework_view).setOnTouchListener((v, e) -> {
            // Only the first finger going down launches a rocket. The y is flipped against the
            // view's height: a touch at y 200 in a view 1000 tall is sent as 800.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // libGDX counts y from the bottom.
                app.postRunnable(new MultiTaskRunnable(14, wallpaper.renderer, new int[]{(int) e.getX(), v.getHeight() - (int) e.getY()}));
            }
            // Returning true for every event keeps this view receiving the rest of each gesture.
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the headless application together with the activity.
        app.exit();
    }

    public boolean isBusy() {
        return busy;
    }

    /** Fetches the effect pack from the store into files/firework; the renderer takes it once all of it is there. */
    public static void startDownload(MainActivity activity) {
        activity.busy = true;
        File dir = new File(activity.getFilesDir(), "firework");
        // A one-element array lets the anonymous callback count down. With 7 files, the art loads
        // on the 7th success.
        int[] left = {EFFECT_FILES.length};
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // Each success decrements the count. The first six successes return here and only
                // the last one goes on.
                if (--left[0] > 0) return;
                activity.busy = false;
                // Posted so that loadArt and the clearing of pending run on the libGDX
                // application's thread.
                activity.app.postRunnable(() -> {
                    activity.wallpaper.renderer.loadArt(dir.getPath());
                    activity.pending = false;
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A failure only clears busy and leaves the counter as it is, so this download
                // never reaches the load step.
                activity.busy = false;
            }
        };
        for (String name : EFFECT_FILES) {
            // Each file comes from the store_url string + "firework/" + its name; for example,
            // rocket.png is saved as files/firework/rocket.png.
            Request.download(activity, activity.getString(R.string.store_url) + "firework/" + name, new File(dir, name), callback);
        }
    }

    /** The picked picture is copied into files and becomes the firework's background and the selected one. */
    private void onBackgroundPicked(Uri uri) {
        // A cancelled pick gives a null uri, and nothing happens.
        if (uri == null) return;
        TaskExecutor.execute(() -> {
            File file = new File(getFilesDir(), "firework_bg.png");
            // The picture is always written to the same file, files/firework_bg.png, so each pick
            // replaces the last.
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            } catch (IOException | NullPointerException e) {
                return;
            }
            // Runs on the worker thread; the profile update that follows is handed to the UI
            // thread.
            new MultiTaskRunnable(15, new BackgroundPickCallback(this), file.getPath()).run();
            runOnUiThread(new TaskRunnable(new ProfileUpdate(this, file.getPath()), 21));
        });
    }

    /** Keeps the previewed parallax sensitivity as the wallpaper's setting. */
    public static void applyPreview(PreviewActivity preview) {
        // Stores preview.sensitivity under the default preferences'
        // parallax_wallpaper_sensitivity_x key; apply() writes it asynchronously.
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
