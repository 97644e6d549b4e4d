/*
 * onBindViewHolder stores each row's tag on its view. The click handler, set once per row in
 * onCreateViewHolder, acts on whichever tag is bound at tap time rather than on a position.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.tasks.ClickRouter;
import drawer.SidebarItemHolder;

/** One row per sidebar card tag; a tap on a shown row hides its card, on a hidden row brings it back. */
public class SidebarTagAdapter extends RecyclerView.Adapter<SidebarItemHolder> {
    private final SidebarEditActivity activity;
    private final List<String> tags;
    private final boolean hidden;

    public SidebarTagAdapter(SidebarEditActivity activity, List<String> tags, boolean hidden) {
        this.activity = activity;
        this.tags = tags;
        this.hidden = hidden;
    }

    @Override
    public SidebarItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        SidebarItemHolder holder = new SidebarItemHolder(activity, row);
        // On a shown row, the tap removes the tag from shownTags, appends it to the end of
        // hiddenTags and refreshes both lists.
        row.setOnClickListener(hidden ? new ClickRouter(holder, 23) : v -> {
            activity.shownTags.remove(v.getTag());
            activity.hiddenTags.add((String) v.getTag());
            activity.shownAdapter.notifyDataSetChanged();
            activity.hiddenAdapter.notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SidebarItemHolder holder, int position) {
        ((TextView) holder.itemView).setText(tags.get(position));
        // Set on every bind because recycled rows carry the tag of an earlier position.
        holder.itemView.setTag(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
