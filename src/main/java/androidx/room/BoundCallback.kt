/*
 * Dispatches eighteen one-argument actions on a stored receiver. invoke picks a branch by kind,
 * casts the receiver and the argument, and performs one step. The Room branches keep the
 * lowest-ranked column-resolution solution, run a Callable, set a database field by reflection,
 * return an open helper, or run and bind statements. One WorkManager branch maps a work-info query
 * to results. The remaining branches are UI reactions: refreshing adapters, publishing the
 * selected app, forwarding a decoration choice, switching icon packs behind a progress dialog and
 * a background load, renaming a texture, and submitting color lists. Several branches use their
 * argument only for the type cast, and that cast still throws on the wrong type.
 */
package androidx.room

import android.app.ProgressDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.toRawQuery
import com.iconlib.edit.studio.HomeActivity
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.DecorationViewHolder
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.theme.store.view.WallpaperFeedView
import iconpack.IconPackPaths
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import iconstudio.IconListAdapter
import wallpaper.WallpaperLaunchBlock
import app.editor.IconPackFragment
import app.editor.IconPackLoadBlock
import app.editor.DecorationItem as EditorItem
import app.editor.TextureFragment
import app.editor.ColorPickerFragment
import apps.AppEntry
import callback.ClickCallback
import utils.ThemeUtils
import java.util.concurrent.Callable

