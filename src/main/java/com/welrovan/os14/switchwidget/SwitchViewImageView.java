package com.welrovan.os14.switchwidget;

import android.content.Context;
import android.widget.ImageView;

/** A switch widget's on/off image. */
public class SwitchViewImageView extends ImageView {
    public SwitchViewImageView(Context context) {
        super(context);
    }
}
