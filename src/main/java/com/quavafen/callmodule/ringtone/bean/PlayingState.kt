package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 播放状态数据类
 */
@Keep
data class PlayingState(
    /**
     * 分类ID
     */
    val categoryId: Int,
    
    /**
     * 是否正在播放
     */
    val isPlaying: Boolean,
    
    /**
     * 播放项的位置
     */
    val position: Int
)
