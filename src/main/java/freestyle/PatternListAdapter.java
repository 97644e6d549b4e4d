package freestyle;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The free-style widget's pattern list; pattern is the one picked. */
public class PatternListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int pattern;
    public int count;

    public int getPattern() {
        return pattern;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
