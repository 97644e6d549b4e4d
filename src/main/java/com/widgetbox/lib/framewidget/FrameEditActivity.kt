package com.widgetbox.lib.framewidget

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.tasks.ClickDispatcher
import app.tasks2.TaskRunnable
import com.welrovan.os14.launcher.R
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity
import frameedit.FrameContainerView
import framewidget.FrameWidgetView
import framewidget.WidgetHolder

/**
 * Edits the photo frame of a frame widget (extra widget_id): a tap on a photo cell picks its photo in the image
 * picker (request code = the cell), Save (ClickDispatcher 25) renders the frame, with a "saving" overlay meanwhile;
 * Photo frames opens the frames made (SelectRahmenActivity) to pick the one this widget shows.
 */
class FrameEditActivity : AppCompatActivity() {
    class Binding(val frameView: FrameContainerView, val savingLayout: LinearLayout, val savingText: TextView)

    private lateinit var binding: Binding

    fun frameView() = binding.frameView

    fun binding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameView = FrameWidgetView(this, null)
        frameView.widgetId = intent.getIntExtra("widget_id", 0)
        val savingLayout = LinearLayout(this)
        savingLayout.visibility = View.GONE
        savingLayout.addView(ProgressBar(this))
        val savingText = TextView(this)
        savingLayout.addView(savingText)
        val save = TextView(this)
        save.setText(R.string.rahmen_save)
        save.id = R.id.frame_save
        save.setOnClickListener(ClickDispatcher(this, 25))
        val frames = TextView(this)
        frames.setText(R.string.mine_frames)
        frames.id = R.id.frame_select
        frames.setOnClickListener { startActivity(Intent(this, SelectRahmenActivity::class.java).putExtra("widget_id", frameView.widgetId)) }
        val root = FrameLayout(this)
        root.addView(frameView)
        root.addView(savingLayout)
        root.addView(save, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        root.addView(frames, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.END))
        binding = Binding(frameView, savingLayout, savingText)
        setContentView(root)
    }

    /** The picker's photo goes into the cell it was picked for, and becomes the photo the frame is saved with. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.getParcelableArrayListExtra<Uri>("select_result")?.firstOrNull() ?: return
        val frameView = binding.frameView as FrameWidgetView
        frameView.frame_item_crop[requestCode] = photo
        frameView.bean.frame_item_crop[requestCode] = photo
        frameView.imagePath = photo.path
        frameView.post(TaskRunnable(WidgetHolder(frameView), 12))
    }
}
