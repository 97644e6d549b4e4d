package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import com.android.customization.model.color.ColorCustomOption
import com.android.wallpaper.util.ColorSubScheme
import kb.UnitValue
import x7.AppInfo2
import yb.ClickCallback

/** Stateless single-argument callback whose behaviour is selected by the case index [a]. */
class h_2(@JvmField val a: Int) : ClickCallback {

    /**
     * The case index selects the call, and arg must match that case's type, or a
     * ClassCastException is thrown.
     */
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                return RoomRawQuery.a(arg as SQLiteStatement)
            }
            1 -> {
                val statement = arg as SQLiteStatement
                return TriggerBasedInvalidationTracker.c(statement)
            }
            2 -> {
                return Data.a(arg as Map.Entry<Nothing, Nothing>)
            }
            3 -> {
                return SystemIdInfoDao_Impl.c(arg as SQLiteConnection)
            }
            4 -> {
                return WorkProgressDao_Impl.c(arg as SQLiteConnection)
            }
            5 -> {
                return WorkSpecDao_Impl.x(arg as SQLiteConnection)
            }
            6 -> {
                return WorkSpecDao_Impl.c(arg as SQLiteConnection)
            }
            7 -> {
                return WorkSpecDao_Impl.E(arg as SQLiteConnection)
            }
            8 -> {
                return WorkSpecDao_Impl.a(arg as SQLiteConnection)
            }
            9 -> {
                return WorkSpecDao_Impl.i(arg as SQLiteConnection)
            }
            10 -> {
                val intValue = arg as Int
                return ColorSubScheme.a(intValue)
            }
            11 -> {
                val intValue = arg as Int
                return ColorSubScheme.c(intValue)
            }
            12 -> {
                val info = arg as ColorCustomOption.ColorCustomInfo
                // The key comes from hashCode, so equal infos share a key, but unequal infos may
                // also collide.
                return info.hashCode().toString()
            }
            13 -> {
                val reason = arg as String
                return "JSON validation failed: $reason"
            }
            14 -> {
                // This is true only for a null arg; any other value, including an empty string,
                // gives false.
                return arg == null
            }
            15 -> {
                // A null or non-String arg throws instead of passing through.
                return arg as String
            }
            else -> {
                // Only the type is checked; any AppInfo2 maps to Unit.
                arg as AppInfo2
                return UnitValue.INSTANCE
            }
        }
    }
}
