package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The theme detail preview strip's behaviour inside its CoordinatorLayout. */
class ThemeDetailHeaderBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs)
