/*
 * Shows each top site in items as a padded plain-text row with its title. Tapping a row asks the
 * system to view that site's url in any app that handles it, started as a new task.
 */
package search;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** One row per top site; a tap opens its url. */
public class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<TopSite> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in raw pixels (32 at the sides, 24 at top and bottom) and is not scaled for
        // screen density.
        row.setPadding(32, 24, 32, 24);
        // An empty anonymous holder is enough, because the row itself is the only view that gets
        // bound.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopSite site = items.get(position);
        ((TextView) holder.itemView).setText(site.getTitle());
        // The new-task flag lets the row's context start the viewer even if that context is not an
        // activity.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(site.getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
