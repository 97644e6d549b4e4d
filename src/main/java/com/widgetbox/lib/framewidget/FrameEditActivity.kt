package com.widgetbox.lib.framewidget

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.os14.launcher.R
import frameedit.FrameContainerView

/** Edits a photo frame: the frame with its photo, and a "saving" overlay while it is saved. */
class FrameEditActivity : AppCompatActivity() {
    class Binding(val frameView: FrameContainerView, val savingLayout: LinearLayout, val savingText: TextView)

    private lateinit var binding: Binding
    var pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    fun frameView() = binding.frameView

    fun binding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameView = FrameContainerView(this, null)
        frameView.imagePath = intent.getStringExtra("image_path")
        val frameLayout = FrameLayout(this)
        frameLayout.id = R.id.image_frame_layout
        frameView.addView(frameLayout)
        val savingLayout = LinearLayout(this)
        savingLayout.visibility = View.GONE
        savingLayout.addView(ProgressBar(this))
        val savingText = TextView(this)
        savingLayout.addView(savingText)
        val root = FrameLayout(this)
        root.addView(frameView)
        root.addView(savingLayout)
        binding = Binding(frameView, savingLayout, savingText)
        setContentView(root)
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) frameView.imagePath = uri.toString()
        }
    }
}
