/*
 * Holds one MediaPlayer at a time, created from the application context.
 */
package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/**
 * 播放一段内置的引导语音 (raw 资源); 新的一段开始时停掉上一段, 播完释放
 */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawRes: Int) {
        stop()
        val next = MediaPlayer.create(context.applicationContext, rawRes) ?: return
        next.setOnCompletionListener { finished ->
            finished.release()
            // A newer play may already have replaced this player. Only the player that is still
            // current is cleared, so stop never releases it twice.
            if (player === finished) {
                player = null
            }
        }
        player = next
        next.start()
    }

    private fun stop() {
        player?.let {
            it.stop()
            it.release()
        }
        player = null
    }
}
