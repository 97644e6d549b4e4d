/*
 * Handles taps in the mine wallpaper list, and action picks the behaviour: 1 opens an image
 * picker, 2 opens a chooser of apps for ACTION_SET_WALLPAPER, and any other value opens
 * WallpaperSetActivity for the tapped item. The document pickers and the set screen are started
 * from mineView.activity with request code 1.
 */
package app.theme.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.welrovan.theme.R
import com.welrovan.theme.store.SimpleStoreActivity
import com.welrovan.theme.store.WallpaperSetActivity

import java.io.File

class MineWallpaperClickListener(
    val owner: MineWallpaperAdapter,
    val action: Int,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val mineView = owner.mineView
        when {
            action == 1 -> {
                if (mineView.context is SimpleStoreActivity) {
                    // Inside SimpleStoreActivity, its photo-picker launcher is used and limited to
                    // images. The launcher must be non-null, or !! throws.
                    val pickLauncher = (mineView.context as SimpleStoreActivity).pickImageLauncher
                    pickLauncher!!.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                } else {
                    // When Build.BRAND equals the literal compared here, ACTION_GET_CONTENT is
                    // used instead of ACTION_OPEN_DOCUMENT. Both allow several images to be
                    // chosen.
                    if (!TextUtils.equals("Xiaomi", Build.BRAND)) {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        mineView.activity.startActivityForResult(intent, 1)
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        mineView.activity.startActivityForResult(intent, 1)
                    }
                }
            }
            action == 2 -> {
                val chooser = Intent.createChooser(
                    Intent(Intent.ACTION_SET_WALLPAPER),
                    mineView.resources.getString(R.string.select_wallpaper)
                )
                // Any failure to start the chooser is swallowed, so a tap that launches nothing
                // does not crash.
                try {
                    mineView.activity.startActivity(chooser)
                } catch (_: Exception) {
                }
            }
            else -> {
                // The item index is position minus 2, so position 2 reads items[0]. Only items of
                // type normal respond.
                val info = mineView.items[position - 2]
                if (info.type == "normal") {
                    val intent = Intent(mineView.context, WallpaperSetActivity::class.java)
                    // Every thumb/ segment is dropped and every .png becomes .jpg, so
                    // /w/thumb/a.png opens /w/a.jpg.
                    val m_path = info.path.replace("thumb/", "").replace(".png", ".jpg")
                    intent.data = Uri.fromFile(File(m_path))
                    mineView.activity.startActivityForResult(intent, 1)
                }
            }
        }
    }
}
