/*
 * Holds the icon, title and container views of one choice row. They are looked up once when the
 * holder is created, so binding can reuse them.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final RelativeLayout container;

    public IconViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.choice_icon);
        title = itemView.findViewById(R.id.choice_title);
        container = itemView.findViewById(R.id.container);
    }
}
