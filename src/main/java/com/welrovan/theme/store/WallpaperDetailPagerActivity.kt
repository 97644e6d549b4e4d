/*
 * Pages through the wallpapers parsed from FavoriteStore's cached JSON, with a horizontal strip of
 * their names below. Each bound page view is remembered by position in pages. download and open
 * act on the view for the current item and do nothing while it is unbound. Touches on the strip go
 * to WallpaperPagerTouchListener, and message 1000 on handler ends a fake drag that is still
 * running.
 */
package com.welrovan.theme.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.theme.ui.WallpaperDetailPageListener
import app.theme.ui.WallpaperPagerTouchListener
import app.theme.ui.WallpaperPreviewSaver
import app.theme.ui.applyDrawableJob
import beans.WallpaperInfo
import com.lib.request.DownloadCallback
import com.lib.request.Request
import com.liveeffectlib.views.DownloadProgressButton
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.view.NameAdapter
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import favorite.FavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * A store wallpaper full screen, paged among the store's wallpapers, with their names as thumbnails and
 * a sheet that downloads the shown one into the wallpaper folder, or keeps it there and opens the set
 * screen or the cropper on it.
 */
class WallpaperDetailPagerActivity : ComponentActivity() {
    class Binding(val viewPager: ViewPager2, val thumbnailList: RecyclerView)

    private lateinit var binding: Binding
    /**
     * The list is read once, when the activity is constructed; with no cached JSON it is empty,
     * and so is the pager.
     */
    private val wallpapers = FavoriteStore.readCachedJson()?.let(FavoriteStore::parseWallpapers) ?: emptyList()
    private val pages = HashMap<Int, WallpaperPreviewItemView>()
    var pageScrollX = 0
    val dm: DisplayMetrics
        get() = resources.displayMetrics

    /** Message 1000 ends a fake drag that a touch on the thumbnails began. */
    val handler = Handler(Looper.getMainLooper()) {
        if (it.what == 1000 && binding.viewPager.isFakeDragging) binding.viewPager.endFakeDrag()
        true
    }

    fun binding() = binding

    fun wallpaperList() = wallpapers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_detail_pager)
        binding = Binding(findViewById(R.id.detail_pager), findViewById(R.id.detail_thumbnails))
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = wallpapers.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(WallpaperPreviewItemView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each bound view is stored under its position, so download and open can find the
                // view that shows the current wallpaper.
                pages[position] = (holder.itemView as WallpaperPreviewItemView).also { it.bind(wallpapers[position], this@WallpaperDetailPagerActivity) }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(WallpaperDetailPageListener(this))
        val shown = intent.getSerializableExtra("wallpaper_info") as WallpaperInfo?
        binding.viewPager.setCurrentItem(wallpapers.indexOfFirst { it.id == shown?.id }.coerceAtLeast(0), false)
        binding.thumbnailList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.thumbnailList.adapter = NameAdapter({ wallpapers.map { it.name } }) {
            // ViewPager2 throws if its current item is set during a fake drag, so any drag begun
            // from the strip is ended before jumping to the tapped name's page.
            if (binding.viewPager.isFakeDragging) binding.viewPager.endFakeDrag()
            binding.viewPager.currentItem = it
        }
        binding.thumbnailList.setOnTouchListener(WallpaperPagerTouchListener(this))
        val download = findViewById<DownloadProgressButton>(R.id.detail_download)
        download.completeText = getString(R.string.wallpaper_downloaded)
        download.setOnClickListener { download(download) }
        findViewById<View>(R.id.detail_set).setOnClickListener { open(WallpaperSetActivity::class.java) }
        findViewById<View>(R.id.detail_crop).setOnClickListener { open(WallpaperCropperActivity::class.java) }
    }

    /** Downloads the shown wallpaper's picture, shows it, and keeps it in the wallpaper folder. */
    private fun download(button: DownloadProgressButton) {
        // The index is read once, so the callbacks below act on the page that was current at the
        // click, even if the user swipes in the meantime.
        val index = binding.viewPager.currentItem
        val page = pages[index] ?: return
        val info = wallpapers[index]
        // The file is written to the cache folder under the wallpaper's path. On success the
        // button goes to state 3; on failure it returns to state 0.
        Request.download(this, info.wallpaperUri, File(cacheDir, info.path), object : DownloadCallback {
            override fun onSuccess(file: File) {
                page.show(file)
                button.state = 3
                // The job runs on the IO dispatcher in this activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) { applyDrawableJob(page.image.drawable, index) }
            }

            override fun onFailure(e: Exception) {
                button.state = 0
            }
        }, app.theme.ui.DownloadCallback(this, button, page))
    }

    /** Keeps the shown picture in the wallpaper folder and opens screen on that file. */
    private fun open(screen: Class<*>) {
        val page = pages[binding.viewPager.currentItem] ?: return
        val drawable = page.image.drawable ?: return
        WallpaperPreviewSaver(drawable, page).apply()
        // page.wallpaper!! throws when the page holds no wallpaper. The started screen gets a file
        // URI that WallpaperSetActivity.wallpaperFile builds from the wallpaper's URI.
        startActivity(Intent(this, screen).setData(Uri.fromFile(WallpaperSetActivity.wallpaperFile(page.wallpaper!!.wallpaperUri))))
    }
}
