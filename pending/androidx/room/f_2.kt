package androidx.room

import android.graphics.Color
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.Worker
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import b.ValueResolver
import com.iconlib.edit.studio.MainActivity
import kb.UnitValue
import kb.ValueSource
import n.PendingCallbacks
import nc.ReadonlyFlow
import performance.SourceProvider
import p1.ProvidedValue
import q1.SourceFactory
import app.editor.ColorPickFragment
import app.editor.IconStyleFragment
import w1.CreatedValue
import y.ThemeUtils
import yb.VoidAction

/** No-argument callback whose behaviour is selected by the case index [a]; [b_4] is the captured receiver. */
class f_2(@JvmField val b_4: Any?, @JvmField val a: Int) : VoidAction {

    override fun invoke(): Any? {
        when (a) {
            0 -> return InvalidationTracker.a(b_4 as InvalidationTracker)
            1 -> return SharedSQLiteStatement.a(b_4 as SharedSQLiteStatement)
            2 -> return FrameworkSQLiteOpenHelper.a(b_4 as FrameworkSQLiteOpenHelper)
            3 -> return Worker.c(b_4 as Worker)
            4 -> return WorkContinuationImpl.a(b_4 as WorkContinuationImpl)
            5 -> return WorkManagerImpl.a(b_4 as WorkManagerImpl)
            6 -> {
                // This runs every pending callback in order and concatenates their list results.
                // For example, callbacks returning [a, b] and [c] give [a, b, c].
                val holder = b_4 as PendingCallbacks
                val list = ArrayList<Any?>()
                for (action in holder.callbacks) {
                    val result = (action as VoidAction).invoke()
                    // Each callback must return a List; anything else throws ClassCastException.
                    val elements = result as List<*>
                    for (el in elements) list.add(el)
                }
                // The list is cleared only after every callback has returned. If one throws, none
                // are cleared, and the earlier callbacks run again on the next call.
                holder.callbacks = emptyList()
                return list
            }
            7 -> return ValueResolver.resolve(b_4 as ValueSource)
            8 -> {
                return ProvidedValue((b_4 as SourceProvider).provide())
            }
            9 -> return CreatedValue((b_4 as SourceFactory).create())
            10 -> {
                val events = (b_4 as MainActivity).iconEvents
                return ReadonlyFlow(events)
            }
            11 -> {
                val fragment = b_4 as ColorPickFragment
                val binding = fragment.binding
                // Only the first hex code is used. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse, such as one without a
                // leading '#'.
                val color = Color.parseColor(fragment.colorItem.hexCode.get(0) as String)
                binding.colorPreview.setBackgroundColor(color)
                // The preview is updated before the theme refresh.
                ThemeUtils.refresh(fragment.requireContext())
                return UnitValue.INSTANCE
            }
            else -> {
                val fragment = b_4 as IconStyleFragment
                val binding = fragment.binding
                // This follows the same rule as the color-pick case: the first fill hex code must
                // parse, or this throws.
                val color2 = Color.parseColor(fragment.style.fill.hexCode.get(0) as String)
                binding.colorPreview.setBackgroundColor(color2)
                ThemeUtils.refresh(fragment.requireContext())
                return UnitValue.INSTANCE
            }
        }
    }
}
