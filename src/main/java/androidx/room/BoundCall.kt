/*
 * Packs thirteen zero-argument actions behind one function type. The constructor stores a receiver
 * and a case index, and invoke casts the receiver to the type that case expects and makes one call
 * on it. Cases 0–5 forward to Room and WorkManager objects, 6 drains a holder of list-producing
 * callbacks, and 7–9 resolve, wrap or create values. Case 10 exposes the activity's events as a
 * read-only flow, and the last two repaint a color view from a fragment's first hex code and then
 * refresh the theme. A receiver of the wrong type for its index throws ClassCastException only
 * when invoked.
 */
package androidx.room

import android.graphics.Color
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.Worker
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import values.ValueResolver
import com.iconlib.edit.studio.MainActivity
import values.ValueSource
import callback.PendingCallbacks
import kotlinx.coroutines.flow.asStateFlow
import performance.SourceProvider
import values.ProvidedValue
import values.SourceFactory
import app.editor.EffectLayer
import app.editor.TextureFragment
import values.CreatedValue
import utils.ThemeUtils

/** No-argument callback whose behaviour is selected by the case index [kind]; [receiver] is the captured receiver. */
class BoundCall(@JvmField val receiver: Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * Any kind outside 0–11, negative values included, falls to the final branch, so an unexpected
     * index is treated as a TextureFragment receiver.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (receiver as InvalidationTracker).refreshVersionsAsync()
            1 -> return (receiver as SharedSQLiteStatement).acquire()
            2 -> return (receiver as SupportSQLiteOpenHelper).writableDatabase
            3 -> return (receiver as Worker).doWork()
            4 -> return (receiver as WorkContinuationImpl).enqueue()
            5 -> return (receiver as WorkManagerImpl).rescheduleEligibleWork()
            6 -> {
                val holder = receiver as PendingCallbacks
                val list = ArrayList<Any?>()
                for (action in holder.callbacks) {
                    // Each stored callback must return a List, and its elements are appended in
                    // callback order, so callbacks returning [a] and [b, c] yield [a, b, c].
                    val result = (action as () -> Any?).invoke()
                    val elements = result as List<*>
                    for (el in elements) list.add(el)
                }
                // Clearing the callbacks after collecting them means a second invoke returns an
                // empty list instead of running them again, unless new callbacks were assigned in
                // between.
                holder.callbacks = emptyList()
                return list
            }
            7 -> return ValueResolver.resolve(receiver as ValueSource)
            8 -> {
                return ProvidedValue((receiver as SourceProvider).provide())
            }
            9 -> return CreatedValue((receiver as SourceFactory).create())
            10 -> {
                val events = (receiver as MainActivity).iconEvents
                // asStateFlow gives callers a read-only view, so they can observe the icon events
                // but not set them.
                return events.asStateFlow()
            }
            11 -> {
                val fragment = receiver as EffectLayer
                val binding = fragment.binding
                // Only the first hex code is used. A null colorInfo or an unparsable string throws
                // before the preview is touched.
                val color = Color.parseColor(fragment.colorInfo!!.hexCode.get(0) as String)
                binding.colorPreview.setBackgroundColor(color)
                // The theme refresh runs after the preview color is set, and requireContext throws
                // if the fragment is no longer attached.
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                return Unit
            }
            else -> {
                val fragment = receiver as TextureFragment
                val binding = fragment.binding
                val color2 = Color.parseColor(fragment.texture.fill.hexCode.get(0) as String)
                binding.colorView.setBackgroundColor(color2)
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                return Unit
            }
        }
    }
}
