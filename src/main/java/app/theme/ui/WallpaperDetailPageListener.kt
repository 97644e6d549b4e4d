/*
 * Keeps pageScrollX on the pager activity as the absolute horizontal scroll and treats each page
 * as one screen width: with widthPixels 1080, page 2 and offset 300, it is 2460.
 */
package app.theme.ui

import androidx.viewpager2.widget.ViewPager2

import com.welrovan.theme.store.WallpaperDetailPagerActivity

class WallpaperDetailPageListener(val pagerActivity: WallpaperDetailPagerActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val dm = pagerActivity.dm
        pagerActivity.pageScrollX = position * dm.widthPixels + positionOffsetPixels
    }
}
