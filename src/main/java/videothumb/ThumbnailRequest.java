/*
 * Holds the inputs for one video thumbnail job: where the video is read from, where the JPEG goes,
 * and the settings ThumbnailWriter takes. Each request owns its own single-thread executor, so its
 * queued steps run one at a time and in order.
 */
package videothumb;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.jalraro.JalraRoCallbacks;
import app.taskholder.Size;
import thumbcache.ThumbnailCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A video thumbnail to make from sourcePath (or uri) into outputPath (TaskRunnable 24). */
public class ThumbnailRequest {
    public final Context context;
    public final ContentResolver resolver;
    public final String sourcePath;
    public final Uri uri;
    public final String outputPath;
    public JalraRoCallbacks callbacks;
    public ThumbnailCache cache;
    public Size size;
    public Object tag;
    public int mode;
    /**
     * ThumbnailWriter's write shrinks the size only when maxPixels is above zero, so -1 leaves it
     * uncapped.
     */
    public int maxPixels = -1;
    public int quality = 90;
    public int variant;
    public int flags;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ThumbnailRequest(Context context, String sourcePath, Uri uri, String outputPath) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.sourcePath = sourcePath;
        this.uri = uri;
        this.outputPath = outputPath;
    }
}
