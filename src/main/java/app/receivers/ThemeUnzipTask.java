/*
 * Runs one of two background jobs, chosen by which constructor built it. With a zip path, it
 * extracts the archive under dir and reports the byte total to the activity if that activity
 * implements UnzipListener. Otherwise it sets bitmap as the wallpaper through editor's context and
 * reports to state. Both jobs hand their outcome back as a value, and onPostExecute acts on it on
 * the main thread.
 */
package app.receivers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unzips a downloaded theme (zip, dir; the result is the bytes written, null when it fails), or sets a downloaded wallpaper bitmap (params: the WallpaperManager FLAG_ destinations, default both) and reports to state. */
public class ThemeUnzipTask extends AsyncTask<Void, Void, Object> {
    private final PrefsEditor editor;
    private final NetworkWallpaperInfo info;
    private final Bitmap bitmap;
    private final Object params;
    private final AssetLoadState state;
    private String zip;
    private String dir;
    private Activity activity;

    /** An activity told when the theme it downloaded is unzipped. */
    public interface UnzipListener {
        void onThemeUnzipped(Long bytes);
    }

    public ThemeUnzipTask(PrefsEditor editor, NetworkWallpaperInfo info, Bitmap bitmap, Object params, AssetLoadState state) {
        this.editor = editor;
        this.info = info;
        this.bitmap = bitmap;
        this.params = params;
        this.state = state;
    }

    public ThemeUnzipTask(String zip, String dir, Activity activity) {
        // Chaining leaves the wallpaper fields null; because zip is non-null, doInBackground never
        // reaches them.
        this(null, null, null, null, null);
        this.zip = zip;
        this.dir = dir;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        if (zip != null) return unzip();
        // A params that isn't an Integer, null included, sets both the home and lock screens:
        // FLAG_SYSTEM | FLAG_LOCK is 1 | 2 = 3.
        int which = params instanceof Integer ? (Integer) params : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            WallpaperManager.getInstance(editor.context).setBitmap(bitmap, null, true, which);
            return null;
        } catch (Exception ex) {
            // The exception is returned rather than thrown, so it reaches onPostExecute as the
            // error.
            return ex;
        }
    }

    private Long unzip() {
        long written = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                // Entries whose canonical path doesn't start with dir's canonical path, such as
                // names that climb out with "..", are skipped.
                if (!f.getCanonicalPath().startsWith(new File(dir).getCanonicalPath())) continue;
                if (e.isDirectory()) { f.mkdirs(); continue; }
                f.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(f)) {
                    byte[] buf = new byte[8192];
                    // The total spans all entries; each read adds at most 8192 bytes, and the loop
                    // stops when the entry's end makes read return -1.
                    for (int n; (n = in.read(buf)) > 0; written += n) out.write(buf, 0, n);
                }
            }
            return written;
        } catch (Exception ex) {
            // Any failure drops the partial count and reports null.
            return null;
        }
    }

    /** The unzip ended: the bytes written, or null when it failed. */
    public void onResult(Long result) {
        if (activity instanceof UnzipListener) ((UnzipListener) activity).onThemeUnzipped(result);
    }

    @Override
    protected void onPostExecute(Object error) {
        if (zip != null) {
            onResult((Long) error);
            return;
        }
        if (state == null) return;
        if (error == null) state.onSuccess();
        else state.onError((Throwable) error);
    }
}
