/*
 * Plays a theme's video into a TextureView and shows a cover image over it while it is paused by
 * the user. The player and its callbacks are set up in init. The surface from the texture is given
 * to the player once it becomes available, and it is set again on every start and reset. Start
 * turns the URL into a cache proxy URL on the main dispatcher, resets the player, applies the mute
 * state from VideoItemView.isMute and begins playback. The isPause and isUserPause flags decide
 * how the pause and resume calls behave. Player events are passed on to the registered
 * OnVideoStateListeners along with the position given to start.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var player: BaseVideoPlayer

    /**
     * Set by every pause path and cleared by onResume(); the prepared callback reads it, so a
     * video that finishes preparing after a pause request is paused straight away.
     */
    private var isPause = false
    /**
     * Only pause(Boolean) and onResume(Boolean) change this; while it is true, pause() and
     * onResume() return without doing anything.
     */
    private var isUserPause = false
    private var loadCompleteListener: Runnable? = null
    private var onVideoPrepared: OnVideoPrepared? = null

    private var data: ThemeData? = null
    /**
     * Only the two-argument start sets this; the one-argument start keeps the previous value,
     * which is then reported in buffering and rendering events.
     */
    private var position: Int = 0

    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    private lateinit var mPlayBtnAnimator: ObjectAnimator
    /**
     * Stays null until the texture is available; a start before that hands the player a null
     * surface until onSurfaceTextureAvailable supplies one.
     */
    private var mSurface: Surface? = null

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    override fun initBinding() {
        super.initBinding()
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)

        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.textureView.onVideoSizeChanged(width, height)
            }
        })
        binding.textureView.surfaceTextureListener = surfaceTextureListener
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                // Preparation completion runs loadCompleteListener; the onVideoPrepared field is
                // not called here.
                onLoadCompleteListener()
                // pause() itself returns early under a user pause, so in that case nothing happens
                // here.
                if (isPause) {
                    pause()
                }
            }
        })
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                // Iterates the live list, so listeners must not add or remove themselves inside
                // these callbacks.
                for (mOnVideoStateListener in mOnVideoStateListeners) {
                    mOnVideoStateListener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (mOnVideoStateListener in mOnVideoStateListeners) {
                    mOnVideoStateListener.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                for (mOnVideoStateListener in mOnVideoStateListeners) {
                    mOnVideoStateListener.onRenderingStart(position)
                }
            }
        })
    }

    // A new listener on each access; init() runs before this class's fields are initialized
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                try {
                    // Any exception is printed and swallowed, leaving mSurface and the player's
                    // surface as they were.
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself; mSurface
            // keeps its old reference.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    private fun initPlayBtnAnimator() {
        // Animates coverImg with three holders: the first two go 4 → 0.8 → 1.0 and the third goes
        // 0 → 1, over 150 ms with an accelerating curve.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.coverImg,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0.0f, 1.0f)
        )
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    interface OnVideoPrepared {
        fun onPrepared()
    }

    interface OnVideoStateListener {
        fun onUserPause()
        fun onUserResume()
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
    }

    /**
     * 暂停
     */
    private fun notifyPause() {
        for (onVideoStateListener in mOnVideoStateListeners) {
            onVideoStateListener.onUserPause()
        }

    }

    /**
     * 继续
     */
    private fun notifyResume() {
        for (onVideoStateListener in mOnVideoStateListeners) {
            onVideoStateListener.onUserResume()
        }

    }

    fun addOnVideoStateListener(onVideoStateListener: OnVideoStateListener) {
        mOnVideoStateListeners.add(onVideoStateListener)
    }

    /**
     * 判断指定Data的视频是否正在播放
     */
    fun isPlaying(data: ThemeData): Boolean {
        if (this.data == null) {
            return false
        } else {
            return data == this.data && player.isPlaying()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun start(data: ThemeData) {
        // data is stored before the URL check, so a start with an empty URL still changes what
        // isPlaying(data) compares against.
        this.data = data

        var videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) return

        requestAudioFocus()

        // Order matters: the proxy URL is resolved, then the player is reset, the surface and
        // volume are applied, and finally the source is set and played.
        GlobalScope.launch(Dispatchers.Main) {
            videoUrl = VideoCacheHelper.getProxyUrl(videoUrl)

            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()

                // The cover is hidden only when setVideoSource and playVideo succeed; on failure
                // the cover stays and the load-complete listener still runs so callers are not
                // left waiting.
                binding.coverImg.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position

        var videoUrl = data.videoUrl
        if (videoUrl.isEmpty()) return

        requestAudioFocus()

        GlobalScope.launch(Dispatchers.Main) {
            videoUrl = VideoCacheHelper.getProxyUrl(videoUrl)

            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()

                binding.coverImg.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Sets isPause even when nothing is playing, so a video still preparing gets paused in
     * onPrepared; listeners are told only if playback was actually running.
     */
    fun pause() {
        if (isUserPause) return

        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }

    }

    /**
     * Ignores isUserPause and notifies listeners even when the player was not playing.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    /**
     * Acts only when the player is not playing, and then reapplies mute and audio focus in case
     * they changed during the pause.
     */
    fun onResume() {
        if (isUserPause) return
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.coverImg.visibility = View.GONE
        }
    }

    /**
     * 继续播放
     * 判断当前是否需要唤起播放
     */
    fun onResume(isCancelUserPause: Boolean) {
        // onResume(true) clears the user pause and resumes; onResume(false) sets isUserPause to
        // true, so the onResume() call after it returns immediately.
        isUserPause = !isCancelUserPause
        onResume()
    }

    /**
     * Unlike pause(), this does not notify listeners; it shows the cover and runs the pop-in
     * animation; passing false clears any earlier user pause.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.coverImg.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * Leaves both flags unchanged and sends no notification, so later onPrepared or onResume calls
     * behave as if no pause had happened.
     */
    fun forcePause() {
        player.pause()
    }

    /**
     * Returns false before any start, whatever the player reports.
     */
    fun isPlaying(): Boolean {
        if (data == null) {
            return false
        } else {
            return player.isPlaying()
        }
    }

    /**
     * The surface is set again after reset so the next source renders into the current texture.
     */
    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    fun release() {
        // Focus is abandoned with the same AudioFocusListener object that requestAudioFocus
        // registers.
        player.release()
        // 释放音频焦点
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListener)
    }

    val duration get() = player.getDuration()

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        this@VideoPlayerView.loadCompleteListener = preparedListener
    }

    /**
     * The coverImg argument is ignored; this behaves exactly like the one-argument overload.
     */
    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        setLoadCompleteListener(preparedListener)
    }

    private fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    /**
     * 强制移除所有的视频监听器
     */
    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    /**
     * 移除视频监听器
     */
    fun removeVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(videoStateListener)
    }

    /**
     * 向 AudioManager 申请音频焦点
     */
    private fun requestAudioFocus() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests permanent focus on the music stream; the result of the request is not checked.
        audioManager.requestAudioFocus(
            AudioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 设置静音声音
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    /**
     * Center-crop transform. Example: a 1080×1920 view with a 1080×1080 video gives scaleX 1.0,
     * scaleY ≈1.78, scale ≈1.78, canvasScaleX ≈1.78 and canvasScaleY 1.0, so the image is
     * stretched horizontally about the view center and the sides are cropped.
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        var mScreenWidth = binding.textureView.width
        var mScreenHeight = binding.textureView.height

        var px = mScreenWidth / 2
        var py = mScreenHeight / 2

        var matrix = android.graphics.Matrix()

        var scaleX = 1.0f * mScreenWidth / mVideoWidth
        var scaleY = 1.0f * mScreenHeight / mVideoHeight

        // Taking the larger factor makes the video cover the whole view instead of fitting inside
        // it.
        var scale = max(scaleX, scaleY)

        var canvasScaleX = scale / scaleX
        var canvasScaleY = scale / scaleY

        // 以控件中心进行缩放
        matrix.setScale(canvasScaleX.toFloat(), canvasScaleY.toFloat(), px.toFloat(), py.toFloat())
        binding.textureView.setTransform(matrix)
    }
}
