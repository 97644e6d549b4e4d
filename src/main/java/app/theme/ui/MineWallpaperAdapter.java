/*
 * Lists mineView's wallpapers after two fixed action rows. Each bind gives the row a
 * MineWallpaperClickListener with an action code and the position.
 */
package app.theme.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

/** The rows of mineView: pick images (action 1), the system chooser (action 2), then its saved wallpapers. */
public final class MineWallpaperAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final MineWallpaperView mineView;

    public MineWallpaperAdapter(MineWallpaperView mineView) {
        this.mineView = mineView;
    }

    public int getItemCount() {
        // The 2 fixed rows come first, so item i is at position i + 2.
        return mineView.items.size() + 2;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_wallpaper_item, parent, false));
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (position < 2) {
            // Position 0 is the pick-images row and position 1 is the select-wallpaper row. Both
            // have no thumbnail.
            holder.titleText.setText(position == 0 ? R.string.mine_pick_images : R.string.select_wallpaper);
            holder.thumbnail.setImageDrawable(null);
        } else {
            String path = mineView.items.get(position - 2).getPath();
            holder.titleText.setText(new File(path).getName());
            // Decodes the full file on each bind. A null result from an unreadable file clears the
            // thumbnail.
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        // Action is position + 1 for the fixed rows (0 gives 1, 1 gives 2) and 0 for a saved
        // wallpaper. Position 4 thus gives action 0 for items[2].
        holder.itemView.setOnClickListener(new MineWallpaperClickListener(this, position < 2 ? position + 1 : 0, position));
    }
}
