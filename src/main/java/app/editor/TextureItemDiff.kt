/*
 * Compares texture rows the same way as TextureDiff: the same item when names match, the same
 * contents when the items are equal.
 */
package app.editor

import androidx.recyclerview.widget.DiffUtil

class TextureItemDiff : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(
        oldItem: DecorationItem,
        newItem: DecorationItem
    ) = oldItem.name == newItem.name

    override fun areContentsTheSame(
        oldItem: DecorationItem,
        newItem: DecorationItem
    ) = oldItem == newItem
}
