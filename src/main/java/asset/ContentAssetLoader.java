package asset;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Loads an image asset from a content URI; decoded bitmaps are worked on by decodeExecutor. */
public class ContentAssetLoader {
    public static final Executor decodeExecutor = Executors.newCachedThreadPool();
    public Uri contentUri;
}
