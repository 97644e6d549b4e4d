/*
 * Shows each entry of the host's items list as a text row whose background reveal follows touches;
 * tapping a row records the launch with DrawerSortByFavoriteManager and then starts the app's
 * intent. The host owns the list and notifies this adapter, so the item count and binding both
 * read it directly.
 */
package app.launcher.drawer;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.data.DrawerSortByFavoriteManager;

import model.AppInfo2;
import ripple.RevealDrawable;

/** The drawer's app list: a row per app, revealed under the finger, opening the app and counting it. */
public class DrawerAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DrawerHost owner;

    public DrawerAppAdapter(DrawerHost owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        row.setBackground(new RevealDrawable(0x66888888, 300L, 200L));
        // Returning false leaves the touch unconsumed, so the click listener set in
        // onBindViewHolder still fires after the reveal has started.
        row.setOnTouchListener((v, e) -> {
            RevealDrawable reveal = (RevealDrawable) v.getBackground();
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                reveal.enter(e.getX(), e.getY());
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                reveal.exit();
            }
            return false;
        });
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each entry is cast to AppInfo2, so the list must hold only apps, as bindApps fills it.
        AppInfo2 app = (AppInfo2) owner.items.get(position);
        ((TextView) holder.itemView).setText(app.label);
        holder.itemView.setOnClickListener(v -> {
            DrawerSortByFavoriteManager.getInstance(v.getContext()).launched(app.componentName.flattenToString());
            v.getContext().startActivity(app.intent);
        });
    }

    @Override
    public int getItemCount() {
        return owner.items.size();
    }
}
