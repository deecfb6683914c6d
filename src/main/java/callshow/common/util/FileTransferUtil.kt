/*
 * Splits a media file by copying the first track of each kind into its own MP4 through
 * MediaExtractor and MediaMuxer, with no decoding or re-encoding. transferFile calls extractTrack
 * once per requested output, with an audio/ or video/ MIME prefix.
 */
package callshow.common.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * 把一段视频拆成两份: 只含声音的铃声文件(audioPath)和只含画面的视频文件(videoPath);
 * 哪个路径为空就不写哪份。所有要写的文件都写成才返回 true
 */
object FileTransferUtil {

    @JvmStatic
    fun transferFile(srcPath: String?, audioPath: String?, videoPath: String?): Boolean {
        // A missing source fails at once, even when neither output is requested.
        if (srcPath.isNullOrEmpty() || !File(srcPath).exists()) return false
        var ok = true
        if (!audioPath.isNullOrEmpty()) ok = extractTrack(srcPath, audioPath, "audio/")
        // extractTrack comes first so that it runs even when the audio step already failed;
        // writing ok && extractTrack would skip it.
        if (!videoPath.isNullOrEmpty()) ok = extractTrack(srcPath, videoPath, "video/") && ok
        return ok
    }

    private fun extractTrack(srcPath: String, outPath: String, mimePrefix: String): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(srcPath)
            var trackIndex = -1
            var format: MediaFormat? = null
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                if (f.getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true) {
                    trackIndex = i
                    format = f
                    break
                }
            }
            // If the file has no track of that kind, for example a silent video asked for audio/,
            // the result is false. The finally block still releases the extractor.
            if (trackIndex < 0 || format == null) return false
            File(outPath).parentFile?.mkdirs()
            extractor.selectTrack(trackIndex)
            val m = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = m
            // MediaMuxer needs every track added before start, and samples may be written only
            // after start.
            val outTrack = m.addTrack(format)
            m.start()
            // Without KEY_MAX_INPUT_SIZE, the buffer is 1024 * 1024 = 1,048,576 bytes.
            val size = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1024 * 1024
            val buffer = ByteBuffer.allocate(size)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val read = extractor.readSampleData(buffer, 0)
                // readSampleData returns a negative count once the selected track is exhausted.
                if (read < 0) break
                info.set(0, read, extractor.sampleTime, extractor.sampleFlags)
                m.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            m.stop()
            true
        } catch (e: Exception) {
            false
        } finally {
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
            extractor.release()
        }
    }
}
