/*
 * Implements sixteen stateless one-argument actions chosen by kind, each casting its argument to
 * the type that branch expects. The WorkManager branches run fixed SQL on a connection: stepping a
 * statement, deleting work specs in states 2, 3 or 5 that have no dependants outside those states,
 * and reading rows or counts. Row-to-WorkSpec mapping is shared with QueryCallback.workSpecs. The
 * other branches are predicates and lookups: night mode from resources, whether a custom color
 * option starts with a "color_normal" entry, shades from ColorSubScheme, a dispatcher filter, and
 * an Int-to-Boolean test.
 */
package androidx.room

import android.content.res.Configuration
import android.content.res.Resources
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.sqlite.execSQL
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.wallpaper.util.ColorSubScheme
import apps.AppEntry
import callback.ClickCallback
import kotlinx.coroutines.CoroutineDispatcher

/** Stateless single-argument callback whose behaviour is selected by the case index [kind]. */
class CheckCallback(@JvmField val kind: Int) : ClickCallback {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (arg as SQLiteStatement).step()
                return Unit
            }
            1 -> {
                return (arg as ConstraintController).javaClass.simpleName
            }
            2 -> {
                (arg as SQLiteConnection).execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))")
                return Unit
            }
            3 -> {
                return QueryCallback.workSpecs(arg as SQLiteConnection, "SELECT * FROM workspec WHERE state=1")
            }
            4 -> {
                // If no row is stepped, the && short-circuits to false before getBoolean reads
                // column 0.
                return (arg as SQLiteConnection).prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1").use { it.step() && it.getBoolean(0) }
            }
            5 -> {
                // Counts unfinished specs with a non-empty content_uri_triggers value, giving 0
                // when no row is stepped. The Long count is narrowed to Int.
                return (arg as SQLiteConnection).prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)").use { if (it.step()) it.getLong(0).toInt() else 0 }
            }
            6 -> {
                // Ordering by last_enqueue_time puts the earliest-enqueued specs first.
                return QueryCallback.workSpecs(arg as SQLiteConnection, "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
            }
            7 -> {
                val num = arg as Long
                return num
            }
            8 -> {
                val colorOption = arg as ColorOption
                var result = false
                if (colorOption is ColorCustomOption) {
                    val colorCustomOption = colorOption as ColorCustomOption
                    // Only the first foreground color decides the result. An empty list, or an
                    // option that is not a ColorCustomOption, gives false.
                    if (colorCustomOption.foregroundColors.isNotEmpty()
                        && (colorCustomOption.foregroundColors.get(0) as ColorCustomOption.ColorCustomInfo)
                            .type == "color_normal"
                    ) {
                        result = true
                    }
                }
                return result
            }
            9 -> {
                val resources = arg as Resources
                // Masking isolates the night bits of uiMode, so only UI_MODE_NIGHT_YES gives true;
                // both "not night" and "undefined" give false.
                return (resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            10 -> {
                val litIndex = arg as Int
                return ColorSubScheme.neutral2(litIndex)
            }
            11 -> {
                val id = arg as Int
                return ColorSubScheme.neutral1(id)
            }
            12 -> {
                val id = arg as Int
                return ColorSubScheme.accent2(id)
            }
            13 -> {
                // Unlike the other branches, this one does not throw on a wrong type: a
                // non-dispatcher argument, null included, yields null.
                if (arg is CoroutineDispatcher) {
                    return arg
                }
                return null
            }
            14 -> {
                // Only the type is checked; any AppEntry maps to Unit.
                arg as AppEntry
                return Unit
            }
            else -> {
                // Any kind above 14 lands here. An Int argument maps to true unless it is 0, and a
                // non-Int or null argument throws.
                return arg as Int != 0
            }
        }
    }
}
