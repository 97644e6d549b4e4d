/*
 * Adds a right-hand gap after every catalog item but the last, so items are spaced apart with no
 * trailing space after the final one.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.os14.launcher.R;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final WallpaperCatalog wallpaperCatalog;

    public SpacingDecoration(WallpaperCatalog catalog) {
        this.wallpaperCatalog = catalog;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        WallpaperCatalog catalog = this.wallpaperCatalog;
        // With 5 items, positions 0 to 3 get the gap, and a view with no adapter position, -1,
        // also gets it.
        if (childAdapterPosition < catalog.adapter.getItemCount() - 1) {
            rect.right = (int) catalog.context.getResources().getDimension(R.dimen.wallpaper_catalog_spacing);
        }
    }
}
