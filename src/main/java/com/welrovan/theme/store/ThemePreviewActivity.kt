/*
 * Previews a downloaded theme and lets the user apply it, collect it or customise its icons.
 * onCreate reads the theme bean and finds its folder, trying the app's theme path first and a
 * hidden folder on external storage second. It shows a wallpaper from that folder, or a built-in
 * drawable for two package and theme pairs. It then binds the like and collect states, sets up the
 * icon list and loads the folder's icon config into a ThemeEditor, with default shape settings
 * when there is none. Coroutines run in a MainScope through the CoroutineScope implementation. The
 * list loader fills the shared previewCache, and onDestroy empties it.
 */
package com.welrovan.theme.store

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.room.support.CompletionCallback
import app.theme.ui.ApplyThemeClickListener
import app.theme.ui.PreviewAdapter
import app.theme.ui.PreviewClickListener
import app.theme.ui.PreviewListLoader
import app.theme.ui.PreviewRefreshLoader
import com.liblauncher.ToolbarActivity
import com.welrovan.theme.NetworkUtils
import text.Strings
import databinding.PreviewBinding
import beans.ThemeDataBeans
import favorite.FavoriteStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import shape.picker.ShapePickerFragment
import iconpack.IconPackStore
import theming.ThemeEditor
import storage.AppPaths
import iconshape.ShapeNames
import java.io.File
import java.util.ArrayList
import model.ThemeItem

class ThemePreviewActivity: ToolbarActivity(), CoroutineScope {
    /**
     * MainScope dispatches on the main thread. The launch and async calls in this class use it
     * through coroutineContext.
     */
    val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    lateinit var binding: PreviewBinding
    lateinit var themeBean: ThemeDataBeans
    /**
     * Non-null only while a shape picker is attached. onBackPressed requires both this and a
     * visible shapeLayout.
     */
    var previewFragment: ShapePickerFragment? = null
    lateinit var themeUtil: ThemeEditor
    private lateinit var adapter: PreviewAdapter
    /**
     * This may name a folder that does not exist, so every use of it checks exists() first.
     */
    lateinit var fileRoot: File
    lateinit var displayMetrics: DisplayMetrics
    /**
     * Stays null when the folder has no wallpaper file and no built-in drawable applies.
     */
    var wallpaperBitmap: Bitmap? = null

