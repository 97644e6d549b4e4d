package fragments

import androidx.fragment.app.Fragment

/** A customization page; refresh redraws it after a change was saved. */
open class CustomizationFragment : Fragment() {
    fun refresh() {
        view?.invalidate()
    }
}
