/*
 * A tab view that lists the store's "Latest" themes in a two-column staggered grid. loadThemes
 * reads the theme config JSON, parses it with parseThemes, numbers the beans, keeps the Latest
 * ones and sorts them in place. onStart builds an adapter over that same list object. onResume
 * reloads the list every time. When the list is empty and no loading dialog has been made yet, it
 * also shows a spinner and queues a retry at 5 s and a second task at 10 s on the view's handler.
 * onCreate has to run before onStart, because it sets recyclerView. onStart has to run before
 * onResume, because onStart's loadThemes creates themeList, which onResume reads with !!.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.tasks.TaskRunnable
import app.theme.ui.ThemeComparator
import app.theme.ui.ThemeLatestAdapter
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.store.config.ThemeConfigService
import beans.ThemeDataBeans
import org.json.JSONObject
import sort.SortComparator
import collection.ListUtils
import dialog.LoadingDialog
import storage.AppPaths
import java.io.File
import java.util.ArrayList
import java.util.Collections

open class ThemeLatestView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
): TabView(context, attrs, defStyleAttr) {
    /**
     * onStart releases the old adapter before replacing it.
     */
    var adapter: ThemeLatestAdapter? = null
    /**
     * The adapter gets this exact list object. loadThemes and sortThemes clear and refill it in
     * place, so notifyDataSetChanged is enough for the grid to see the new contents.
     */
    var themeList: ArrayList<ThemeDataBeans>? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Starts true so that the first onStart builds the grid. onDestroy sets it to false.
     */
    var needsRefresh = true
    /**
     * Never reset, so positions keep rising across loads: a first load of 3 themes numbers them 0
     * to 2, and the next load numbers them 3 to 5.
     */
    var itemIndex = 0
    /**
     * Throws ClassCastException if the view is inflated with a context that is not an Activity.
     */
    val activity: Activity = context as Activity
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    val handler = Handler()

    init {
        // Attaching to this view makes the inflated layout its child.
        LayoutInflater.from(activity).inflate(R.layout.theme_latest_view, this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        recyclerView = findViewById(R.id.pinnedHeaderListView)
    }

    override fun onDestroy() {
        // The loading dialog and the pending reload and timeout go with the screen.
        loadingDialog?.dismiss()
        // A null token removes every pending callback and message, including the 5 s retry.
        handler.removeCallbacksAndMessages(null)
        needsRefresh = false
        themeList?.clear()
        adapter?.release()
    }

    override fun onStart() {
        if (needsRefresh) {
            // Loading first guarantees that themeList is non-null for the !! on the next line.
            loadThemes()
            adapter?.release()
            val newAdapter = ThemeLatestAdapter(activity, themeList!!)
            newAdapter.isLatest = true
            adapter = newAdapter
            val mgr = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // GAP_HANDLING_NONE stops the layout manager from shifting items between the two
            // columns after scrolling.
            mgr.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = mgr
            recyclerView.addItemDecoration(newAdapter.itemDecoration)
            recyclerView.adapter = newAdapter
            needsRefresh = false
        }
    }

    override fun onStop() {}

    override fun onResume() {
        // A dialog is shown only when none has been made yet and nothing has loaded.
        if (loadingDialog == null && themeList!!.size == 0) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Network is not available, please check", Toast.LENGTH_SHORT).show()
            } else {
                loadingDialog = LoadingDialog(activity)
                loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                loadingDialog!!.setCancelable(true)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                loadingDialog!!.show()
                // Retries the load after 5 s while the spinner is up.
                handler.postDelayed({ loadThemes() }, 5000)
                // Still nothing after 10 s: the dialog goes and the user is told it timed out.
                handler.postDelayed(TaskRunnable(this, 18), 10000)
            }
        }
        // Runs on every resume, even when the list is already filled.
        loadThemes()
        adapter?.notifyDataSetChanged()
    }

    /**
     * The list is emptied first, so a missing config or a parse error leaves it empty. Exceptions
     * from the config service are swallowed, so the content stays null and nothing is added.
     */
    fun loadThemes() {
        if (themeList != null) {
            themeList!!.clear()
        } else {
            themeList = ArrayList()
        }
        var content: String? = null
        try {
            content = ThemeConfigService.loadConfig()
        } catch (ignored: Exception) {
        }
        if (content != null) {
            // The spinner goes away once any content has arrived, even if parsing it fails
            // afterwards.
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            try {
                // Beans are added only after the parse finishes, so a throw here adds none of
                // them.
                val newThemes = parseThemes(activity, content)
                for (bean in newThemes) {
                    bean.mPosition = itemIndex
                    itemIndex++
                }
                for (t in newThemes) {
                    // This checks mCategoryName, the first category_name entry, ignoring case, so
                    // "latest" matches too.
                    if (t.mCategoryName.equals("Latest", ignoreCase = true)) {
                        themeList!!.add(t)
                    }
                }
                sortThemes()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The sort rule is read from the "theme_latest_sort" preference: 0 puts favourites first, 1
     * shuffles and 2 uses ThemeComparator. Any other value leaves the order as loaded.
     */
    fun sortThemes() {
        if (ListUtils.hasItems(themeList)) {
            val themes = themeList!!
            val sortRule = activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 0)
            if (sortRule == 0) {
                // themes matching a favourite tag go first, in random order
                val newList = ArrayList<ThemeDataBeans>()
                // The loop walks backwards so that removing the current bean does not shift the
                // indices still to be visited.
                for (i in themes.size - 1 downTo 0) {
                    val bean = themes[i]
                    for (importantTag in KKStoreTabHostActivity.favoriteTags) {
                        // A bean that matches several favourite tags is moved only once. With tags
                        // [a, b], a bean tagged with both ends up in newList a single time.
                        if (!newList.contains(bean)) {
                            if (bean.mTagCategories.contains(importantTag)) {
                                newList.add(bean)
                                themes.remove(bean)
                            } else if (bean.mCategoryNames.contains(importantTag)) {
                                newList.add(bean)
                                themes.remove(bean)
                            }
                        }
                    }
                }
                Collections.shuffle(newList)
                Collections.sort(themes, SortComparator(5))
                // The shuffled favourites come first, then the remaining themes in SortComparator
                // order.
                newList.addAll(themes)
                themes.clear()
                // The result is copied back into the same list object so the adapter's reference
                // stays valid.
                themes.addAll(newList)
            } else if (sortRule == 1) {
                Collections.shuffle(themes)
            } else if (sortRule == 2) {
                Collections.sort(themes, ThemeComparator(1))
            }
        }
        // Called even when the list is empty, so the grid clears.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The sort the latest themes were last listed in. */
        @JvmField
        var sortType = 0

        /**
         * The store catalogue's themes (theme config JSON), each as a bean: the same for every
         * reader (this tab, search, feeds, detail). A missing category_name throws.
         */
        @JvmStatic
        fun parseThemes(context: Context, content: String): ArrayList<ThemeDataBeans> {
            val newThemes = ArrayList<ThemeDataBeans>()
            val jsonArray = JSONObject(content).getJSONArray("themes")
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val bean = ThemeDataBeans()
                // These lists belong to the bean and are filled in place rather than replaced.
                val tagCategories = bean.mTagCategories
                val categoryNames = bean.mCategoryNames
                val previews = bean.mPreviewUrls
                val tallPreviews = bean.mTallPreviewUrls
                bean.mThemeName = jsonObject.optString("theme_name")
                bean.name = bean.mThemeName
                // Every bean gets the same local theme root.
                bean.mImgFilePath = AppPaths.themePath
                bean.mThemeId = jsonObject.optInt("theme_id")
                bean.mThemeLike = jsonObject.optInt("theme_like")
                // optDouble gives NaN when "zip_size" is absent.
                bean.mZipSize = jsonObject.optDouble("zip_size")
                // optInt defaults to 0, so a missing "prime_tag" means not prime.
                bean.mIsPrime = jsonObject.optInt("prime_tag") == 1
                // For one specific host package, every theme is marked prime.
                if ("com.welrovan.os.launcher" == context.packageName) {
                    bean.mIsPrime = true
                }
                previews.clear()
                var jArray = jsonObject.optJSONArray("theme_preview")
                if (jArray != null) {
                    for (index in 0 until jArray.length()) {
                        // The listed characters stay as they are and everything else is
                        // percent-encoded, so "a b.png" becomes "a%20b.png".
                        previews.add(Uri.encode(jArray.getString(index), "-![.:/,%?&=]"))
                    }
                }
                jArray = jsonObject.optJSONArray("theme_preview_9-19")
                // Tall previews are replaced only when the array exists and is non-empty.
                if (jArray != null && jArray.length() > 0) {
                    tallPreviews.clear()
                    for (index in 0 until jArray.length()) {
                        tallPreviews.add(Uri.encode(jArray.getString(index), "-![.:/,%?&=]"))
                    }
                }
                // The tall preview is preferred for the main preview URL. If neither list has
                // items, mPreviewUrl keeps the bean's own value.
                if (ListUtils.hasItems(tallPreviews)) {
                    bean.mPreviewUrl = tallPreviews[0]
                } else if (ListUtils.hasItems(previews)) {
                    bean.mPreviewUrl = previews[0]
                }
                bean.previewUrl = bean.mPreviewUrl
                bean.likeCount = bean.mThemeLike
                categoryNames.clear()
                // A missing array, or an empty one at categoryNames[0], throws to the caller.
                // That ends the whole parse, so no theme is listed for this load.
                jArray = jsonObject.getJSONArray("category_name")
                for (index in 0 until jArray.length()) {
                    categoryNames.add(jArray.getString(index))
                }
                if (categoryNames != null) {
                    bean.mCategoryName = categoryNames[0]
                }
                tagCategories.clear()
                // Like category_name, a missing "tag_category" array throws and ends the whole
                // parse.
                jArray = jsonObject.getJSONArray("tag_category")
                for (index in 0 until jArray.length()) {
                    tagCategories.add(jArray.getString(index))
                }
                bean.mZipUrl = Uri.encode(jsonObject.optString("zip_url"), "-![.:/,%?&=]")
                bean.mIsOnline = true
                bean.mThemePackageName = "com.welrovan.theme." + bean.mThemeName
                // Stripping the prefix just added leaves the theme name, so "Ocean" is looked up
                // as the theme root plus "Ocean".
                val pkg = bean.mThemePackageName.substring("com.welrovan.theme.".length)
                val root = File(bean.mImgFilePath + pkg)
                if (root.exists()) {
                    bean.mIsDownloaded = true
                }
                newThemes.add(bean)
            }
            return newThemes
        }
    }
}
