package com.lib.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import androidx.window.area.DispatchRunnable;
import download.ProgressListener;
import download.ProgressListeners;
import download.ProgressResponseBody;
import download.ProgressUpdate;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads and loads of the store's resources. */
public class Request {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Downloads url into file on a background thread, then tells callback on the main thread. */
    public static void download(Context context, String url, File file, DownloadCallback callback) {
        download(context, url, file, callback, null);
    }

    /** The same, telling progress (when given) how far it has got, in percent, as the bytes arrive (DispatchRunnable 20, the listener kept under the url). */
    public static void download(Context context, String url, File file, DownloadCallback callback, ProgressListener progress) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (response.code() != 200) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ProgressResponseBody body = new ProgressResponseBody(url, response.body());
                // a body of unknown length (-1) tells no progress
                boolean sized = body.getResponseBody().contentLength() > 0;
                if (progress != null && sized) ProgressListeners.listeners.put(url, progress);
                file.getParentFile().mkdirs();
                try (InputStream in = body.getResponseBody().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (sized) new DispatchRunnable(new ProgressUpdate(body, read), 20).run();
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                main.post(() -> callback.onSuccess(file));
            } catch (IOException e) {
                part.delete();
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    /** Shows the downloaded file at path, or the preview url while it is not there; placeholder 0 shows none. */
    public static void loadImage(Context context, ImageView view, String path, String previewUrl, int placeholder) {
        File file = new File(path);
        Glide.with(context).load(file.exists() ? file : previewUrl).placeholder(placeholder).into(view);
    }

    /** The downloaded preview of a frame (the last segment of url, in res/frame_widget/name), or null before it is downloaded. */
    public static File getPreviewFile(Context context, String name, String url) {
        File file = new File(context.getExternalFilesDir(null), "res/frame_widget/" + name + "/" + url.substring(url.lastIndexOf('/') + 1));
        return file.exists() ? file : null;
    }
}
