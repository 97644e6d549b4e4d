package com.videoclip

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The video clipper: starts by picking a video. */
class MainActivity : AppCompatActivity() {
    fun startPicker(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), requestCode)
    }
}
