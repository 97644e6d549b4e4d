package androidx.room

import android.content.res.Configuration
import android.content.res.Resources
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.PreferenceUtils
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.wallpaper.util.ColorSubScheme
import kb.UnitValue
import kc.CoroutineElement
import x7.AppInfo2
import yb.ClickCallback

/** Stateless single-argument callback whose behaviour is selected by the case index [a]. */
class i(@JvmField val a: Int) : ClickCallback {

    /**
     * The case index selects the call; arg must match that case's type, or a ClassCastException is
     * thrown.
     */
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                return TransactorKt.a(arg as SQLiteStatement)
            }
            1 -> {
                return WorkConstraintsTracker.a(arg as ConstraintController)
            }
            2 -> {
                return WorkSpecDao_Impl.H(arg as SQLiteConnection)
            }
            3 -> {
                return WorkSpecDao_Impl.z(arg as SQLiteConnection)
            }
            4 -> {
                return WorkSpecDao_Impl.l(arg as SQLiteConnection)
            }
            5 -> {
                return WorkSpecDao_Impl.B(arg as SQLiteConnection)
            }
            6 -> {
                return WorkSpecDao_Impl.v(arg as SQLiteConnection)
            }
            7 -> {
                val num = arg as Long
                return PreferenceUtils.a(num)
            }
            8 -> {
                val colorOption = arg as ColorOption
                // The result is true only for a ColorCustomOption whose first foreground color has
                // type "color_normal". Other options and an empty foreground list give false.
                var result = false
                if (colorOption is ColorCustomOption) {
                    val colorCustomOption = colorOption as ColorCustomOption
                    if (colorCustomOption.getForegroundColors().isNotEmpty()
                        && (colorCustomOption.getForegroundColors().get(0) as ColorCustomOption.ColorCustomInfo)
                            .getType() == "color_normal"
                    ) {
                        result = true
                    }
                }
                return result
            }
            9 -> {
                val resources = arg as Resources
                // The mask isolates the night bits of uiMode, so only NIGHT_YES counts. NIGHT_NO
                // and NIGHT_UNDEFINED both give false.
                return (resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            10 -> {
                val litIndex = arg as Int
                return ColorSubScheme.e(litIndex)
            }
            11 -> {
                val id = arg as Int
                return ColorSubScheme.d(id)
            }
            12 -> {
                val id = arg as Int
                return ColorSubScheme.b(id)
            }
            13 -> {
                // This acts as a filter: a CoroutineElement is returned as is, and any other
                // value, including null, becomes null.
                if (arg is CoroutineElement) {
                    return arg
                }
                return null
            }
            14 -> {
                // Only the type is checked; any AppInfo2 maps to Unit.
                arg as AppInfo2
                return UnitValue.INSTANCE
            }
            else -> {
                // Any nonzero Int is true; for example, 0 gives false, and both 1 and -1 give
                // true. A null or non-Int arg throws.
                return arg as Int != 0
            }
        }
    }
}
