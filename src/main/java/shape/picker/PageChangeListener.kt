/*
 * On each page change, selects the indicator dot at the new position and clears the others,
 * reading the dot count from the shared counter.
 */
package shape.picker

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PageChangeListener(
   val dotCount: Ref.IntRef,
   val fragment: ShapePickerFragment
) : ViewPager2.OnPageChangeCallback() {
   override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      for (index in 0..<dotCount.element) {
         (fragment.binding.pageIndicator.getChildAt(index) as ImageView).isSelected = position == index
      }
   }
}
