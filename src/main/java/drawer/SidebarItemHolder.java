package drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

/** A card tag's row on the sidebar edit screen. */
public class SidebarItemHolder extends RecyclerView.ViewHolder {
    public final SidebarEditActivity activity;

    public SidebarItemHolder(SidebarEditActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }
}
