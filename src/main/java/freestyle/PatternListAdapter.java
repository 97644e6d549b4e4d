/*
 * Shows count numbered pattern rows, with the picked row prefixed by a check mark. Tapping a row
 * makes it the picked pattern and rebinds every row, so the mark moves.
 */
package freestyle;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

/** The free-style widget's pattern list; pattern is the one picked, by a tap. */
public class PatternListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int pattern;
    public int count;

    public int getPattern() {
        return pattern;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // The label is one-based, so position 0 reads as pattern 1.
        row.setText((position == pattern ? "✓ " : "") + row.getContext().getString(R.string.free_style_pattern, position + 1));
        row.setOnClickListener(v -> {
            // Reads the position at click time rather than at bind time, so it stays correct after
            // the list changes.
            pattern = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