/** Single-argument callback whose behaviour is selected by the case index [kind]; [receiver] is the captured receiver. */
class BoundCallback(@JvmField val receiver: Any?, @JvmField val kind: Int) : ClickCallback, (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val best = receiver as Ref.ObjectRef<Any?>
                // The nested Solution class is reached through its Companion by reflection, and
                // each call builds one solution from the argument list.
                val companion = Class.forName("androidx.room.AmbiguousColumnResolver\$Solution").getDeclaredField("Companion").apply { isAccessible = true }.get(null)
                val build = companion.javaClass.getMethod("build", List::class.java).apply { isAccessible = true }
                val solution = build.invoke(companion, arg as List<*>) as Comparable<Any?>
                // best.element must already hold a value the new solution can be compared with.
                // Across repeated calls, best ends up holding the smallest solution built so far.
                if (solution < best.element) best.element = solution
                return Unit
            }
            1 -> {
                // The connection is only type-checked, and the Callable runs without it.
                arg as SQLiteConnection
                return (receiver as Callable<Any?>).call()
            }
            2 -> {
                val db = arg as SupportSQLiteDatabase
                // The database is written into the receiver's supportDatabase field by reflection,
                // regardless of its visibility. A null receiver throws at the !! before anything
                // is set.
                receiver!!.javaClass.getDeclaredField("supportDatabase").apply { isAccessible = true }.set(receiver, db)
                return Unit
            }
            3 -> {
                // The configuration is only type-checked, and the result is the receiver's
                // existing openHelper.
                arg as DatabaseConfiguration
                return (receiver as RoomDatabase).openHelper
            }
            4 -> {
                return (receiver as (SQLiteStatement) -> Unit)(arg as SQLiteStatement)
            }
            5 -> {
                val statement = arg as SQLiteStatement
                (receiver as RoomSQLiteQuery).bindTo(statement)
                return Unit
            }
            6 -> {
                val workDatabase = arg as WorkDatabase
                // The query is turned into raw SQL and run through the raw work-info DAO, and
                // WORK_INFO_MAPPER then converts the returned rows.
                return WorkSpec.WORK_INFO_MAPPER.apply(workDatabase.rawWorkInfoDao().getWorkInfoPojos((receiver as WorkQuery).toRawQuery()))
            }
            7 -> {
                val adapter = receiver as RecyclerView.Adapter<*>
                // The refresh is posted to the main dispatcher so it runs on the UI thread
                // whichever thread calls invoke. invoke returns before the refresh happens.
                GlobalScope.launch(Dispatchers.Main) { adapter.notifyDataSetChanged() }
                return Unit
            }
            8 -> {
                // The identity check keeps a collection that contains itself from recursing while
                // its string form is built. A null argument yields "null".
                if (arg === receiver) return "(this Collection)"
                return arg.toString()
            }
            9 -> {
                val list2 = arg as List<Nothing>
                val activity = receiver as HomeActivity
                // The safe cast skips both the list update and the layout change when the list has
                // no IconListAdapter.
                val adapter = activity.binding.recyclerView.adapter as? IconListAdapter
                if (adapter != null) {
                    // The unchecked List<Nothing> cast does not verify element types, so a wrong
                    // element type only fails later, where elements are read.
                    adapter.items = list2
                    adapter.notifyDataSetChanged()
                    val layoutParams = activity.binding.listLayout.layoutParams as ConstraintLayout.LayoutParams
                    // Center the list area vertically while there is nothing to show.
                    layoutParams.verticalBias = if (list2.isEmpty()) 0.5f else 0.0f
                }
                return Unit
            }
            10 -> {
                val appInfo2 = arg as AppEntry
                val activity = receiver as MainActivity
                activity.appInfoState.value = appInfo2
                activity.appInfoState.value
                return Unit
            }
            11 -> {
                // The argument is ignored, and the receiver is handed to the dialog's completion
                // handler.
                ColorIconEditBottomDialogFragment.onTaskFinished(receiver as ColorIconEditBottomDialogFragment)
                return Unit
            }
            12 -> {
                val decorationItem = arg as EditorItem
                (receiver as DecorationViewHolder).onDecorationSelected(decorationItem)
                return Unit
            }
            13 -> {
                (receiver as ThemeFeedView).feedAdapter.notifyDataSetChanged()
                return Unit
            }
            14 -> {
                val view = receiver as WallpaperFeedView
                // The argument is unused. A block bound to this view is launched on the main
                // dispatcher.
                view.launch(Dispatchers.Main, block = WallpaperLaunchBlock(view, null))
                return Unit
            }
            15 -> {
                val documentFile = arg as DocumentFile
                val fragment = receiver as IconPackFragment
                val binding = fragment.binding
                val name = documentFile.name!!
                // The text after the last dot is dropped for display, so "pack.zip" shows as
                // "pack"; a name with no dot is shown whole. A file without a name throws at the
                // !!.
                binding.currentPackText.text = "\u5f53\u524dIconPack: " + name.substringBeforeLast(".")
                // The default check compares the full name, extension included. On a match, the
                // iconPack field is cleared in a copy of the current config and the copy is
                // published. A null current config throws.
                if (documentFile.name == "Default") {
                    val activity = fragment.context as MainActivity
                    val value = (fragment.context as MainActivity).iconConfigState.value!!
                    val config = (value as IconConfig).copy(iconPack = "")
                    activity.iconConfigState.value = config
                } else {
                    val packName = documentFile.name!!.substringBeforeLast(".")
                    // Both paths come from the same base: the base plus ".zip" names the archive,
                    // and the bare base names the directory. Both are passed to the load block.
                    val zipFile = File(
                        IconPackPaths.getIconPackPath(fragment.requireContext(), packName) + ".zip"
                    )
                    val packDir = File(IconPackPaths.getIconPackPath(fragment.requireContext(), packName))
                    // The dialog is indeterminate and cannot be cancelled by the user. It is
                    // handed to the load block along with the paths.
                    val dialog = ProgressDialog.show(
                        fragment.requireContext(),
                        "\u8bf7\u7a0d\u5019",
                        "\u6b63\u5728\u52a0\u8f7d\u56fe\u6807\u5305...",
                        true,
                        false
                    )
                    // Loading runs on the IO dispatcher inside the fragment's lifecycle scope, so
                    // it is cancelled when that lifecycle is destroyed.
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = IconPackLoadBlock(packDir, fragment, documentFile, zipFile, dialog, packName, null)
                    )
                }
                return Unit
            }
            16 -> {
                val item = arg as EditorItem
                val fragment = receiver as TextureFragment
                // The new name is stored before the theme refresh, so the refresh sees it.
                fragment.texture.name = item.name
                // The theme refresh follows the rename, and requireContext throws if the fragment
                // is detached.
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                return Unit
            }
            else -> {
                val colorList = arg as List<Nothing>
                val adapter = (receiver as ColorPickerFragment).adapter
                // As in the list branch above, the unchecked cast lets any list through to
                // submitList.
                adapter.submitList(colorList)
                return Unit
            }
        }
    }
}
