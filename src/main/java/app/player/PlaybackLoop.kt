/*
 * Keeps the MediaPlayer held in a CacheEditor playing between startPosition and its duration, then
 * posts a runnable built from this loop 16 ms later. The duration is read again from the player
 * while it is 0 or below the start. A position past the end or before the start seeks back to the
 * start and restarts playback.
 */
package app.player

import android.media.MediaPlayer
import android.os.Handler

class PlaybackLoop(val player: CacheEditor) {
    val handler = Handler()
    var duration: Long = 0
    var startPosition: Long = 0

    fun syncPlayback() {
        var length = duration
        val start = startPosition
        if (length == 0L || length < start) {
            duration = (player.written as MediaPlayer?)?.duration?.toLong() ?: 0L
        }
        val mediaPlayer = player.written as MediaPlayer?
        val currentPos = mediaPlayer?.currentPosition?.toLong() ?: 0L
        val totalLength = duration
        if (currentPos > totalLength) {
            player.seekTo(startPosition)
            (player.written as MediaPlayer?)?.start()
        } else {
            val playerPos = player.written as MediaPlayer?
            val posNow = playerPos?.currentPosition?.toLong() ?: 0L
            val startPos = startPosition
            if (posNow < startPos) {
                player.seekTo(startPos)
                (player.written as MediaPlayer?)?.start()
            }
        }
        handler.postDelayed(androidx.window.area.DispatchRunnable(this, 21), 16L)
    }
}
