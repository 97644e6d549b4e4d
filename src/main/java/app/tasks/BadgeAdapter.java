/*
 * Backs a notification center list with four row types: 0 for the two headers, 1 for a single
 * notification, 2 for a group and 3 for the clear-all row. Positions come from the list sizes and
 * expandedIndex, so getItemCount, getItemViewType and onBindViewHolder must agree on one layout.
 * For example, 3 recent, 4 groups and group 1 expanded with 2 notifications gives 12 rows: 0
 * header, 1 to 3 recent, 4 header, 5 to 10 groups and children, and 11 clear-all.
 */
package app.tasks;

import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.dispatch2.MultiTargetWrapper;

/**
 * The notification center's rows: a header, the recent notifications (1..n), a header for the
 * groups (n + 1), then one row per group, the expanded group followed by its notifications, and
 * last the clear-all row.
 */
public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public ArrayList<NotificationGroup> groups = new ArrayList<>();
    /**
     * Index into groups of the open group, or -1 when none is open.
     */
    public int expandedIndex = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int selectedPosition = -1;
    public MultiTargetWrapper callback;
    public MultiTargetWrapper hostWrapper;

    /**
     * Returns 0 when no group is open or expandedIndex is past the end of groups, so an index left
     * over after groups shrinks adds no rows.
     */
    private int expandedCount() {
        return expandedIndex != -1 && expandedIndex < groups.size() ? groups.get(expandedIndex).notifications.size() : 0;
    }

    @Override
    public int getItemCount() {
        // The 3 counts the two headers and the clear-all row.
        return notifications.size() + 3 + groups.size() + expandedCount();
    }

    @Override
    public int getItemViewType(int position) {
        // First group row. The groups' header sits just before it, at notifications.size() + 1.
        int groupStart = notifications.size() + 2;
        if (position == 0 || position == groupStart - 1) return 0;
        if (position == getItemCount() - 1) return 3;
        if (position < groupStart) return 1;
        int index = position - groupStart;
        // Rows just after the open group, up to its notification count, are its notifications. In
        // the example, indexes 2 and 3 (positions 7 and 8) are type 1 and index 4 is group 2.
        if (expandedIndex != -1 && index > expandedIndex && index <= expandedIndex + expandedCount()) return 1;
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 2 share the grid item layout but get different holders, and so different
        // click handling.
        if (viewType == 0) return new BadgeViewHolder(this, inflater.inflate(R.layout.notification_badge_row, parent, false));
        if (viewType == 2) return new GridItemViewHolder(this, inflater.inflate(R.layout.notification_grid_item, parent, false));
        if (viewType == 3) return new ClearAllViewHolder(this, inflater.inflate(R.layout.notification_clear_all_row, parent, false));
        return new NotificationViewHolder(this, inflater.inflate(R.layout.notification_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int groupStart = notifications.size() + 2;
        if (holder instanceof BadgeViewHolder) {
            ((BadgeViewHolder) holder).titleView.setText(position == 0 ? R.string.notification_center_recent : R.string.notification_center_earlier);
            // The groups' header removes the expanded group.
            if (position > 0) selectedPosition = expandedIndex;
        } else if (holder instanceof ClearAllViewHolder) {
            return;
        } else if (holder instanceof GridItemViewHolder) {
            int index = position - groupStart;
            // Moves past the open group's notification rows. In the example, index 4 minus 2 gives
            // group 2.
            if (expandedIndex != -1 && index > expandedIndex) index -= expandedCount();
            NotificationGroup group = groups.get(index);
            ((GridItemViewHolder) holder).titleView.setText(group.packageName);
            ((GridItemViewHolder) holder).subtitleView.setText(String.valueOf(group.notifications.size()));
        } else {
            // Rows before groupStart are recent notifications shifted by the top header. Later
            // type 1 rows are children of the open group: position 7 gives 7 - 5 - 1 - 1 = 0, its
            // first notification.
            StatusBarNotification sbn = position < groupStart ? notifications.get(position - 1)
                    : groups.get(expandedIndex).notifications.get(position - groupStart - expandedIndex - 1);
            ((TextView) holder.itemView.findViewById(R.id.gridItemTitle)).setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        }
    }
}
