/*
 * Shows an icon pack's rows in a list: rows holds one list of string cells per row, and each bind
 * rebuilds the row's children from those cells. The cells read the activity's componentName and
 * iconPackResources, so both must be set before the rows are bound.
 */
package iconselect;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.ChangeIconSelectActivity;

import java.util.ArrayList;
import java.util.List;

/** Rows of an icon pack: "image" (the app's current icon), "<>title" headers, or up to five drawable ids. */
public class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChangeIconSelectActivity activity;
    public ArrayList rows = new ArrayList();

    public IconListAdapter(ChangeIconSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new LinearLayout(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the views of its last position, so they are cleared before
        // this row's cells are added.
        row.removeAllViews();
        for (Object o : (List) rows.get(position)) {
            String cell = (String) o;
            if (cell.startsWith("<>")) {
                TextView title = new TextView(activity);
                title.setText(cell.substring(2));
                row.addView(title);
                continue;
            }
            ImageView icon = new ImageView(activity);
            // If the current icon can't be read, the exception is swallowed and the image stays
            // empty.
            if ("image".equals(cell)) {
                try {
                    icon.setImageDrawable(activity.getPackageManager().getActivityIcon(activity.componentName));
                } catch (Exception ignored) {
                }
            } else {
                // Any other cell must be a decimal drawable id; a non-numeric cell makes parseInt
                // throw.
                icon.setImageDrawable(activity.iconPackResources.getDrawable(Integer.parseInt(cell), null));
            }
            // Zero width with weight 1 makes the icons share the width headers leave: two icons
            // take half each, five take a fifth.
            row.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
