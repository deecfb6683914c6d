/*
 * A stateless singleton whose focus callback does nothing, so focus changes are ignored.
 */
package callshow.common.util

import android.media.AudioManager

/**
 * 视频播放申请音频焦点时用的监听; 焦点变化不另作处理
 */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
