/*
 * RecyclerView holder whose item binding is assigned after construction and is null until then.
 */
package app.theme.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.theme.databinding.ItemShapeBinding;

public final class PreviewIconHolder extends RecyclerView.ViewHolder {
    public ItemShapeBinding item;

    public PreviewIconHolder(View itemView) {
        super(itemView);
    }
}