    /**
     * Back first closes an open shape picker, restores the preview and reloads its icons. Only
     * when no picker is shown does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.shapeLayout.visibility == View.VISIBLE && previewFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(previewFragment!!)
            transaction.commit()
            binding.shapeLayout.visibility = View.GONE
            // Clearing the reference makes the next Back leave the screen.
            previewFragment = null
            binding.previewLayout.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            // The refresh loader runs on IO and its completion goes to CompletionCallback.
            async(Dispatchers.IO, block = PreviewRefreshLoader(this, null))
                    .invokeOnCompletion(CompletionCallback(this, 4))
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@ThemePreviewActivity, R.layout.activity_preview)
        // top padding leaves room for the status bar
        binding.container.setPadding(binding.container.left, IconPackStore.getStatusBarHeight(this@ThemePreviewActivity), binding.container.right, binding.container.bottom)
        themeBean = intent.getSerializableExtra("theme_data") as ThemeDataBeans
        fileRoot = File(AppPaths.themePath, themeBean.mThemeName)
        // The external-storage folder is tried only when the app's own theme folder is missing.
        if (!fileRoot.exists()) {
            val eRoot = Environment.getExternalStorageDirectory()
            if (eRoot != null) {
                fileRoot = File(Strings.concat(eRoot.path, "/.ThemePlay/"), themeBean.mThemeName)
            }
        }
        displayMetrics = resources.displayMetrics
        binding.closeButton.setOnClickListener(PreviewClickListener(this@ThemePreviewActivity, 0))
        binding.themeName.text = themeBean.mThemeName
        binding.likeCount.text = themeBean.mThemeLike.toString()
        binding.likeIcon.setImageResource(if (themeBean.mIsLike) R.drawable.like_select_icon else R.drawable.like_icon)
        binding.likeIcon.setOnClickListener(ApplyThemeClickListener(this@ThemePreviewActivity, 0))
        // the collect kept by an earlier visit (ApplyThemeClickListener 0)
        themeBean.mIsCollected = FavoriteStore.isFavorite(this@ThemePreviewActivity, themeBean.mThemeName)
        themeBean.mCollectCount = NetworkUtils.getCollectCount(this@ThemePreviewActivity, themeBean.mCollectCount, themeBean.mThemeName)
        binding.collectIcon.setImageResource(if (themeBean.mIsCollected) R.drawable.collect_on else R.drawable.collect_off)
        binding.collectCountText.text = themeBean.mCollectCount.toString()
        // The icon pack button is hidden when icon packs are unsupported, or when the app runs
        // under one specific package name.
        if (!IconPackStore.isSupported || TextUtils.equals(packageName, "launcher.novel.launcher.app.v2")) {
            binding.iconPackButton.visibility = View.GONE
        }
        binding.iconPackButton.setOnClickListener(PreviewClickListener(this@ThemePreviewActivity, 1))
        binding.applyButton.setOnClickListener(ApplyThemeClickListener(this@ThemePreviewActivity, 1))
        binding.customizeButton.setOnClickListener(PreviewClickListener(this@ThemePreviewActivity, 2))

        if (fileRoot.exists()) {
            // The .jpg wallpaper is preferred. The .png is tried only when the .jpg is missing.
            var bgFile = File(fileRoot, "wallpaper.jpg")
            if (!bgFile.exists()) {
                bgFile = File(fileRoot, "wallpaper.png")
            }
            if (bgFile.exists()) {
                wallpaperBitmap = BitmapFactory.decodeFile(bgFile.path)
                binding.wallpaper.setImageBitmap(wallpaperBitmap)
            }
        }
        if (("com.lover.launcher" == packageName
                        && Strings.concat(packageName, ".androidL") == themeBean.mThemePackageName)
                || ("com.welrovan.os14.launcher" == packageName
                        && Strings.concat(packageName, ".ios") == themeBean.mThemePackageName)) {
            val resID = resources.getIdentifier("wallpaper_internal_1", "drawable", packageName)
            // getIdentifier returns 0 when no drawable has that name. The bitmap then keeps any
            // file-loaded value, or stays null, and the next line clears the image.
            if (resID > 0) {
                wallpaperBitmap = BitmapFactory.decodeResource(resources, resID)
            }
            binding.wallpaper.setImageBitmap(wallpaperBitmap)
        }
        adapter = PreviewAdapter(this@ThemePreviewActivity, this@ThemePreviewActivity)
        binding.iconList.adapter = adapter
        binding.iconList.layoutManager = adapter.layoutManager
        binding.iconList.addItemDecoration(adapter.itemDecoration)
        themeUtil = ThemeEditor(this@ThemePreviewActivity, true)
        // iconRect belongs to the class, not the instance, so it is emptied before this theme's
        // config is loaded.
        ThemeEditor.iconRect.setEmpty()
        themeBean.mHasIconConfig = themeUtil.loadIconConfig(fileRoot)
        // Without an icon config, the preview falls back to scale 1, shape index 0 and the default
        // shape.
        if (!themeBean.mHasIconConfig) {
            themeUtil.scale = 1.0f
            themeUtil.shapeIndex = 0
            themeUtil.useShape = true
            themeUtil.shapeFlags[0] = false
            themeUtil.setShape(ShapeNames.defaultShape)
        }
        // previewCache is shared by all instances. The list loader runs only while fewer than 12
        // are cached, and onDestroy empties the cache.
        if (previewCache.size < 12) {
            launch(Dispatchers.IO, block = PreviewListLoader(this, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Emptying the shared cache means the next preview screen runs the list loader again.
        previewCache.clear()
    }

    override fun setupWindowInsets(glueLayout: View?, enableBottomPadding: Boolean) {
        // The container is registered before calling super so that super's inset handling includes
        // it.
        this.getTopMarginViews().add(binding.container)
        super.setupWindowInsets(glueLayout, enableBottomPadding)
    }

    companion object {
        @JvmField
        val previewCache = ArrayList<ThemeItem>()
    }
}
