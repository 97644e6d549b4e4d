/*
 * Holds one RecyclerView row's views, looked up once by id so that binding can reuse them.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView thumbnail;
    public final TextView subtitleText;
    public final LinearLayout footer;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final LinearLayout container;

    /**
     * findViewById returns null for any id absent from the row layout, leaving that field null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        titleText = itemView.findViewById(R.id.titleText);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        subtitleText = itemView.findViewById(R.id.subtitleView);
        footer = itemView.findViewById(R.id.footer);
        iconLeft = itemView.findViewById(R.id.iconLeft);
        iconRight = itemView.findViewById(R.id.iconRight);
    }
}
