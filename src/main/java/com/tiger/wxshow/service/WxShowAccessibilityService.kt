/*
 * Watches window-state changes from WECHAT_PACKAGE and drives one WxShowPlayer. If that package
 * opens a window whose class name contains VIDEO_CALL_SCREEN, the stored video is shown; any other
 * window from that package hides it. onServiceConnected creates the player and publishes the
 * service through instance, which is how WxShowStore reaches the live player. refresh reacts to
 * settings changes only while a video is showing. onInterrupt and onDestroy remove the overlay.
 */
package com.tiger.wxshow.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import unnamed.PlayerManager

/**
 * 微信视频来电秀: 微信切到视频通话界面时放出选中的视频 (WxShowStore), 离开该界面时收起。
 * 服务连上后是"当前的来电秀" (PlayerManager.getCurrent), 其播放器是 PlayerManager.getCurrentPlayer。
 */
class WxShowAccessibilityService : AccessibilityService(), PlayerManager.Refreshable {

    var player: WxShowPlayer? = null
        private set

    override fun onServiceConnected() {
        super.onServiceConnected()
        player = WxShowPlayer(this)
        instance = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        if (event.packageName?.toString() != WECHAT_PACKAGE) return
        val path = WxShowStore.videoPath()
        // Both conditions must hold. With no stored video, even the call screen releases the
        // player. The match ignores case, so a class name containing "VOIP" also counts.
        if (path != null && event.className?.toString()?.contains(VIDEO_CALL_SCREEN, true) == true) {
            player?.play(path)
        } else {
            player?.release(false)
        }
    }

    /** 设置变了 (换了视频、权限刚开): 正在放的来电秀换成当前选中的视频, 已无视频时收起 */
    override fun refresh() {
        val current = player ?: return
        // If nothing is playing, no call screen is up, so a settings change waits for the next
        // window event to take effect.
        if (current.playingPath == null) return
        val path = WxShowStore.videoPath()
        if (path == null) current.release(true) else current.play(path)
    }

    override fun onInterrupt() {
        player?.release(true)
    }

    override fun onDestroy() {
        player?.release(true)
        // The identity check stops an older service being destroyed from clearing a newer instance
        // that has already connected.
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        private const val WECHAT_PACKAGE = "com.tencent.mm"
        /** 微信音视频通话界面的类名都带 voip */
        private const val VIDEO_CALL_SCREEN = "voip"

        @JvmStatic
        @Volatile
        var instance: WxShowAccessibilityService? = null
            private set
    }
}
