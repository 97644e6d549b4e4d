package placeholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/** A grey fill shown in an image view until its picture loads. */
class PlaceholderDrawable(view: ImageView) : ColorDrawable(Color.LTGRAY)
