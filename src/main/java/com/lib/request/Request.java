package com.lib.request;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads of the store's resources. */
public class Request {
    /** Shows the downloaded file at path, or the preview url while it is not there; placeholder 0 shows none. */
    public static void k(Context context, ImageView view, String path, String previewUrl, int placeholder) {
        File file = new File(path);
        Glide.with(context).load(file.exists() ? file : previewUrl).placeholder(placeholder).into(view);
    }
}
