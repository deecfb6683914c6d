/*
 * Shares one stored boolean flag between two startup paths. initOnFirstLaunch sets the flag to
 * true when the ad-block checker reports not blocked but has non-empty block info.
 * initForMainProcess reads the flag, with a false default, only in the main process. Nothing here
 * ever writes it back to false.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.AdBlockChecker

/**
 * App 初始化公用流程
 */
object AppInitHelper {

    private val sharedFlagKey = StringDecoder.decode("")

    /**
     * 满足条件时写入共享标记
     */
    @JvmStatic
    fun initOnFirstLaunch(context: Context?) {
        checkAdBlock(context)
    }

    /**
     * 仅在主进程中读取共享标记
     */
    @JvmStatic
    fun initForMainProcess(context: Context?) {
        // The main process is taken to be the one whose name equals the package name.
        val isMainProcess = AppUtils.getCurProcessName(context) == context?.packageName
        if (isMainProcess) {
            preWarmSharedConfig(context)
        }
    }

    /** 未被拦截且拦截信息非空时写入共享标记 */
    private fun checkAdBlock(context: Context?) {
        if (!AdBlockChecker.isBlocked() && !TextUtils.isEmpty(AdBlockChecker.getBlockInfo())) {
            MmkvStore.putBoolean(sharedFlagKey, true)
        }
    }

    /** 读取共享标记，结果不使用 */
    private fun preWarmSharedConfig(context: Context?) {
        MmkvStore.getBooleanOrDefault(sharedFlagKey, false)
    }
}
