/*
 * A RecyclerView row holder that holds only its item view.
 */
package app.theme.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder {
    public ShapeViewHolder(View itemView) {
        super(itemView);
    }
}
