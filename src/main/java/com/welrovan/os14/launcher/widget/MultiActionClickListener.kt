/*
 * Routes one click to one of eleven actions chosen by kind, so many screens can share a listener
 * class that holds its arguments in two untyped fields. Each branch casts target and payload to
 * the types its kind expects. The pairing of kind with argument types is therefore a precondition,
 * and a mismatch throws ClassCastException at click time. Kinds 4 and 6 first offer the launcher
 * application's prime rate dialog, and they open the wallpaper detail only when
 * showPrimeRateDialog does not return true. Kind 5 starts a download into the app's external
 * files, and every kind other than 0 to 9 is handled as a select-dialog pick.
 */
package com.welrovan.os14.launcher.widget

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile

import app.editor.DecorationItem
import editor.DocumentPicker
import app.editor.GridViewHolder
import app.editor.ImageGridAdapter
import app.editor.TextureAdapter

import themeui.AppContext
import app.theme.ui.SearchResultAdapter

import com.welrovan.os14.launcher.LauncherApplication
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.widget.flip.FlipItem
import com.welrovan.os14.widget.flip.FlipViewHolder
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.WallpaperFeedView
import com.lib.request.Request

import beans.ThemeDataBeans
import beans.WallpaperInfo

import wallpaper.WallpaperFragment

import dialog.SelectDialog

import apps.AppEntry

import helper.ThemeHelper

import util.LauncherUtils

import java.io.File

class MultiActionClickListener(val kind: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    /**
     * The clicked view is ignored, and the action depends only on the values given at
     * construction.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                NewComposeWidgetView.selectImage(target as ImageView, payload as NewComposeWidgetView)
            }
            1 -> {
                FlipWidgetConfigBottomSheet.selectItem(
                    (target as FlipItem).bottomSheet,
                    (payload as FlipViewHolder).getLayoutPosition()
                )
            }
            2 -> {
                val activity = target as ThemeSearchMainActivity
                // Copies the tapped text into the search box, then moves the cursor to the end of
                // that text and focuses the box.
                activity.binding().searchInput.setText((payload as TextView).getText())
                activity.binding().searchInput.setSelection((payload as TextView).getText().length)
                activity.binding().searchInput.requestFocus()
            }
            3 -> {
                val viewHolder = payload as ThemeDataBeans
                ThemeHelper.openTheme(
                    (target as SearchResultAdapter).activityContext,
                    viewHolder
                )
            }
            4 -> {
                val fragment = target as WallpaperFragment
                // Fragment.context is null when the fragment is not attached, so this line throws
                // in that case.
                val applicationContext = fragment.context!!.applicationContext
                // The dialog check runs only when the application object is an AppContext and the
                // fragment sits in an Activity, and the cast to LauncherApplication must then
                // hold. If showPrimeRateDialog returns true, the click ends here and no detail
                // screen opens.
                if (applicationContext is AppContext) {
                    if (fragment.context is Activity) {
                        if (((applicationContext as AppContext) as LauncherApplication).showPrimeRateDialog(
                                fragment.context as Activity
                            )
                        ) {
                            return
                        }
                    }
                }
                LauncherUtils.openWallpaperDetail(fragment.context!!, payload as WallpaperInfo)
            }
            5 -> {
                val bgItem = target as FolderSuperConfigActivity.BgItem
                val localLabel = bgItem.superFolderBgItem.download_url!!
                // File name after the last "/" of the download url, up to its last "." if it has one
                val label = localLabel.substring(
                    localLabel.lastIndexOf("/") + 1
                ).substringBeforeLast(".")
                val activity = payload as FolderSuperConfigActivity
                // For a download_url ending in /bg/leaf.png, the label is leaf and the target is
                // res/super_folder_bg/leaf under the app's external files directory. A last
                // segment with no dot is kept whole.
                val file = File(
                    File(
                        activity.applicationContext.getExternalFilesDir(
                            null
                        ), "res"
                    ).absoluteFile.toString() + "/super_folder_bg/" + label
                )
                // The callback receives the same activity, item and file that the request writes
                // to.
                Request.download(
                    activity,
                    bgItem.superFolderBgItem.download_url!!,
                    file,
                    FolderSuperConfigActivity.CfgDownloadCallback(activity, bgItem, file)
                )
            }
            6 -> {
                // Uses the same gate as kind 4, but the view's own context supplies both the
                // Activity and the application.
                if ((target as WallpaperFeedView).context.applicationContext is AppContext) {
                    if (target.context is Activity) {
                        if (((target.context.applicationContext as AppContext) as LauncherApplication).showPrimeRateDialog(
                                target.context as Activity
                            )
                        ) {
                            return
                        }
                    }
                }
                LauncherUtils.openWallpaperDetail(target.getContext(), payload as WallpaperInfo)
            }
            7 -> {
                val adapter = target as ImageGridAdapter
                // The holder's binding adapter position is stored first, the whole list is
                // redrawn, and then selectDecoration reads back the stored position.
                adapter.selectedPosition = (payload as GridViewHolder).getBindingAdapterPosition()
                adapter.notifyDataSetChanged()
                adapter.selectDecoration(adapter.selectedPosition)
            }
            8 -> {
                (target as DocumentPicker).onPick((payload as DocumentFile))
            }
            9 -> {
                (target as TextureAdapter).clickListener((payload as DecorationItem))
            }
            else -> {
                // Any kind outside 0 to 9 lands here: the dialog receives the chosen entry first
                // and is dismissed after.
                val parentDialog = target as SelectDialog
                parentDialog.onSelect((payload as AppEntry))
                parentDialog.dismiss()
            }
        }
    }
}
