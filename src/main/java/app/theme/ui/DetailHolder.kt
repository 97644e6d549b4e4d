package app.theme.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A recommendation card of the theme detail screen and its binding. */
class DetailHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ViewDataBinding? = null
}
