/*
 * Inflates the decoration cell layout through inflate(). The private constructor then looks up its
 * image, selected mark, action and add views once, so callers reach them as fields instead of
 * repeating findViewById.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.os14.launcher.R;

/** View binding of a decoration strip cell (decoration_grid_item). */
public class DecorationGridItemBinding {
    private final View root;
    public final ImageView imageView;
    public final View selectedMark;
    public final View actionButton;
    public final View addButton;

    private DecorationGridItemBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the inflated tree lacks, so any of these fields can
        // be null.
        imageView = root.findViewById(R.id.decoration_image);
        selectedMark = root.findViewById(R.id.decoration_selected_mark);
        actionButton = root.findViewById(R.id.decoration_action);
        addButton = root.findViewById(R.id.decoration_add);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the cell, so the
     * lookups then search the whole parent.
     */
    public static DecorationGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DecorationGridItemBinding(inflater.inflate(R.layout.decoration_grid_item, parent, attachToParent));
    }
}
