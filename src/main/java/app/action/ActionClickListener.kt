/*
 * Routes a click on a list item to one of four actions chosen by kind, with position naming the
 * clicked item and payload carrying the adapter or holder that action needs. Kind 0 picks an icon
 * stroke style and color, kind 1 launches a recent app, kind 2 forwards the click to an item
 * listener, and any other kind opens an image picker for a frame slot. The payload must have the
 * type its kind expects, or the cast at the start of that branch throws.
 */
package app.action

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.frame.FrameHolder
import app.iconpack.IconPackHelper
import app.launcher.drawer.RecentAppItem
import app.launcher.drawer.RecentAppAdapter
import app.launcher.drawer.RecentAppsWidget
import app.list.ItemClickHolder
import com.android.customization.model.shape.IconShapeOption
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.os14.launcher.LauncherSetting
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import java.util.Objects

class ActionClickListener(
    val position: Int,
    val kind: Int,
    val payload: Any,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val adapter = payload as StrokeAdapter
                val helper = IconPackHelper.getInstance(adapter.context)
                // The pick is ignored unless the icon pack helper is enabled or the model offers
                // shape options other than a single one titled "Default". For example, with the
                // helper disabled, an empty list or exactly [Default] returns here.
                if (!(helper.isEnabled() || adapter.model.shapeOptions.size != 0 &&
                    (adapter.model.shapeOptions.size != 1 || "Default" != (adapter.model.shapeOptions[0] as IconShapeOption).title))) return
                val model = adapter.model
                // Each pick first resets the option to a plain stroke with auto-fit off, so the
                // branches below only set what differs. The adapter is refreshed before the color
                // is chosen.
                model.strokeIndex = position
                val setting = model.strokeOption
                setting.strokeShape = true
                setting.autoFitColor = false
                adapter.notifyDataSetChanged()
                // Both branches offer the same choices in different orders. Here auto-fit is slot
                // 1 and the fixed colors are slots 2 to 6, while the other order puts the colors
                // at 1 to 5 and auto-fit at 6. Slot 0 clears the color and turns the stroke off in
                // both.
                if ("com.newdroid.launcher" == adapter.context.packageName) {
                    when (position) {
                        0 -> { model.strokeOption.strokeColor = 0; model.strokeOption.strokeShape = false }
                        1 -> model.strokeOption.autoFitColor = true
                        2 -> model.strokeOption.strokeColor = -1996488705
                        3 -> model.strokeOption.strokeColor = -1
                        4 -> model.strokeOption.strokeColor = -15494146
                        5 -> model.strokeOption.strokeColor = -6233050
                        6 -> model.strokeOption.strokeColor = -1027922
                        7 -> {
                            model.strokeOption.strokeColor = -1
                            // Slot 7 shows a color picker and returns without applying the stroke
                            // here; the listener handed to the picker receives the chosen color.
                            val picker = ColorPickerPreference(adapter.context)
                            picker.setOnPreferenceChangeListener(StrokeColorListener(this))
                            picker.showPickerDialog()
                            return
                        }
                    }
                } else {
                    when (position) {
                        0 -> { model.strokeOption.strokeColor = 0; model.strokeOption.strokeShape = false }
                        1 -> model.strokeOption.strokeColor = -1996488705
                        2 -> model.strokeOption.strokeColor = -1
                        3 -> model.strokeOption.strokeColor = -15494146
                        4 -> model.strokeOption.strokeColor = -6233050
                        5 -> model.strokeOption.strokeColor = -1027922
                        6 -> model.strokeOption.autoFitColor = true
                        7 -> {
                            model.strokeOption.strokeColor = -1
                            val picker = ColorPickerPreference(adapter.context)
                            picker.setOnPreferenceChangeListener(StrokeColorChangeListener(0, this))
                            picker.showPickerDialog()
                            return
                        }
                    }
                }
                // Positions above 7 match no branch and reach this call with only the reset values
                // set.
                StrokeModel.applyStroke(model)
            }
            1 -> {
                val adapter = payload as RecentAppAdapter
                try {
                    // A bad position or item type throws inside this try and ends in the printed
                    // stack trace below, so it does not escape the click.
                    val recentApp = adapter.items[position] as RecentAppItem
                    val intent = recentApp.info.intent
                    val pkgName = recentApp.component
                    val logLevel = RecentAppsWidget.logLevel
                    Objects.toString(intent)
                    // Items whose component string equals a fixed package name are routed by the
                    // text of their intent. "launcher_setting" is tested before "theme", so an
                    // intent whose text holds both opens the settings.
                    if (TextUtils.equals(pkgName, "com.welrovan.os14.launcher") && intent != null) {
                        val intentStr = intent.toString()
                        if (intentStr.contains("launcher_setting")) {
                            LauncherSetting.startLauncherSetting(adapter.context)
                            return
                        }
                        if (intentStr.contains("theme")) {
                            KKStoreTabHostActivity.openStore(adapter.context, null, 0, false)
                            return
                        }
                    }
                    // A direct launch of the item's intent comes first; a null intent or a failing
                    // start falls through to the component-based launch below.
                    try {
                        val launchIntent = (adapter.items[position] as RecentAppItem).info.intent
                        if (launchIntent != null) {
                            adapter.context.startActivity(launchIntent)
                            return
                        }
                    } catch (e: Exception) {}
                    // The component string is parsed as a flattened ComponentName, and nothing is
                    // launched when parsing gives null. The restart intent is pinned to the
                    // component's package before it starts.
                    val component = ComponentName.unflattenFromString(pkgName)
                    if (component != null) {
                        val launchIntent = Intent.makeRestartActivityTask(component)
                        if (launchIntent != null) {
                            try {
                                launchIntent.setPackage(launchIntent.component?.packageName)
                                adapter.context.startActivity(launchIntent)
                            } catch (e: Exception) {}
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            2 -> {
                val holder = payload as ItemClickHolder
                // The listener gets no parent or view and an id of 0, only the position.
                holder.onItemClickListener?.onItemClick(null, null, position, 0L)
            }
            else -> {
                val holder = payload as FrameHolder
                val intent = Intent(holder.context, ImageSelectorActivity::class.java)
                intent.putExtra("type_frame", "Frame14")
                intent.putExtra("theme_frame", holder.theme)
                intent.putExtra("which_photo", holder.whichPhoto)
                // The slot's crop entry is reset to Uri.EMPTY before the picker opens, and the
                // position doubles as the request code below.
                holder.frameView.frame_item_crop.put(position, Uri.EMPTY)
                val context = holder.context
                // The picker opens only from FrameEditActivity, which gets the pick for this slot
                // (the request code) under "select_result".
                if (context is FrameEditActivity) {
                    context.startActivityForResult(intent, position)
                }
            }
        }
    }
}
