package com.welrovan.os14.launcher.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog that sits at the bottom of the screen, full width. */
open class BaseBottomDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
