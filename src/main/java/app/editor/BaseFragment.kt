package app.editor

import androidx.fragment.app.Fragment

/** The icon editor's panels. */
open class BaseFragment : Fragment() {
    val iconPackManager = DrawableLoader()
}
