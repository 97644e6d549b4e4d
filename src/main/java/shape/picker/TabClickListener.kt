/*
 * When the ripple finishes, index 0 moves the owner's pager to page 1 and any other index moves it
 * to page 2.
 */
package shape.picker

import app.theme.ui.RippleCompleteListener
import com.example.search.view.RippleView

class TabClickListener(val owner: LiveWallpaperFragment, val index: Int) : RippleCompleteListener {
   override fun onComplete(view: RippleView) {
      if (this.index == 0) {
         owner.binding.viewPager.currentItem = 1
      } else {
         owner.binding.viewPager.currentItem = 2
      }
   }
}
