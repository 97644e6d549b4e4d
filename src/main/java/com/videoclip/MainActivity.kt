/*
 * Builds a screen in code: a pick button above an MPlayerView that fills the rest. Results form a
 * chain. Request 1001 returns the picked videos, and the first one is sent to VideoClipActivity
 * under request 1002. The data of the 1002 result is then played. startPicker opens
 * VideoSelectorActivity with whatever request code it is given.
 */
package com.videoclip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.tasks.ClickDispatcher
import com.gallery.imageselector.VideoSelectorActivity
import com.spx.egl.MPlayerView
import com.welrovan.os14.launcher.R

/**
 * The video clipper: its pick button (ClickDispatcher 14) picks a video, VideoClipActivity clips it,
 * and the clipped video then plays here in a loop.
 */
class MainActivity : AppCompatActivity() {
    lateinit var player: MPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pick = Button(this)
        pick.setText(R.string.video_clip_pick)
        pick.setOnClickListener(ClickDispatcher(this, 14))
        player = MPlayerView(this, null)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(pick)
        // Width MATCH_PARENT (-1), height 0 with weight 1, so the player takes all the height
        // below the button.
        root.addView(player, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(root)
    }

    fun startPicker(requestCode: Int) {
        startActivityForResult(Intent(this, VideoSelectorActivity::class.java), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without data, ends the chain at either step.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == 1001) {
            // Only the first selected URI is clipped; a missing or empty select_result list stops
            // here.
            val video = data.getParcelableArrayListExtra<Uri>("select_result")?.firstOrNull() ?: return
            startActivityForResult(Intent(this, VideoClipActivity::class.java).setData(video), 1002)
        } else if (requestCode == 1002) {
            // VideoClipActivity sends back the URI it was given as data; its string form becomes
            // the path MPlayerView plays.
            player.play(data.data.toString())
        }
    }
}
