/*
 * Keeps the selected video path in the MMKV instance STORE_ID. The on/off switch works by moving
 * the path between KEY_VIDEO and KEY_DISABLED_VIDEO, so videoPath reads null while the feature is
 * switched off.
 */
package com.tiger.wxshow.service

import com.tencent.mmkv.MMKV
import unnamed.PlayerManager

/**
 * 微信视频来电秀的设置 (PlayerManager.WechatHelper 选好视频时写入 MMKV "wechat_call_show"): 读出选中的视频。
 * 开关关掉时把视频移到一旁并收起正在放的来电秀; 再打开且其间没选新视频时放回。
 */
object WxShowStore : PlayerManager.Switchable {
    private const val STORE_ID = "wechat_call_show"
    private const val KEY_VIDEO = "video_path"
    private const val KEY_DISABLED_VIDEO = "disabled_video_path"

    private val store: MMKV get() = MMKV.mmkvWithID(STORE_ID)

    /** 选中的视频; 未选或已关掉时为 null */
    @JvmStatic
    fun videoPath(): String? = store.decodeString(KEY_VIDEO, null)?.takeIf { it.isNotEmpty() }

    override fun setEnabled(enabled: Boolean) {
        val kv = store
        if (enabled) {
            val disabled = kv.decodeString(KEY_DISABLED_VIDEO, null)
            // A video chosen while the feature was off wins. The parked path is restored only when
            // KEY_VIDEO is still empty, and the parked copy is dropped either way.
            if (videoPath() == null && disabled != null) kv.encode(KEY_VIDEO, disabled)
            kv.removeValueForKey(KEY_DISABLED_VIDEO)
        } else {
            videoPath()?.let { kv.encode(KEY_DISABLED_VIDEO, it) }
            kv.removeValueForKey(KEY_VIDEO)
            // Hides any overlay right away instead of waiting for the next window event.
            WxShowAccessibilityService.instance?.player?.release(true)
        }
    }
}
