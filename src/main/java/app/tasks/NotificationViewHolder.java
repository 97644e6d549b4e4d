package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A notification's row in the notification center; a tap removes it (ClickRouter kind 1). */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final BadgeAdapter adapter;

    public NotificationViewHolder(BadgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new ClickRouter(this, 1));
    }
}
