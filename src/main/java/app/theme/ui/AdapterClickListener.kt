/*
 * Toggles a theme's like from a result card. It writes the new state and count through
 * NetworkUtils, then redraws the card's icon and count.
 */
package app.theme.ui

import android.view.View
import beans.ThemeDataBeans
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding

/** Kind 0: the like button of a search result card. */
class AdapterClickListener(
    val adapter: SearchResultAdapter,
    val kind: Int,
    val data: ThemeDataBeans,
    val binding: ThemeLatestViewItemBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.activityContext
        // The new state is the opposite of the stored one, not of the icon's current look.
        val liked = !NetworkUtils.isLiked(context, data.name)
        // Example: a stored count of 10 and not yet liked gives liked = true and a count of 11. A
        // second tap gives 10 again.
        val count = NetworkUtils.getLikeCount(context, data.likeCount, data.name) + if (liked) 1 else -1
        NetworkUtils.setLiked(context, data.name, liked)
        NetworkUtils.setLikeCount(context, count, data.name)
        binding.likeIcon.isSelected = liked
        binding.likeIcon.setImageResource(if (liked) R.drawable.ic_thumb_up_white_24dp else R.drawable.ic_thumb_up_off_white_24dp)
        binding.likeCountText.text = count.toString()
    }
}
