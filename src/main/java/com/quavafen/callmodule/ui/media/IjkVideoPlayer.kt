/*
 * Wraps an IjkMediaPlayer behind the BaseVideoPlayer contract, so callers drive playback through
 * playVideo, resume, pause, stopVideo, reset and release. The initializer applies the player
 * options. It also routes the native player's prepared, size, info and seek-complete callbacks to
 * the listener fields inherited from the base class. Two shared flags gate playback: bCanPlay
 * turns true once preparation finishes and false on release, while bPause records whether the
 * caller wants playback held. The expected order is to attach a surface or display, call playVideo
 * to start asynchronous preparation, and call release at the end.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {

    /**
     * Typed as AbstractMediaPlayer, but the initializer always creates an IjkMediaPlayer, so the
     * type check in setOption always passes for this instance.
     */
    private var mIjkPlayer: AbstractMediaPlayer = IjkMediaPlayer()
    private val mOnPreparedListener: IMediaPlayer.OnPreparedListener

    init {
        setOption(mIjkPlayer)
        // The caller is notified first, then bCanPlay is set so later resume calls may start.
        // Playback starts at once unless pause was requested during preparation. Example: pause()
        // during prepareAsync sets bPause to true, so preparation ends without starting, and a
        // later resume() starts the player.
        mOnPreparedListener = IMediaPlayer.OnPreparedListener {
            mOnVideoPreparedListener?.onPrepared()
            bCanPlay = true
            if (!bPause) {
                mIjkPlayer.start()
            }
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        mIjkPlayer.setOnVideoSizeChangedListener { _, i, i2, _, _ ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(
                i,
                i2
            ) }
        // Only the rendering-start and buffering start/end codes reach the state listener; every
        // other info code is ignored, and false is returned for all of them.
        mIjkPlayer.setOnInfoListener { _, what, _ ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                -> mOnVideoStateListener?.onRenderingStart()
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
            }
            return@setOnInfoListener false
        }
        mIjkPlayer.setOnSeekCompleteListener { mOnVideoCompleteListener?.onCompletion() }
    }

    /**
     * Options take effect when the player prepares, so this runs before any data source is set.
     * reset calls it again after mIjkPlayer.reset() so the options are in place for the next
     * prepare.
     */
    private fun setOption(abstractMediaPlayer: AbstractMediaPlayer) {
        if (abstractMediaPlayer is IjkMediaPlayer) {
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                1
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                10240
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                1
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                5
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                512000
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                60
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                7
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                1
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                1
            )

            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                842225234
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                1
            )

            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                0
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                0
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                StringDecoder.decode(""),
                8
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                100
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""),
                0
            )
            abstractMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""),
                1
            )
        }
        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * Reads the flag set by the prepared listener, which is false before the first preparation
     * completes and again after release.
     */
    override fun canPlay(): Boolean {
        val bCanPlay1 = bCanPlay
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return bCanPlay1
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
        for (i in 0 until 10) {
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * bPause is cleared before the check, so if preparation is still pending, the prepared
     * listener will start playback when it finishes. If the player is already prepared, it starts
     * here. Any exception from start is ignored, and bPause stays false.
     */
    override fun resume() {
        bPause = false
        if (canPlay()) {
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * A blank source returns without touching the player. Otherwise this only sets the source and
     * begins asynchronous preparation; actual playback starts in the prepared listener.
     */
    override fun playVideo() {
        if (mVideoSource.isBlank()) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return
        }
        try {
            mIjkPlayer.dataSource = mVideoSource
            // With looping on, the player restarts from the beginning when it reaches the end
            // instead of stopping.
            mIjkPlayer.isLooping = true
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // Only an IOException leads here. The reset puts the player back into a state where a
            // new source can be set; other exceptions propagate to the caller.
            reset()
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }


    /**
     * bPause is set before pausing, so a preparation that completes afterwards does not auto-start
     * playback.
     */
    override fun pause() {
        bPause = true
        mIjkPlayer.pause()
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
        for (i in 0 until 10) {
        }
    }

    override fun getCurrentPosition(): Long {
        val currentPosition = mIjkPlayer.currentPosition
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
        return currentPosition
    }

    override fun getDuration(): Long {
        val duration = mIjkPlayer.duration
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
        return duration
    }

    override fun isPlaying(): Boolean {
        val playing = mIjkPlayer.isPlaying
        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
        return playing
    }

    /**
     * Stops the player only if it is playing, then resets it and reapplies the options. Any
     * failure is printed and logged, not thrown. bCanPlay is left as it was.
     */
    override fun reset() {
        try {
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }

        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    /**
     * Clearing bCanPlay makes canPlay false, so a later resume() skips start on the released
     * player. Nothing in this class creates a new player afterwards.
     */
    override fun release() {
        mIjkPlayer.release()
        bCanPlay = false
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

}
