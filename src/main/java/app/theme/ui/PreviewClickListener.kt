/*
 * Handles three preview-screen buttons by action. Action 0 closes the screen, and action 1 swaps
 * the preview for a shape picker. Any other value removes the theme's folder, its zip and its icon
 * color pack cache, sends an uninstall_theme broadcast, and closes the screen. Everything it
 * touches belongs to the activity it was given.
 */
package app.theme.ui

import android.content.Intent
import android.view.View
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemePreviewActivity
import com.lib.request.ResourceFiles
import shape.picker.ShapePickerFragment
import storage.AppPaths

class PreviewClickListener(val activity: ThemePreviewActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.binding.shapeLayout.setVisibility(View.VISIBLE)
                activity.binding.previewLayout.setVisibility(View.GONE)
                activity.binding.bottomLayout.setVisibility(View.GONE)
                activity.previewFragment = ShapePickerFragment().apply { theme = this@PreviewClickListener.activity.themeUtil }
                // replace removes any fragment already in shape_view before adding the new picker.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.shape_view, activity.previewFragment!!).commit()
            }
            else -> {
                // The loop runs at most once and acts as a guard: if fileRoot is already gone it
                // breaks at once, so nothing is deleted and no broadcast is sent, though the
                // screen still closes.
                while (true) {
                    if (!activity.fileRoot.exists()) {
                        break
                    }
                    // The parent is taken before deleting, since the matching zip is looked for
                    // next to the deleted folder.
                    val file = activity.fileRoot.getParentFile()
                    activity.fileRoot.deleteRecursively()
                    if (file != null) {
                        val files = file.listFiles()
                        if (files != null) {
                            for (f in files) {
                                val old = f.getAbsolutePath()
                                // Paths are compared with %20 turned into spaces, e.g.
                                // Blue%20Sky.zip matches a folder named Blue Sky. Only the first
                                // match is deleted.
                                val path = old.replace("%20", " ")
                                if (path.endsWith(activity.fileRoot.getName() + ".zip", false)) {
                                    f.delete()
                                    break
                                }
                            }
                        }
                    }
                    if (activity.themeUtil.hasIconColorPack && activity.themeUtil.iconColorPack != null && !activity.themeUtil.iconColorPack!!.name.isNullOrEmpty()) {
                        val pkg = activity.themeUtil.iconColorPack?.name ?: ""
                        val cacheFile = ResourceFiles.getResourceFile(activity, "icon_color_adapter_pack", pkg)
                        cacheFile.toString()
                        if (cacheFile.exists()) {
                            AppPaths.deleteFile(cacheFile.getAbsolutePath())
                        }
                    }
                    val intent = Intent("uninstall_theme")
                    intent.setPackage(activity.getPackageName())
                    intent.putExtra("uninstall_pkg", activity.themeBean.mThemeName)
                    intent.putExtra("uninstall_name", activity.themeBean.mThemeName)
                    activity.sendBroadcast(intent)
                    break
                }
                activity.finish()
            }
        }
    }
}
