package com.liveeffectlib.photo;

import com.liveeffectlib.JalraRoItem;

/** A photo used as an effect's picture; built-in photos ship with the app. */
public class PhotoItem extends JalraRoItem {
    public String imagePath;
    public boolean isBuiltIn;
}
