/*
 * Shows a video in a full-screen overlay window added through WindowManager. play replaces any
 * current overlay with a new VideoView, and release removes it. playingPath is non-null exactly
 * while videoView is attached, so callers such as refresh read it to tell whether an overlay is
 * up.
 */
package com.tiger.wxshow.service

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import android.widget.VideoView
import unnamed.PlayerManager

/**
 * 微信视频来电时盖在来电界面上的来电秀: 全屏悬浮窗里静音循环播放选中的视频, 不拦触摸 (接听/挂断仍点得到)
 */
class WxShowPlayer(private val context: Context) : PlayerManager.Releasable {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var videoView: VideoView? = null
    var playingPath: String? = null
        private set

    fun play(path: String) {
        // Repeated window events for the same call screen take this early return, so the video is
        // not restarted.
        if (playingPath == path) return
        // Any other path tears down the old view first, so at most one overlay window exists at a
        // time.
        release(true)
        val view = VideoView(context)
        view.setVideoPath(path)
        // Looping and zero volume are set on the MediaPlayer passed to the prepared callback,
        // which is when that player becomes available.
        view.setOnPreparedListener { it.isLooping = true; it.setVolume(0f, 0f) }
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        windowManager.addView(view, params)
        view.start()
        videoView = view
        playingPath = path
    }

    /** 收起悬浮窗并停止播放 (来电界面已离开, 或来电秀被关掉/换掉) */
    override fun release(force: Boolean) {
        // Returns early when no view is attached, so calling release more than once does nothing
        // extra.
        val view = videoView ?: return
        view.stopPlayback()
        windowManager.removeView(view)
        videoView = null
        playingPath = null
    }
}
