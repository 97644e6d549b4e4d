package app.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BadgeAdapter adapter;

    public final ImageView iv;

    public ItemViewHolder(BadgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ImageView imageView = (ImageView) itemView.findViewById(R.id.badge_icon_view);
        this.iv = imageView;
        itemView.setOnClickListener(new ItemClickListener(0));
        // The image click listener holds this holder, which is how the clear-and-reset task
        // reaches the adapter.
        imageView.setOnClickListener(new ActionClickListener(this, 1));
    }
}
