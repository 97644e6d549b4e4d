/*
 * Routes each click to one of many unrelated actions, chosen by the integer type fixed at
 * construction, and casts target to the class that branch expects. A single listener class
 * therefore covers many call sites. Each instance must be built with a target of the matching
 * class, or the cast throws ClassCastException on the first click. Branches launch screens, show
 * dialogs and bottom sheets, send package-scoped broadcasts, toggle a favourite, reset search
 * fields, save an edited frame or reset a seek bar. Nothing is stored between clicks; each branch
 * reads only target and, in a few cases, the clicked view.
 */
package app.tasks

import ads_mobile_sdk.hx2
import ads_mobile_sdk.k00
import ads_mobile_sdk.ps0
import ads_mobile_sdk.qu
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.room.BoundCall
import app.editor.ColorPickerFragment
import app.editor.EffectLayer
import app.editor.ShadowFragment
import app.task.TaskExecutor
import capture.BitmapSaveTask
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.example.search.SearchActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.iconlib.edit.studio.HomeActivity
import com.iconlib.edit.studio.views.SeekbarContainerView
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.os14.widget.clock.ClockSettingActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.theme.store.view.WallpaperFeedView
import com.liblauncher.ToolbarActivity
import com.weather.widget.LiuDigtalClock
import com.widgetbox.lib.framewidget.AddImageView
import com.widgetbox.lib.framewidget.FrameEditActivity
import favorite.FavoriteStore
import frameedit.FrameContainerView
import frameedit.FrameSaveCallback
import recommend.WallpaperRecommendBottomSheetFragment
import recommend.WallpaperRecommendFragment
import section.WallpaperSectionController
import shape.picker.LikeFooterView
import store.CategoryShortcut
import util.ListUtils

/**
 * target is untyped because its required class depends on type, and any type outside 0..26 falls
 * through to the last branch, so such an instance needs a SeekbarContainerView target.
 */
class ClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            // Joins the five tab values in a fixed order (all apps, wifi, data, battery, boost),
            // each followed by ";". For example "1","0","1","1","0" becomes "1;0;1;1;0;". The
            // string is saved and then the host screen is closed. StringBuffer.append of a null
            // String writes the text "null".
            0 -> {
                val buffer = StringBuffer()
                val activity = target as NotificationToolbarMoreActivity
                val buffer1 = buffer.append(activity.tabValues["TAB_ALL_APPS"] as String?).append(";")
                    .append(activity.tabValues["TAB_WIFI"] as String?).append(";")
                    .append(activity.tabValues["TAB_DATA"] as String?).append(";")
                    .append(activity.tabValues["TAB_BATTERY"] as String?).append(";")
                    .append(activity.tabValues["TAB_BOOST"] as String?).append(";")
                SettingData.setNotificationToolbarMore(activity.hostActivity, buffer1.toString())
                SettingData.getCommonEnableNotificationToolbar(activity.hostActivity)
                activity.hostActivity.finish()
            }

            // The sheet opens only when ListUtils.hasItems accepts the controller's wallpapers;
            // otherwise the click does nothing.
            1 -> {
                val controller = target as WallpaperSectionController
                if (ListUtils.hasItems(controller.wallpapers)) {
                    WallpaperRecommendFragment.showBottomSheet(
                        (controller.activity as AppCompatActivity).supportFragmentManager,
                        3,
                        controller.callback
                    )
                }
            }

            2 -> {
                val fragment = target as WallpaperRecommendFragment
                // The !! throws if the fragment is no longer attached to an activity when the
                // click arrives.
                val supportFragmentManager = fragment.activity!!.supportFragmentManager
                val sectionViewAsset = fragment.recommendSectionView
                val bottomSheet = WallpaperRecommendBottomSheetFragment()
                // The section view is assigned before show, so it is already set when the sheet is
                // added.
                bottomSheet.sectionView = sectionViewAsset
                bottomSheet.show(supportFragmentManager, "WallpaperRecommendBottomSheetFragment")
            }

            3 -> {
                // MaterialDatePicker's own header-toggle step, on the toggle it is registered on: its
                // input-mode switch is private, so the toggle's checked state is what flips here.
                target as MaterialDatePicker<*>
                (v as com.google.android.material.internal.CheckableImageButton).toggle()
            }
            // Branches 4 to 6 forward the target and the clicked view to static handlers; each
            // target must be of the class its cast names.
            4 -> {
                k00.a(target as hx2, v)
            }
            5 -> {
                ps0.a(target as ps0, v)
            }
            6 -> {
                qu.a(target as qu, v)
            }
            7 -> {
                (target as FragmentActivity).onBackPressed()
            }
            // setPackage limits the "goto_categories_action" broadcast to receivers in this app's
            // own package.
            8 -> {
                target as CategoryShortcut
                val intent = Intent()
                intent.action = "goto_categories_action"
                intent.setPackage(target.appContext.packageName)
                target.appContext.sendBroadcast(intent)
            }
            // Works as clear-then-close. With text present, a tap empties the input, hides the
            // clear button and shows suggestions; a tap on an already empty input finishes the
            // activity.
            9 -> {
                target as ThemeSearchMainActivity
                val text: CharSequence = target.binding().searchInput.text
                if (text.length > 0) {
                    target.binding().searchInput.setText("")
                    target.binding().clearButton.visibility = View.GONE
                    target.binding().suggestionLayout.visibility = View.VISIBLE
                } else {
                    target.finish()
                }
            }
            10 -> {
                target as SidebarLayoutCustom
                val context: Context = target.context
                // Opens the sidebar editor with "isDark" set to false, using the sidebar view's
                // own context.
                val intent = Intent(context, SidebarEditActivity::class.java)
                intent.putExtra("isDark", false)
                context.startActivity(intent)
            }
            11 -> {
                target as MainActivity
                val intent = Intent(target, FeedbackFAQActivity::class.java)
                target.startActivity(intent)
            }
            // The direction depends on the item's current liked flag: the icon, the FavoriteStore
            // entry and the count all move the opposite way. For example, liked=false and
            // likeCount=7 gives the like icon, a stored favourite, a count of 8, liked=true and
            // the text "8".
            12 -> {
                target as LikeFooterView
                if (target.currentItem().liked) {
                    target.footerBinding().likeIcon.setImageResource(R.drawable.ic_widget_feed_unlike)
                    FavoriteStore.removeFavorite(target.context, target.currentItem())
                    FavoriteStore.setFavorite(
                        target.context,
                        target.currentItem().id,
                        false
                    )
                    val newLikeNum = target.currentItem().likeCount - 1
                    target.currentItem().likeCount = newLikeNum
                } else {
                    target.footerBinding().likeIcon.setImageResource(R.drawable.ic_widget_feed_like)
                    FavoriteStore.addFavorite(target.context, target.currentItem())
                    FavoriteStore.setFavorite(
                        target.context,
                        target.currentItem().id,
                        true
                    )
                    val newLikeNum = target.currentItem().likeCount + 1
                    target.currentItem().likeCount = newLikeNum
                }
                // The flag flips only after both branches have read the old value; flipping it
                // earlier would run the wrong branch.
                target.currentItem().liked = !target.currentItem().liked
                // The count is read again after the update, so the label shows the new number.
                val str: String = java.lang.String.valueOf(target.currentItem().likeCount)
                target.footerBinding().likeCountText.setText(str)
            }
            // Returns search to its starting state: an empty query, history and hot lists shown,
            // results hidden.
            13 -> {
                target as SearchActivity
                target.binding.searchEdit.setText("")
                target.binding.historyLayout.visibility = View.VISIBLE
                target.binding.hotLayout.visibility = View.VISIBLE
                target.binding.resultLayout.visibility = View.GONE
            }
            14 -> {
                target as com.videoclip.MainActivity
                target.startPicker(1001)
            }
            15 -> {
                // Like branch 8, the broadcast is restricted to the application's own package.
                val to_apply = "apply_icon_pack"
                val intent = Intent(to_apply)
                target as HomeActivity
                intent.setPackage(target.application.packageName)
                target.sendBroadcast(intent)
            }
            16 -> {
                LiuDigtalClock.handleClick(target as LiuDigtalClock, v)
            }
            17 -> {
                FolderSuperConfigActivity.applyConfig(target as FolderSuperConfigActivity)
            }
            18 -> {
                target as ClockSettingActivity
                target.finish()
            }
            // Branches 19 to 21 differ only in the store tab key they pass: "LIVE_WALLPAPER",
            // "THEME" or "WALLPAPER".
            19 -> {
                target as LiveWallpaperFeedView
                KKStoreTabHostActivity.launch(
                    target.context,
                    "LIVE_WALLPAPER", 0, false
                )
            }
            20 -> {
                target as ThemeFeedView

                KKStoreTabHostActivity.launch(
                    target.context,
                    "THEME", 0, false
                )
            }
            21 -> {
                target as WallpaperFeedView

                KKStoreTabHostActivity.launch(
                    target.context,
                    "WALLPAPER", 0, false
                )
            }
            // Opens the colour picker in select mode 0, seeded with the layer's current colour.
            // The chosen colour is delivered through a BoundCall built on the layer with code 11.
            22 -> {
                target as EffectLayer
                val supportFragmentManager = target.parentFragmentManager
                val `as` = target.currentColor()
                val d = BoundCall(target, 11)
                val editorFragment = ColorPickerFragment()
                editorFragment.selectMode = 0
                editorFragment.colorInfo = `as`
                editorFragment.onColorSelected = d
                editorFragment.show(supportFragmentManager, "ColorSelectFragment")
            }
            23 -> {
                target as ShadowFragment

                // The child fragment manager attaches the colour editor to the shadow fragment
                // rather than to its activity. The editor is seeded with the shadow's current
                // colour.
                val supportFragmentManager = target.childFragmentManager
                val eventListener = target.shadow.getColor()
                val editorFragment: EffectLayer = EffectLayer()
                editorFragment.colorInfo = eventListener
                editorFragment.show(supportFragmentManager, "ColorEditBottomSheetFragment")
            }
            24 -> {
                target as SetDefaultLauncherActivity
                target.finish()
            }
            // Saving starts only when the frame has an image path; with a null path the click does
            // nothing. Otherwise a "Saving" overlay is shown and the render runs on TaskExecutor
            // rather than on the click thread.
            25 -> {
                target as FrameEditActivity
                val path = target.frameView().imagePath
                if (path != null) {
                    target.binding().savingLayout.visibility = View.VISIBLE
                    target.binding().savingText.text = "Saving"

                    val holder = target.frameView()
                    // The callback receives the activity and the same path that was checked above.
                    val d = FrameSaveCallback(target, path, 0)
                    val views: ArrayList<AddImageView> = ArrayList()
                    // Fills views with the frame's AddImageView children, so borders are switched
                    // off on every added image, not just the selected one.
                    FrameContainerView.collectImageViews(views, holder)
                    // hide the edit borders before the frame is rendered to a bitmap
                    for (i in views.indices) {
                        views[i].showBorder = false
                    }
                    // The frame layout is looked up as nullable and passed to BitmapSaveTask as
                    // found.
                    val bk = holder.findViewById<View?>(R.id.image_frame_layout)
                    TaskExecutor.execute(BitmapSaveTask(holder, bk, d, views))
                }
            }
            26 -> {
                target as ToolbarActivity
                target.navigationOnClick()
            }
            else -> {
                // Fallback for every type not matched above.
                target as SeekbarContainerView

                // reset the seek bar to the default value of its property
                val progress = when (target.key) {
                    "horizon_dist" -> 0
                    "vertical_dist" -> 2
                    "scale" -> 100
                    "angle" -> 180
                    "move_x", "move_y", "radius", "position_1", "position_2" -> 50
                    "width" -> 18
                    "opacity" -> 255
                    else -> -1
                }
                // -1 marks keys with no built-in default. For example "scale" sets 100, while an
                // unlisted key leaves the bar untouched.
                if (progress != -1) {
                    target.binding.seekBar.progress = progress
                }

                // A defaultProgress other than -1 is applied second and wins. For example, key
                // "angle" with defaultProgress 90 sets the bar to 180 and then to 90.
                val progress2: Int = target.defaultProgress
                if (progress2 != -1) {
                    target.binding.seekBar.progress = progress2
                }
            }
        }
    }
}
