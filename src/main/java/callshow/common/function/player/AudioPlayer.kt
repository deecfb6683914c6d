/*
 * Keeps at most one MediaPlayer. play always stops the previous player, then prepares
 * asynchronously and starts once preparation completes.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * 播放一段铃声: play 从头播放(可循环), stop 停止并释放
 */
class AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, looping: Boolean) {
        stop()
        // A null uri still stops any current playback.
        uri ?: return
        try {
            val player = MediaPlayer()
            // Stored before setup so that the catch block can release a half-built player through
            // stop.
            mediaPlayer = player
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            player.setDataSource(context, uri)
            player.isLooping = looping
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: Exception) {
            stop()
        }
    }

    fun stop() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        // stop() throws IllegalStateException in states such as idle or initialized, for example
        // after a failed setDataSource; swallowing it lets release still run.
        try {
            player.stop()
        } catch (e: IllegalStateException) {
        }
        player.release()
    }
}
