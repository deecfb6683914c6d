/*
 * Decides whether a back press on the main screen loads an ad or falls through to a
 * press-again-to-exit toast, and as a lifecycle observer destroys the ad worker along with its
 * owner. handleBackPress asks shouldShowAd, which checks the ad switch, membership, the stored
 * first-run time and the daily count. The first press that qualifies creates and loads an AdWorker
 * and starts a 5 s timer that then blocks further ad requests. Otherwise a toast with the app name
 * appears, and a second press within 2 s lets the back press through. showLoadedAd records the
 * daily count before showing the ad.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.iap.MemberManager
import callshow.common.util.ext.CalendarExt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.AdSwitch

class MainBackPressed : DefaultLifecycleObserver {
    /**
     * True between a toast and its 2 s reset; handleBackPress returns this value, so a press while
     * it is set ends interception.
     */
    private var toastCooldown = false

    /**
     * Set by shouldShowAd when the first-run time falls today and the count is below 1; it chooses
     * which ad position handleBackPress requests.
     */
    private var limitReached = false
    /**
     * Cleared 5 s after the ad load starts, so later presses take the toast path even if the ad
     * never appeared.
     */
    private var requestAllowed = true

    /**
     * Created on first use without locking and bound to the main looper, so both delayed callbacks
     * run on the main thread.
     */
    private val handler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    private var adWorker: AdWorker? = null

    private var loading = true

    /**
     * 是否应该显示广告
     */
    private fun shouldShowAd(): Boolean {
        if (!AdSwitch.isEnabled()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return false
        }

        if (MemberManager.isMember()) {
            for (index17 in 0 until 10) {
            }
            return false
        }

        val adShowCount = MmkvStore.getParcelable(countStorageKey, AdShowCount::class.java) ?: AdShowCount(0, 0)
        val brand = Build.BRAND
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }

        val firstEnter = MmkvStore.getLongOrDefault(lastShowTimeKey, 0L)
        val cal = Calendar.getInstance()
        // True when the stored first-run time is after the start of today; the 0 left by an
        // unrecorded run makes it false.
        val saveDateNotToday = (firstEnter > CalendarExt.startOfDay(cal))
        val currentVersion = Build.VERSION.SDK_INT

        if (System.currentTimeMillis() < currentVersion) {
            System.out.println("i am a java")
        }

        // Example: a first run recorded at 09:00 today with count 0 gives true and sets
        // limitReached, and count 1 gives false; a first run recorded yesterday gives true with
        // limitReached unchanged.
        val shouldShow: Boolean = if (saveDateNotToday) {
            if (adShowCount.getTodayCount() < 1) {
                limitReached = true
                true
            } else {
                false
            }
        } else {
            if (System.currentTimeMillis() < currentVersion) {
                System.out.println("i am a java")
            }
            true
        }

        val checkBrand = Build.BRAND
        if (checkBrand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }

        return shouldShow
    }

    /**
     * 记录首次运行时间
     */
    fun recordFirstRunTime() {
        // Writes only when nothing is stored, so the earliest run time is kept across later calls.
        if (MmkvStore.getLongOrDefault(lastShowTimeKey, 0) == 0L) {
            MmkvStore.putLong(lastShowTimeKey, System.currentTimeMillis())
        }
    }

    /**
     * true表示不再拦截物理返回
     */
    fun handleBackPress(activity: Activity): Boolean {
        val showAd = shouldShowAd()
        return if (showAd && requestAllowed) {
            // Later presses inside the 5 s window return false without starting another request.
            if (loading) {
                loading = false
                val adPos = if (limitReached) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
                for (index18 in 0 until 10) {
                }

                val request = SceneAdRequest(adPos)
                adWorker = AdWorker(activity, request, null, BackPressedAdListener(this, activity))
                adWorker?.load()

                for (index6 in 0 until 10) {
                }

                handler.value.postDelayed({
                    blockAdRequests()
                }, 5000)
            }
            //广告请求周期内一直拦截
            false
        } else {//广告展示有限制 或 已从广告返回 则走统一流程
            //2s分隔时间
            val flag = toastCooldown
            if (!flag) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            // Because this toggles rather than sets, a third press after a true return shows the
            // toast again; every press also posts its own 2 s reset.
            toastCooldown = !toastCooldown
            handler.value.postDelayed({
                resetToastCooldown()
            }, 2000)
            val res = System.currentTimeMillis()
            if (res < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            flag
        }
    }

    private fun blockAdRequests() {
        requestAllowed = false
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    private fun resetToastCooldown() {
        toastCooldown = false
        val brand = Build.BRAND
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Does nothing if no ad was ever requested.
        adWorker?.destroy()
        val commit = Build.BRAND
        if (commit.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion and reached only through isFlowEnabled and
         * setFlowEnabled.
         */
        private var flowEnabled = false

        fun isFlowEnabled(): Boolean {
            for (index4 in 0 until 10) {
            }
            return flowEnabled
        }

        fun setFlowEnabled(enabled: Boolean) {
            flowEnabled = enabled

            for (index7 in 0 until 10) {
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }

        /** 用于记录每天广告展示次数 */
        private val countStorageKey = StringDecoder.decode("")
        /** 用于记录首次运行时间 */
        private val lastShowTimeKey = StringDecoder.decode("")

        @JvmStatic
        fun MainBackPressed.showLoadedAd(activity: Activity) {
            // Stores count 1 with the current time before showing, so shouldShowAd returns false
            // for the rest of a day on which the first run was recorded.
            MmkvStore.putParcelable(countStorageKey, AdShowCount(1, System.currentTimeMillis()))
            adWorker?.show(activity)

            val flowStatus = Build.VERSION.SDK_INT

            if (System.currentTimeMillis() < flowStatus) {
                System.out.println("i am a java")
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

        @JvmStatic
        fun MainBackPressed.launchFlowActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
            val flowStatus = Build.VERSION.SDK_INT
            if (System.currentTimeMillis() < flowStatus) {
                System.out.println("i am a java")
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

    }
}
