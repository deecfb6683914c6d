package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态数据类
 */
@Keep
data class RingtoneSettingState(
    /**
     * 设置是否成功
     */
    val isSuccess: Boolean,
    
    /**
     * 显示消息
     */
    val message: String,
    
    /**
     * 设置的位置
     */
    val position: Int
)
