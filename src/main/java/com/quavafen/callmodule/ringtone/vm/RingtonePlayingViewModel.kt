/*
 * Plays theme videos from a list through one lazily created IjkVideoPlayer and publishes three
 * LiveData streams: the playing state (list id, playing flag, index), the song name and the
 * fraction of the video played. Callers load a list with updateThemes or refreshThemes, then drive
 * it with playTheme, pausePlayback, resumePlayback and the previous and next steps. The previous
 * and next steps skip entries whose advertisement is set and wrap at both ends. A finished video
 * starts the next playable theme, and pausing the observed lifecycle pauses active playback. A
 * coroutine polls progress every 100 ms. currentListId, currentIndex, currentTheme and themes are
 * the state shared by all of these paths.
 */
package com.quavafen.callmodule.ringtone.vm

import kotlinx.coroutines.delay
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.BaseVideoPlayer
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.SensorsEventReporter
import unnamed.EventTracker

/**
 * Observes a lifecycle so the owner's pause can stop playback; onPause is the only callback that
 * does more than call super.
 */
class RingtonePlayingViewModel(
    application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver {
    
    /**
     * The player is built on the first read of player, under a synchronized lazy, so the view
     * model holds one instance; its completion listener calls onVideoComplete, which chains into
     * the next theme.
     */
    private val playerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IjkVideoPlayer(getApplication<Application>()).apply {
            setOnVideoCompleteListener(object : BaseVideoPlayer.OnVideoCompleteListener {
                override fun onCompletion() {
                    onVideoComplete()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            for (j in 0 until 10) {

            }
        }
    }
    
    /**
     * Starts as list 0, not playing, index 0; later values are posted, so observers receive them
     * asynchronously on the main thread.
     */
    private val playingStateData = MutableLiveData(
        PlayingState(0, false, 0)
    )
    
    val playingState: LiveData<PlayingState>
        get() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return playingStateData
        }
    
    private val songNameData = MutableLiveData<String?>()
    
    val songName: LiveData<String?>
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return songNameData
        }
    
    /**
     * Holds position divided by duration, for example 30000 of 120000 gives 0.25; it stays empty
     * until playTheme or the first poll posts a value.
     */
    private val progressData = MutableLiveData<Float>()
    val progress: LiveData<Float>
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return progressData
        }
    
    init {
        // The loop ends only when viewModelScope is cancelled as the view model is cleared; its
        // first read of player creates the player if nothing else has.
        viewModelScope.launch(Dispatchers.Main) {
            //启动定时任务，每100毫秒获取一次当前播放进度
            while (true) {
                delay(100L)
                //只有播放的时候才记录进度
                if (player.isPlaying()) {
                    progressData.postValue(player.getCurrentPosition() / player.getDuration().toFloat())
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    /**
     * 当前主题的index
     */
    private var currentIndex = 0
    
    /**
     * Private copy of the themes for currentListId; only refreshThemes and updateThemes replace
     * its contents, and the previous and next steps index into it.
     */
    private val themes = mutableListOf<ThemeData>()
    
    /**
     * 当前的列表id
     */
    private var currentListId = -1
    
    /**
     * 播放主题
     * @param theme ThemeData
     */
    fun playTheme(listId: Int, theme: ThemeData) {
        // playTheme leaves currentIndex as it is, so the posted state carries the index the caller
        // set beforehand; the previous and next steps move it before calling here.
        currentListId = listId
        //记录当前主题，当暂停时使用这个重新播放
        this.currentTheme = theme
        
        //播放过程中只对当前播放的状态（播放状态、索引）感兴趣
        playingStateData.postValue(PlayingState(listId, true, currentIndex))
        // Resets progress so the bar restarts at zero before the poll reads the new video.
        progressData.postValue(0F)
        
        //更新当前歌曲名称
        songNameData.postValue(theme.songName)
        //停止上一首播放，添加播放资源，开始播放
        player.reset()
        // The order matters: reset stops the previous video, then the new source is set, then
        // playback starts.
        player.setVideoSource(theme.videoUrl)
        player.playVideo()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    fun pausePlayback() {
        // A negative index suppresses the state update, but the player is still paused.
        if (currentIndex >= 0) {
            playingStateData.postValue(PlayingState(currentListId, false, currentIndex))
        }
        player.pause()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    fun resumePlayback() {
        // If the player reports it can play, it resumes in place; otherwise the remembered theme
        // is restarted from the beginning, and with no remembered theme nothing plays.
        if (player.canPlay()) {
            playingStateData.postValue(PlayingState(currentListId, true, currentIndex))
            player.resume()
        } else {
            currentTheme?.let { playTheme(currentListId, it) }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    
    /**
     * 刷新全局主题信息
     */
    fun refreshThemes(listId: Int, themes: List<ThemeData>) {
        //如果当前的主题是从此更新过来的，需要保证相关信息的刷新。
        if (listId == currentListId) {
            // Only the list that is currently playing is replaced; themes for any other list id
            // are ignored and currentIndex is left unchanged.
            this.themes.clear()
            this.themes.addAll(themes)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    
    
    /**
     * Reports a tracking event, then advances, so each finished video leads into the next
     * non-advertisement theme.
     */
    private fun onVideoComplete() {
        //当前播放完成后播放下一首
        SensorsEventReporter.report(StringDecoder.decode(""), null, StringDecoder.decode(""), null, 10)
        playNextTheme()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    fun playPreviousTheme() {
        // With every entry an advertisement the search loop could never stop, so it returns; an
        // empty list also returns here because all is true when there are no elements.
        if (themes.all { it.advertisement != null })
            return
        //顺序开始
        while (true) {
            //两种列表会有广告类型，需要跳过
            currentIndex--
            if (currentIndex <= -1) {
                // Wraps to the end, for example with four themes an index of 0 becomes -1 and then
                // 3.
                currentIndex = themes.size - 1
            }
            if (themes[currentIndex].advertisement == null) {
                break
            }
        }
        playTheme(currentListId, themes[currentIndex])
        if ((12 / 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    
    /**
     * 设置当前的播放列表id
     */
    fun setCurrentListId(listId: Int) {
        // Changes only the id; the list and index stay until refreshThemes or updateThemes is
        // called with this id.
        currentListId = listId
        for (j in 0 until 10) {

        }
    }
    
    private var currentTheme: ThemeData? = null
    
    val player: IjkVideoPlayer
        get() {
            // Reading the lazy value here creates the player on first access.
            val value = playerLazy.value
            if ((12 / 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
    
    /**
     * 修改播放的号
     */
    fun updateThemes(
        listId: Int,
        themes: List<ThemeData>,
        index: Int,
        playFirst: Boolean = false
    ) {
        // For the same list, the themes and index are replaced, and with playFirst the first theme
        // is remembered and its name posted without starting playback, so a later resumePlayback
        // can start it. For a different list, playFirst leaves everything unchanged; otherwise the
        // id, list and index switch without touching playback.
        if (currentListId == listId) {
            //相同播放列表
            this.themes.clear()
            this.themes.addAll(themes)
            currentIndex = index
            if (playFirst) {
                // With an empty list the themes are already cleared and the index already set
                // before this return.
                if (themes.isEmpty()) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return
                }
                val theme = themes[0]
                currentTheme = theme
                songNameData.postValue(theme.songName)
            }
        } else {
            //不同播放列表，
            if (playFirst) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }
            this.currentListId = listId
            this.themes.clear()
            this.themes.addAll(themes)
            currentIndex = index
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    /**
     * 即时播放下一首
     */
    fun playNextThemeNow() {
        // Public entry to the same skip-and-wrap forward step used when a video completes.
        playNextTheme()
        if ((12 / 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    
    /**
     * 播放下一首
     */
    private fun playNextTheme() {
        // Returns for an empty list or an all-advertisement list, for the same reason as the
        // backward step.
        if (themes.all { it.advertisement != null })
            return
        //顺序开始
        while (true) {
            //两种列表会有广告类型，需要跳过
            currentIndex++
            if (currentIndex >= themes.size) {
                // Wraps to the start, for example with three themes an index of 2 becomes 3 and
                // then 0.
                currentIndex = 0
            }
            if (themes[currentIndex].advertisement == null) {
                break
            }
        }
        playTheme(currentListId, themes[currentIndex])
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
    
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Acts only while a video plays, reporting an event and then pausing; onResume does not
        // restart playback.
        if (player.isPlaying()) {
            SensorsEventReporter.report(StringDecoder.decode(""), null, StringDecoder.decode(""), null, 10)
            pausePlayback()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
