package app.theme.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

/**
 * Animates the scale field of TransformSetImageView. Values are boxed Floats, and set goes through
 * setScale.
 */
public final class ScaleProperty extends Property {
    public ScaleProperty(Class cls, String str) {
        super(cls, str);
    }

    public final Object get(Object obj) {
        return Float.valueOf(((TransformSetImageView) obj).scale);
    }

    public final void set(Object obj, Object obj2) {
        ((TransformSetImageView) obj).setScale(((Float) obj2).floatValue());
    }
}
