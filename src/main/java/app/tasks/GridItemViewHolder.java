/*
 * Holds the views of one grid item for a badge adapter, looked up once in the constructor. When
 * the layout contains a BlurView, it gives the item a blurred background. The blur setup takes the
 * adapter's host wrapper, casts its target to the notification center view, and reads the corner
 * radius and blur provider from it. A click router of kind 0 handles clicks on the whole item.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import blur.BlurDrawable;
import blur.BlurManager;
import app.dispatch2.MultiTargetWrapper;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.liblauncher.blur.util.BlurView;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public final BadgeAdapter adapter;
    public final TextView actionView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView durationView;

    public GridItemViewHolder(final BadgeAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.gridItemIcon);
        titleView = itemView.findViewById(R.id.gridItemTitle);
        subtitleView = itemView.findViewById(R.id.gridItemSubtitle);
        timeView = itemView.findViewById(R.id.gridItemTime);
        durationView = itemView.findViewById(R.id.gridItemDuration);
        actionView = itemView.findViewById(R.id.gridItemAction);

        View bv = itemView.findViewById(R.id.gridItemBlurView);
        // instanceof is also false when the id is not in the layout, so such layouts skip the blur
        // setup.
        if (bv instanceof BlurView) {
            MultiTargetWrapper lc = adapter.hostWrapper;
            if (lc != null) {
                BlurView blurView = (BlurView) bv;
                NotificationCenterView v = (NotificationCenterView) lc.target;
                int cornerRadius = v.getResources().getDimensionPixelSize(R.dimen.blur_window_radius);
                BlurManager provider = v.blurProvider;
                // A blur drawable is created only once per BlurView, so a recycled view that
                // already has one keeps it and its radius.
                if (blurView.blurDrawable == null) {
                    blurView.cornerRadius = cornerRadius;
                    // Forces a null check on the provider before it is passed to the drawable.
                    provider.getClass();
                    BlurDrawable drawable = new BlurDrawable(provider, cornerRadius, 3);
                    blurView.blurDrawable = drawable;
                    blurView.setBackgroundDrawable(drawable);
                }
            }
        }

        itemView.setOnClickListener(new ClickRouter(this, 0));
    }
}
