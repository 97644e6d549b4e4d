/*
 * Holds one calendar cell; dayText is the item view itself, assigned by the adapter after
 * inflation.
 */
package app.launcher.drawer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView dayText;

    public DayViewHolder(View itemView) {
        super(itemView);
    }
}
