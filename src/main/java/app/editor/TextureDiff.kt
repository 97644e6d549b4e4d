/*
 * Matches texture rows by name and treats them as unchanged when the items are equal.
 */
package app.editor

import androidx.recyclerview.widget.DiffUtil

class TextureDiff : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(
        old: DecorationItem,
        new: DecorationItem
    ) = old.name == new.name

    override fun areContentsTheSame(
        old: DecorationItem,
        new: DecorationItem
    ) = old == new
}
