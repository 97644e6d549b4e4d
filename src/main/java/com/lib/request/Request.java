package com.lib.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import download.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads and loads of the store's resources. */
public class Request {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Downloads url into file on a background thread, then tells callback on the main thread. */
    public static void download(Context context, String url, File file, DownloadCallback callback) {
        download(context, url, file, callback, null);
    }

    /** The same, telling progress (when given) how far it has got, in percent, as the bytes arrive. */
    public static void download(Context context, String url, File file, DownloadCallback callback, ProgressListener progress) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long total = connection.getContentLengthLong();
                        long read = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (progress != null && total > 0) progress.onProgress((int) (read * 100 / total));
                        }
                    }
                } finally {
                    connection.disconnect();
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
    public static void k(Context context, ImageView view, String path, String previewUrl, int placeholder) {
        File file = new File(path);
        Glide.with(context).load(file.exists() ? file : previewUrl).placeholder(placeholder).into(view);
    }

    /** The downloaded preview of a frame (the last segment of url, in res/frame_widget/name), or null before it is downloaded. */
    public static File getPreviewFile(Context context, String name, String url) {
        File file = new File(context.getExternalFilesDir(null), "res/frame_widget/" + name + "/" + url.substring(url.lastIndexOf('/') + 1));
        return file.exists() ? file : null;
    }
}
