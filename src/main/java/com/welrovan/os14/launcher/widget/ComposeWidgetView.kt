package com.welrovan.os14.launcher.widget

import android.content.Context
import android.util.AttributeSet
import com.welrovan.os14.widget.OSBasicWidget

/** A widget composed of the user's own parts; its colours follow the theme's adapter colours. */
open class ComposeWidgetView(context: Context, attrs: AttributeSet?) : OSBasicWidget(context, attrs)
