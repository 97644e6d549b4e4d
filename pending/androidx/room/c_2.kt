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
import androidx.work.impl.utils.StatusRunnable
import com.iconlib.edit.studio.HomeActivity
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.DecorationItem
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.DecorationViewHolder
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.theme.store.view.WallpaperFeedView
import d.StringHelper
import fd.IconPackPaths
import app.theme.ui.DetailAdapter
import app.theme.ui.DetailLaunchBlock
import ic.Strings
import java.io.File
import kb.UnitValue
import kc.CoroutineHolder
import kc.CoroutineUtils
import kotlin.jvm.internal.w_2
import pc.MainDispatcherHolder
import q4.IconListAdapter
import rc.BackgroundDispatcherHolder
import s7.WallpaperLaunchBlock
import app.editor.IconPackFragment
import app.editor.IconPackLoadBlock
import app.editor.IconStyleFragment
import app.editor.TypeItem
import w4.ColorSelectDialog
import x7.AppInfo2
import y.ThemeUtils
import yb.ClickCallback
import java.util.concurrent.Callable

/** Single-argument callback whose behaviour is selected by the case index [a]; [b] is the captured receiver. */
class c_2(@JvmField val b: Any?, @JvmField val a: Int) : ClickCallback {

    /**
     * The case index picks both the target call and the expected type of arg. A mismatched arg
     * throws ClassCastException. Any index not listed below falls through to the color-list case.
     */
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                return AmbiguousColumnResolver.c(b as w_2, arg as List<Nothing>)
            }
            1 -> {
                return CoroutinesRoom.a((b as Callable<Any?>), arg as SQLiteConnection)
            }
            2 -> return RoomConnectionManager.a((b as RoomConnectionManager), arg as SupportSQLiteDatabase)
            3 -> {
                return RoomDatabase.c(b as RoomDatabase, arg as DatabaseConfiguration)
            }
            4 -> {
                return RoomRawQuery.b(b as ClickCallback, arg as SQLiteStatement)
            }
            5 -> {
                val statement = arg as SQLiteStatement
                return RoomSQLiteQuery.a((b as RoomSQLiteQuery), statement)
            }
            6 -> {
                val workDatabase = arg as WorkDatabase
                return StatusRunnable.c(b as WorkQuery, workDatabase)
            }
            7 -> {
                CoroutineUtils.launch(
                    CoroutineHolder.INSTANCE,
                    MainDispatcherHolder.dispatcher,
                    null,
                    DetailLaunchBlock(b as DetailAdapter, null),
                    2
                )
                return UnitValue.INSTANCE
            }
            8 -> {
                // This guards against a collection that contains itself, which would otherwise
                // recurse forever while being turned into text. A null arg yields "null" through
                // Any?.toString().
                if (arg === b) return "(this Collection)"
                return arg.toString()
            }
            9 -> {
                val list2 = arg as List<Nothing>
                val activity = b as HomeActivity
                // If the adapter is missing or is not an IconListAdapter, neither the items nor
                // the layout bias are touched.
                val adapter = activity.binding.recyclerView.adapter as? IconListAdapter
                if (adapter != null) {
                    adapter.items = list2
                    // The whole list is replaced, so every row is rebound rather than diffed.
                    adapter.notifyDataSetChanged()
                    val layoutParams = activity.binding.listLayout.layoutParams as ConstraintLayout.LayoutParams
                    // Center the list area vertically while there is nothing to show.
                    layoutParams.verticalBias = if (list2.isEmpty()) 0.5f else 0.0f
                }
                return UnitValue.INSTANCE
            }
            10 -> {
                val appInfo2 = arg as AppInfo2
                val activity = b as MainActivity
                activity.appInfoState.updateState(null, appInfo2)
                activity.appInfoState.value
                return UnitValue.INSTANCE
            }
            11 -> {
                ColorIconEditBottomDialogFragment.onTaskFinished(b as ColorIconEditBottomDialogFragment)
                return UnitValue.INSTANCE
            }
            12 -> {
                val decorationItem = arg as DecorationItem
                DecorationViewHolder.`_access$onDecorationSelected`(b as DecorationViewHolder, decorationItem)
                return UnitValue.INSTANCE
            }
            13 -> {
                (b as ThemeFeedView).feedAdapter.notifyDataSetChanged()
                return UnitValue.INSTANCE
            }
            14 -> {
                val view = b as WallpaperFeedView
                // The view itself serves as the coroutine scope, and the block runs on the main
                // dispatcher.
                CoroutineUtils.launch(view, MainDispatcherHolder.dispatcher, null, WallpaperLaunchBlock(view, null), 2)
                return UnitValue.INSTANCE
            }
            15 -> {
                val documentFile = arg as DocumentFile
                val fragment = b as IconPackFragment
                val binding = fragment.binding
                // A DocumentFile without a name throws here.
                val name = documentFile.name!!
                binding.currentPackText.text = "\u5f53\u524dIconPack: " + Strings.baseName(name)
                // The full file name is compared, so only a name of exactly "Default" takes this
                // branch. Every other name goes through baseName.
                if (documentFile.name == "Default") {
                    // The hosting context must be a MainActivity, or this cast throws.
                    val activity = fragment.context as MainActivity
                    // The config state must already hold a value, or this throws.
                    val value = (fragment.context as MainActivity).iconConfigState.value!!
                    // The current config is copied with only iconPack replaced by an empty string,
                    // and then published.
                    val config = (value as IconConfig).copy(iconPack = "")
                    activity.iconConfigState.publish(config)
                } else {
                    val packName = Strings.baseName(documentFile.name!!)
                    // This is the pack path with ".zip" appended; for example, "<packPath>"
                    // becomes "<packPath>.zip".
                    val zipFile = File(
                        StringHelper.concat(IconPackPaths.getIconPackPath(fragment.requireContext(), packName), ".zip")
                    )
                    val packDir = File(IconPackPaths.getIconPackPath(fragment.requireContext(), packName))
                    // The dialog is indeterminate and not cancelable, so the user cannot dismiss
                    // it. It is handed to the load block along with both paths.
                    val dialog = ProgressDialog.show(
                        fragment.requireContext(),
                        "\u8bf7\u7a0d\u5019",
                        "\u6b63\u5728\u52a0\u8f7d\u56fe\u6807\u5305...",
                        true,
                        false
                    )
                    // The load runs on the background dispatcher inside the fragment's
                    // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                    CoroutineUtils.launch(
                        fragment.lifecycleScope,
                        BackgroundDispatcherHolder.dispatcher,
                        null,
                        IconPackLoadBlock(packDir, fragment, documentFile, zipFile, dialog, packName, null),
                        2
                    )
                }
                return UnitValue.INSTANCE
            }
            16 -> {
                val item = arg as TypeItem
                val fragment = b as IconStyleFragment
                // The new type is stored before the theme refresh, so the refresh sees it.
                fragment.style.type = item.type
                ThemeUtils.refresh(fragment.requireContext())
                return UnitValue.INSTANCE
            }
            else -> {
                val colorList = arg as List<Nothing>
                val adapter = (b as ColorSelectDialog).adapter
                adapter.submitList(colorList)
                return UnitValue.INSTANCE
            }
        }
    }
}
