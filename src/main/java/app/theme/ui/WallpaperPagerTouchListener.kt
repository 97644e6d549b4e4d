/*
 * Watches touches on a view of the wallpaper pager screen and posts a delayed message to the
 * activity's handler on qualifying moves that have vertical motion. startX and startY hold the
 * ACTION_DOWN position and go back to zero on ACTION_UP. Every call starts a fake drag on the view
 * pager if none is running. The listener returns false, so the touch is never consumed and the
 * view's own handling continues.
 */
package app.theme.ui

import android.os.Message
import android.view.MotionEvent
import android.view.View

import com.welrovan.theme.store.WallpaperDetailPagerActivity

class WallpaperPagerTouchListener(val pagerActivity: WallpaperDetailPagerActivity) :
    View.OnTouchListener {

    var startY = 0f
    var startX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val viewPager = pagerActivity.binding().viewPager
        if (!viewPager.isFakeDragging) {
            pagerActivity.binding().viewPager.beginFakeDrag()
        }
        val action = event.action
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    val dX = event.x - startX
                    val dy = event.y - startY
                    val distance = Math.sqrt((dy * dy + dX * dX).toDouble())
                    if (distance >= 0.0) {
                        val canScroll =
                            pagerActivity.binding().thumbnailList.canScrollHorizontally(-1) &&
                                pagerActivity.binding().thumbnailList.canScrollHorizontally(1)
                        val isHorizontal = !canScroll
                        // The list is at one of its ends and can still scroll towards dX.
                        if (dy != 0f && isHorizontal &&
                            pagerActivity.binding().thumbnailList.canScrollHorizontally(dX.toInt())
                        ) {
                            val handler = pagerActivity.handler
                            val msg = Message.obtain(handler)
                            msg.what = 1000
                            msg.obj = 1
                            // Pending 1000 messages are removed first, so a burst of qualifying
                            // moves yields a single message 100 ms after the last one.
                            handler.removeMessages(1000)
                            handler.sendMessageDelayed(msg, 100L)
                        }
                    }
                }
            } else {
                startX = 0f
                startY = 0f
            }
        } else {
            startX = event.x
            startY = event.y
        }
        return false
    }
}
