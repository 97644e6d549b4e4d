package decoration

import android.widget.ImageView

/** The decoration preview's top, left and right arrows. */
class DecorationAdapter(val iconTop: ImageView, val iconLeft: ImageView, val iconRight: ImageView)
