/*
 * Handles the theme detail screen's clicks, with kind 0 for like and any other kind for the
 * download button. A like flips the bean's flag and count, stores the flag, and updates the label
 * and icon.
 */
package app.theme.ui

import android.content.Intent
import android.view.View
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity

/** Theme detail clicks: 0 like toggle, else the download button (preview once downloaded, else download). */
class ThemeDetailClickListener(val activity: ThemeDetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bean = activity.dataBean
        if (kind == 0) {
            bean.mIsLike = !bean.mIsLike
            // Example: 10 likes, not liked, gives liked and 11. The next tap gives 10.
            bean.mThemeLike += if (bean.mIsLike) 1 else -1
            // Only the liked flag is stored here. The new count is kept on the bean and shown in
            // the label.
            NetworkUtils.setLiked(activity, bean.mThemeName, bean.mIsLike)
            activity.binding.likeCount.text = bean.mThemeLike.toString()
            activity.binding.likeIcon.setImageResource(if (bean.mIsLike) R.drawable.like_select_icon else R.drawable.like_icon)
        } else if (activity.isThemeDownloaded()) {
            // Passes the whole bean to the preview as the "theme_data" extra.
            activity.startActivity(Intent(activity, ThemePreviewActivity::class.java).putExtra("theme_data", bean))
        } else {
            activity.startDownload()
        }
    }
}
