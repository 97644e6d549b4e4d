/*
 * Renders whatever the image view currently displays into a new bitmap of the view's own size,
 * including scaling and padding.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The cropper's image; getBitmap is what it shows. */
public class CropView extends ImageView {
    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call only after layout: a zero width or height makes createBitmap throw.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
