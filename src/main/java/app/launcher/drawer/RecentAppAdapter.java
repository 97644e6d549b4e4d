/*
 * Binds each RecentAppItem to a single-line, centred TextView with its icon drawn above the title.
 * The public editMode flag is read on each bind to decide whether the row is disabled and half
 * transparent. Clicks go to an ActionClickListener built with the row's position and this adapter.
 */
package app.launcher.drawer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** The apps of one grid of the recent-apps widget, each an icon over its title; in edit mode they are dimmed and can't be opened. */
public final class RecentAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public boolean editMode;
    public List<RecentAppItem> items = new ArrayList<>();

    public RecentAppAdapter(Context context, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built from the adapter's own context, not the parent's.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setMaxLines(1);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentAppItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        Drawable icon = new BitmapDrawable(context.getResources(), item.icon);
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // setCompoundDrawables draws with the bounds already set, so the icon is sized to
        // app_icon_size here rather than to its bitmap's size.
        icon.setBounds(0, 0, size, size);
        view.setCompoundDrawables(null, icon, null, null);
        view.setText(item.title);
        // A change to editMode shows only on rows bound after it.
        view.setEnabled(!editMode);
        view.setAlpha(editMode ? 0.5f : 1f);
        view.setOnClickListener(new app.action.ActionClickListener(position, 1, this));
    }
}
