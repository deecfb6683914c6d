/*
 * Dispatches one-off SDK setup by SdkType. ShowApplication calls it four times: Alive and Noya
 * from attachBaseContext, then Wake and Scene from onCreate, so each branch runs in every process.
 * The Noya branch builds a BucketConfig from decoded strings, stored flags and the activities the
 * SDK may use, then initializes BucketSdk with it.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.durab.gtsparts.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.bucket.BucketSdk
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootChecker
import unnamed.AdSdkLauncher
import unnamed.ApkChannelReader

/**
 * sdk 初始化帮助类
 */
object SdkInitializer {
    /**
     * Decoded once, when the object is first touched; used both as the channel to match and as the
     * process name given to the bucket SDK.
     */
    @JvmField
    val mainProcessName = StringDecoder("")

    /**
     * 初始化sdk
     */
    fun initSdk(application: Application, sdkType: SdkType) {
        when (sdkType) {
            SdkType.Scene -> initScene(application)
            SdkType.Wake -> AppInitHelper.initForMainProcess(application)
            SdkType.Alive -> initAlive()
            SdkType.Noya -> initNoya(application)
        }
    }

    private fun initScene(application: Application) {
        AdSdkLauncher.init(application, AppAdInitializer())
    }

    private fun initAlive() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 初始化集成sdk
     */
    private fun initNoya(application: Application) {
        val config = BucketConfig.Builder().apply {
            wxAppId(StringDecoder(""))
            // Debug logging comes from the DEBUG_LOG key and stays off when that key is absent.
            isDebug(MmkvStore.getBooleanOrDefault("DEBUG_LOG", false))
            privacyUrl(StringDecoder(""))
            userAgreementUrl(StringDecoder(""))
            productId(StringDecoder(""))
            appName(StringDecoder(""))
            wxAppSecret(StringDecoder(""))
            umengChannel(StringDecoder(""))
            umengAppKey(StringDecoder(""))
            failIconRes(R.mipmap.dm)
            appKey(StringDecoder(""))
            appSecret(StringDecoder(""))
            umengPrimaryKey(StringDecoder(""))
            umengPrimarySecret(StringDecoder(""))
            adAppId(StringDecoder(""))
            serviceUrl(StringDecoder(""))
            // The bucket SDK receives seven activity classes, including LaunchActivity and
            // MainActivity, as its allowed activities.
            allowActivities(
                listOf(
                    MainActivity::class.java, ThemeDetailAct::class.java,
                    LaunchActivity::class.java, FixToolActivity::class.java,
                    MineLikeActivity::class.java, CallEndedActivity::class.java,
                    CallActivity::class.java
                )
            )
            productType(1)
            // True only when the APK channel string equals mainProcessName; any other channel, or
            // a missing one, gives false.
            matchChannel(ApkChannelReader.getChannel(application) == mainProcessName)
            launchActivity(LaunchActivity::class.java)
            autoInit(true)
            processName(mainProcessName)
        }.build()
        for (i in 0 until 10) {
        }
        // The config is fully built before init, so every builder value set above reaches the SDK.
        BucketSdk.init(application, config)
        RootChecker.setRooted(true)
    }
}
