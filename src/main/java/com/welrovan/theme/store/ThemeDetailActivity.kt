/*
 * Shows one store theme's details from the serialized bean passed in the intent under
 * "theme_data". onCreate binds the name, size and like count, then sets up two lists: a
 * horizontal, one-page-at-a-time preview list that carries a header behavior, and a recommendation
 * list that a coroutine fills. The download button's label depends on isThemeDownloaded, which
 * looks for the theme's folder on disk. startDownload and isThemeDownloaded both read dataBean, so
 * they work only after onCreate has set it.
 */
package com.welrovan.theme.store

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.room.BoundCallback
import com.welrovan.theme.store.view.ThemeDetailHeaderBehavior
import com.liblauncher.ToolbarActivity
import text.Strings
import net.NetworkChecker
import databinding.DetailBinding
import app.tasks.ClickDispatcher
import app.theme.ui.DetailAdapter
import app.theme.ui.DownloadTask
import app.theme.ui.ThemeDetailClickListener
import app.theme.ui.ThemeDetailLoader
import app.theme.ui.ThumbnailAdapter
import java.io.File
import java.util.ArrayList
import beans.ThemeDataBeans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThemeDetailActivity: ToolbarActivity() {
    /**
     * Assigned in onCreate by DataBindingUtil; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding
    /**
     * The cast in onCreate throws if the "theme_data" extra is missing or is of another type.
     */
    lateinit var dataBean: ThemeDataBeans
    val items = ArrayList<Any>()
    /**
     * Pixel spacing; getDimension returns a float, which onCreate truncates, so 10.5 becomes 10.
     */
    var itemSpacing = 0

    /**
     * With no network it shows a long toast and returns before any task is made.
     */
    fun startDownload() {
        if (!NetworkChecker.isAvailable()) {
            Toast.makeText(this, R.string.about_desc_button_tw, Toast.LENGTH_LONG).show()
            return
        }
        val downloadTask = DownloadTask(this, dataBean.mZipUrl, dataBean.mImgFilePath, this)
        // THREAD_POOL_EXECUTOR lets the download run alongside other AsyncTasks instead of waiting
        // on the default serial queue.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The path and the name are joined with no separator added, so the stored path needs its
     * trailing slash: "/themes/" plus "Ocean" gives "/themes/Ocean".
     */
    fun isThemeDownloaded(): Boolean {
        val fileRoot = File(Strings.concat(dataBean.mImgFilePath, dataBean.mThemeName))
        return fileRoot.exists()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemSpacing = resources.getDimension(R.dimen.card_5_padding).toInt()
        intent.getBooleanExtra("back_to_store", false)
        dataBean = intent.getSerializableExtra("theme_data") as ThemeDataBeans
        binding = DataBindingUtil.setContentView(this@ThemeDetailActivity, R.layout.detail)
        val thumbnailAdapter = ThumbnailAdapter(this, this)
        binding.previewList.adapter = thumbnailAdapter
        binding.previewList.layoutManager = LinearLayoutManager(this@ThemeDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        val thumbnailParams: ViewGroup.LayoutParams = binding.previewList.layoutParams
        // Copying the existing params keeps the list's size and margins, so only the behavior
        // changes.
        val newParams: CoordinatorLayout.LayoutParams = CoordinatorLayout.LayoutParams(thumbnailParams)
        newParams.behavior = ThemeDetailHeaderBehavior(this@ThemeDetailActivity, null)
        // The behavior takes effect only once the new params are set back on the view.
        binding.previewList.layoutParams = newParams
        PagerSnapHelper().attachToRecyclerView(binding.previewList)
        binding.previewList.addItemDecoration(thumbnailAdapter.decoration)
        findViewById<View>(R.id.detailBack).setOnClickListener(ClickDispatcher(this, 26))
        binding.themeName.text = dataBean.mThemeName
        // The size is a Double, so 12.5 is shown as "12.5M".
        binding.themeSize.text = dataBean.mZipSize.toString() + "M"
        binding.likeCount.text = dataBean.mThemeLike.toString()
        binding.likeIcon.setImageResource(if (dataBean.mIsLike) R.drawable.like_select_icon else R.drawable.like_icon)
        binding.likeIcon.setOnClickListener(ThemeDetailClickListener(this, 0))
        val detailAdapter = DetailAdapter(this, this)
        binding.recommendList.adapter = detailAdapter
        binding.recommendList.addItemDecoration(detailAdapter.itemDecoration)
        binding.recommendList.layoutManager = detailAdapter.layoutManager
        // Recommendations load on the IO dispatcher, cancelled when the screen is destroyed. The
        // completion handler receives the detail adapter.
        lifecycleScope.async(Dispatchers.IO, block = ThemeDetailLoader(this, null))
                .invokeOnCompletion { BoundCallback(detailAdapter, 7).invoke(it) }
        // keep the preview list below the collapsing header
        val topPadding = resources.getDimensionPixelOffset(R.dimen.detail_top_padding) +
                resources.getDimensionPixelOffset(R.dimen.thumbnail_item_size_v) +
                resources.getDimensionPixelOffset(R.dimen.thumbnail_margin_top)
        // The offset is added to the current top padding rather than replacing it.
        binding.previewList.setPadding(binding.previewList.paddingLeft, binding.previewList.paddingTop + topPadding, binding.previewList.paddingRight, binding.previewList.paddingBottom)
        // A theme already on disk starts out labelled as ready to apply.
        if (isThemeDownloaded()) {
            binding.downloadButton.currentText = resources.getString(R.string.apply_theme)
            binding.downloadButton.invalidate()
        }
        // This label is set whether or not the theme is on disk.
        binding.downloadButton.completeText = resources.getString(R.string.apply_theme)
        binding.downloadButton.invalidate()
        binding.downloadButton.setOnClickListener(ThemeDetailClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
