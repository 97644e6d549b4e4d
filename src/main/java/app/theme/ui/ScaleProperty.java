/*
 * Exposes a TransformSetImageView's scale as a Property. Reads come from the scale field and
 * writes go through setScale, as a float animator requires.
 */
package app.theme.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ScaleProperty extends Property {
    public ScaleProperty(Class type, String name) {
        super(type, name);
    }

    public final Object get(Object view) {
        return Float.valueOf(((TransformSetImageView) view).scale);
    }

    public final void set(Object view, Object value) {
        ((TransformSetImageView) view).setScale(((Float) value).floatValue());
    }
}
