/*
 * Defines the contract a concrete video player fulfils. Source handling, surface, volume, playback
 * control and position queries are left to subclasses, while this class keeps the source path, two
 * flags and four listener slots. The slots are protected, so only subclasses can call the
 * registered listeners. Setting a new listener replaces the previous one.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

abstract class BaseVideoPlayer {

    /**
     * Empty until setVideoSource is called; this class does not check the path.
     */
    protected var mVideoSource: String = ""

    /**
     * Only subclasses can read or change these flags; this class never writes them after
     * initialization.
     */
    protected var bCanPlay: Boolean = false

    protected var bPause: Boolean = false

    /**
     * Each slot holds at most one listener and starts as null, so callers of a slot must handle
     * null.
     */
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    /**
     * Groups the buffering start, buffering end and first-frame callbacks in one listener.
     */
    interface OnVideoStateListener {
        fun onBufferingStart()
        fun onBufferingEnd()
        fun onRenderingStart()
    }

    abstract fun playVideo()

    abstract fun setDisplay(holder: SurfaceHolder)

    abstract fun setSurface(surface: Surface?)

    abstract fun setVolume(left: Float, right: Float)

    abstract fun canPlay(): Boolean

    abstract fun pause()

    abstract fun resume()

    abstract fun isPlaying(): Boolean


    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener

    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    abstract fun stopVideo()

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun reset()

    abstract fun release()

}
