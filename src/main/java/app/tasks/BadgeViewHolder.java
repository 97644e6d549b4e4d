/*
 * Binds a notification badge row to three click handlers: the whole row uses
 * NotificationClickListener kind 1, the title area uses ClickRouter kind 2, and the icon uses
 * ActionClickListener kind 0, which removes the selected group.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {

    public final BadgeAdapter adapter;
    public final TextView titleView;

    public BadgeViewHolder(BadgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ImageView badgeIcon = itemView.findViewById(R.id.badgeIcon);
        LinearLayout llTitle = itemView.findViewById(R.id.ll_title);
        titleView = itemView.findViewById(R.id.title);

        // Only the title view is kept in a field; the icon and title container are looked up just
        // to attach listeners.
        itemView.setOnClickListener(new NotificationClickListener(1));
        llTitle.setOnClickListener(new ClickRouter(this, 2));
        badgeIcon.setOnClickListener(new ActionClickListener(this, 0));
    }
}
