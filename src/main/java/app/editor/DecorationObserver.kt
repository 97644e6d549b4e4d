/*
 * A single callback whose behaviour depends on kind. Kind 0 takes a list of items and shows it
 * after the fragment's default decorations. Any other kind takes one picked item and copies its
 * name into the fragment's decoration. It then signals a config change and rebinds the whole list.
 */
package app.editor

import java.util.Objects
import utils.ThemeUtils

class DecorationObserver(val fragment: DecorationFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<DecorationItem>?
                Objects.toString(list)
                // A null list throws here, and the defaults always come before the delivered
                // items.
                fragment.decorationAdapter.submitList(fragment.defaultDecorations + list!!)
            }
            else -> {
                val item = arg as DecorationItem
                val decoration = fragment.decoration
                decoration.name = item.name
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                fragment.getDecorationListAdapter().notifyDataSetChanged()
            }
        }
    }
}
