package com.android.customization.model.decorator;

/** The resources of an icon decoration of the store: its preview. */
public class IconMarkBean {
    public String previewUrl;
}
