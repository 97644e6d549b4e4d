package com.lib.request;

import java.io.File;

/** Told on the main thread how a {@link Request#download} ended. */
public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(Exception e);
}
