package com.liveeffectlib.gif;

import android.net.Uri;

import com.liveeffectlib.JalraRoItem;

/** A GIF effect: a built-in preset or a picked image (uri), shown full-screen as background when fullBg. */
public class GifItem extends JalraRoItem {
    public boolean preset;
    public boolean fullBg;
    public Uri uri;
}
