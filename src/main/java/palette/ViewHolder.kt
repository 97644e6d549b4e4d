/*
 * Wraps one view, which PaletteTask tints after casting its holder.
 */
package palette

import android.view.View

open class ViewHolder(@JvmField val view: View)
