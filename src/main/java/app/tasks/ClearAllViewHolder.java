/*
 * Binds one badge row: tapping the row opens the notification tagged on it, while tapping its icon
 * goes to an ActionClickListener that is given this holder.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public final class ClearAllViewHolder extends RecyclerView.ViewHolder {
    public final BadgeAdapter adapter;

    public final ImageView iconView;

    public ClearAllViewHolder(BadgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.badge_icon_view);
        // Kind 0 only sends the contentIntent of a StatusBarNotification set as the row's tag, so
        // a row without that tag ignores taps.
        itemView.setOnClickListener(new NotificationClickListener(0));
        iconView.setOnClickListener(new ActionClickListener(this, 1));
    }
}
