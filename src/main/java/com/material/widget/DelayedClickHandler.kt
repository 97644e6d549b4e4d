package com.material.widget

import android.view.View

/** Debounces clicks: while a click is pending, the listener is not called again. */
class DelayedClickHandler(var listener: View.OnClickListener?) {
    var pending = false
}
