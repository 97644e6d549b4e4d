/*
 * Runs one of five message handlers on a Handler, chosen by kind at construction, with target cast
 * to the screen or view that handler drives. Senders post messages whose what code selects the
 * step. Codes cover showing, hiding and removing a floating toast; refreshing an image selection
 * count or scrolling to its last item; the result of a feedback send or a history load; video
 * progress ticks; and a weather result or error. All of these view changes happen on the thread
 * whose looper the handler was bound to.
 */
package app.tasks

import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import app.dispatch.AnimatorListenerDispatch
import app.receivers.ToastHelper
import com.example.feedback_client.MainActivity
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.os14.notificationtoolbar.CleanToastView
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity
import java.text.SimpleDateFormat
import java.util.Date
import weather.WeatherInfo
import message.FeedbackMessage
import storage.AppPaths

/**
 * The no-argument Handler constructor binds to the looper of the constructing thread, so the
 * instance must be created on a thread that has one, normally the main thread.
 */
class MessageDispatchHandler(
    val target: KeyEvent.Callback,
    val kind: Int
) : Handler() {

    override fun handleMessage(msg: Message) {
        when (kind) {

            0 -> {
                super.handleMessage(msg)
                val view = target as CleanToastView
                // what 1 shows the toast with its animator, 2 starts the hide animation, and 3
                // detaches the view from the window.
                when (msg.what) {
                    1 -> {
                        view.iconView.visibility = View.VISIBLE
                        view.messageView.visibility = View.VISIBLE
                        view.titleView.visibility = View.VISIBLE
                        view.showAnimator.start()
                        view.showAnimator.addListener(ToastAnimatorListener(view, 0))
                        view.isShowing = true
                    }
                    2 -> {
                        view.hideAnimator.start()
                        view.hideAnimator.addListener(AnimatorListenerDispatch(view, 1))
                    }
                    3 -> {
                        // The isShowing guard makes repeated removal messages harmless. Removing
                        // queued what=1 messages stops a pending show from running after the view
                        // is gone.
                        if (view.isShowing) {
                            view.windowManager.removeView(view)
                            view.toastHandler.removeMessages(1)
                            view.isShowing = false
                        }
                    }
                }
            }

            1 -> {
                super.handleMessage(msg)
                // what 0 resets the count label to zero of maxSelectNum, but only when the
                // selection list exists and is empty. what 1 scrolls to the last selected item.
                if (msg.what == 0) {
                    val activity = target as ImageSelectorActivity
                    if (activity.selectedImages != null && activity.selectedImages!!.size == 0) {
                        activity.selectCountView.text =
                            activity.resources.getString(R.string.image_selector_count, 0, activity.maxSelectNum)
                    }
                } else if (msg.what == 1) {
                    val activity = target as ImageSelectorActivity
                    val itemCount = activity.selectedAdapter.itemCount
                    // Math.max keeps the position valid when the adapter is empty: itemCount 0
                    // gives -1, which is clamped to 0.
                    activity.selectedRecyclerView.scrollToPosition(Math.max(0, itemCount - 1))
                }
            }

            2 -> {
                val msgType = msg.what
                val activity = target as MainActivity
                // 100 means the feedback was sent, 200 means sending failed, and 300 means history
                // is ready; any other code only reaches super.
                if (msgType != 100) {
                    if (msgType != 200) {
                        if (msgType == 300) {
                            val history = activity.historyJson
                            // A null or empty history string is not parsed, but the adapter is
                            // still notified.
                            if (history != null && history != "") {
                                activity.messageList.addAll(AppPaths.parseMessages(activity.historyJson))
                            }
                            activity.messageAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // On failure the send button is re-enabled and the typed text is cached
                        // under "content_cache". commit writes synchronously.
                        activity.progressDialog.cancel()
                        ToastHelper.makeText(activity, 0, activity.resources.getString(R.string.feedback_not_sent)).show()
                        activity.sendButton.isClickable = true
                        // keep the unsent text so it can be restored later
                        activity.editor.putString("content_cache", activity.content)
                        activity.editor.commit()
                    }
                } else {
                    activity.progressDialog.cancel()
                    activity.typeGroup.clearCheck()
                    val dialogHelper = ToastHelper.makeText(activity, 0, activity.resources.getString(R.string.feedback_sent))
                    dialogHelper.show()
                    // On success a FeedbackMessage is stamped with the current time, for example
                    // "2020-01-31 14:05:09", in the default locale and time zone. It is inserted
                    // at index 0 so the newest message is first. The cache is then cleared and the
                    // screen switches from input to history.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val entity = FeedbackMessage()
                    activity.sentMessage = entity
                    entity.time = date.format(Date())
                    activity.sentMessage!!.content = activity.content
                    activity.sentMessage!!.type = 0
                    activity.sentMessage!!.isSent = true
                    activity.messageList.add(0, activity.sentMessage!!)
                    activity.editor.putString("content_cache", "")
                    activity.editor.commit()
                    activity.contentEdit.setText("")
                    activity.titleText.text = activity.resources.getString(R.string.feedback_history_title)
                    activity.inputLayout.visibility = View.GONE
                    activity.historyLayout.visibility = View.VISIBLE
                    activity.sendButton.isClickable = true
                    activity.messageAdapter.notifyDataSetChanged()
                }
                // In this branch super is called after the message has been processed.
                super.handleMessage(msg)
            }

            3 -> {
                // Every message, whatever its what code, triggers one progress update.
                super.handleMessage(msg)
                (target as VideoClipActivity).updateProgress()
            }

            else -> {
                super.handleMessage(msg)
                val what = msg.what
                val activity = target as WidgetWeatherActivity
                when (what) {
                    // 105 must carry a WeatherInfo in obj; any other object is ignored without
                    // effect.
                    105 -> {
                        val baseWeatherInfo = msg.obj
                        if (baseWeatherInfo is WeatherInfo) {
                            WidgetWeatherActivity.showWeather(
                                activity,
                                baseWeatherInfo,
                                activity.locationName,
                                WidgetWeatherActivity.getTempUnit(
                                    activity.unitType
                                )
                            )
                        }
                    }
                    // 404 hides the weather and progress views with INVISIBLE, so they keep their
                    // space, and shows the error view.
                    404 -> {
                        activity.weatherLayout.visibility = View.INVISIBLE
                        activity.progressBar.visibility = View.INVISIBLE
                        activity.errorView.visibility = View.VISIBLE
                    }
                }
            }

        }
    }
}
