/*
 * Holds seventeen stateless one-argument actions chosen by kind, plus two companion helpers that
 * prepare a query on a connection and collect its rows. strings reads column 0 of each row as
 * text. workSpecs finds the id and worker_class_name columns by name and builds one WorkSpec per
 * row; CheckCallback reuses it. Most branches query or update the workspec, SystemIdInfo and
 * WorkProgress tables. The rest format entries or messages, look up accent shades, or test for
 * null.
 */
package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import androidx.work.impl.model.WorkSpec
import com.android.customization.model.color.ColorCustomOption
import com.android.wallpaper.util.ColorSubScheme
import apps.AppEntry
import callback.ClickCallback

/** Stateless single-argument callback whose behaviour is selected by the case index [kind]. */
class QueryCallback(@JvmField val kind: Int) : ClickCallback {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as SQLiteStatement
                return Unit
            }
            1 -> {
                val statement = arg as SQLiteStatement
                // Ids are collected into a set, so a repeated value appears once, and each is
                // narrowed from Long to Int.
                return buildSet { while (statement.step()) add(statement.getLong(0).toInt()) }
            }
            2 -> {
                val (key, value) = arg as Map.Entry<*, *>
                // Arrays are printed by content because their own toString shows no elements, so
                // key k with [1, 2] gives "k : [1, 2]".
                return "$key : ${if (value is Array<*>) value.contentToString() else value}"
            }
            3 -> {
                return strings(arg as SQLiteConnection, "SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            }
            4 -> {
                (arg as SQLiteConnection).execSQL("DELETE FROM WorkProgress")
                return Unit
            }
            5 -> {
                return workSpecs(arg as SQLiteConnection, "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
            }
            6 -> {
                return strings(arg as SQLiteConnection, "SELECT id FROM workspec")
            }
            7 -> {
                val connection = arg as SQLiteConnection
                connection.execSQL("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                // changes() counts the rows modified by the most recent statement on this
                // connection. It must run right after the UPDATE to report how many specs were
                // reset.
                return connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
            }
            8 -> {
                return strings(arg as SQLiteConnection, "SELECT id FROM workspec")
            }
            9 -> {
                return strings(arg as SQLiteConnection, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
            }
            10 -> {
                val intValue = arg as Int
                return ColorSubScheme.accent1(intValue)
            }
            11 -> {
                val intValue = arg as Int
                return ColorSubScheme.accent3(intValue)
            }
            12 -> {
                val info = arg as ColorCustomOption.ColorCustomInfo
                // The hash code serves as the key, so infos with equal hash codes map to the same
                // string.
                return info.hashCode().toString()
            }
            13 -> {
                val reason = arg as String
                return "JSON validation failed: $reason"
            }
            14 -> {
                // Returns true only for a null argument; every non-null value, of any type, gives
                // false.
                return arg == null
            }
            15 -> {
                return arg as String
            }
            else -> {
                // Only the type is checked; any AppEntry maps to Unit.
                arg as AppEntry
                return Unit
            }
        }
    }

    companion object {
        fun strings(connection: SQLiteConnection, sql: String): List<String> =
            connection.prepare(sql).use { buildList { while (it.step()) add(it.getText(0)) } }

        fun workSpecs(connection: SQLiteConnection, sql: String): List<WorkSpec> =
            connection.prepare(sql).use {
                // Column positions are looked up by name once per query, so SELECT * works
                // whatever the column order. A missing column makes indexOf return -1, and that
                // index is passed to getText.
                val names = it.getColumnNames()
                buildList { while (it.step()) add(WorkSpec(it.getText(names.indexOf("id")), it.getText(names.indexOf("worker_class_name")))) }
            }
    }
}
