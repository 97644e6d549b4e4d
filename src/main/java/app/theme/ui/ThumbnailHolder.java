/*
 * RecyclerView holder whose ThemeItemInfo binding is assigned after construction and is null until
 * then.
 */
package app.theme.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.theme.databinding.ThemeItemInfo;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ThemeItemInfo item;

    public ThumbnailHolder(View itemView) {
        super(itemView);
    }
}
