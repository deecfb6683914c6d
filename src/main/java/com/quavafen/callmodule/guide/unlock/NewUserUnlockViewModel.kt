/*
 * Drives an unlock screen: a countdown started by startCountDown ends in playRewardAd, which loads
 * a rewarded video ad and shows it on the top activity once it has loaded. Closing the ad, or any
 * load or show failure, hands over to preloadAd, which posts loading as true and loads a second ad
 * whose listener, UnlockAdListener, is given this view model. markUnlocked posts the unlocked
 * state. The countdown, cancelCountDown and playRewardAd share the countDownStarted flag, so the
 * finish report is sent only if the countdown ends before either of the other two is called.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.CalendarExt
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdWorkerLoader
import unnamed.SensorsEventReporter
import unnamed.EventTracker

class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    private var countDownJob: Job? = null
    private val countDownStarted = AtomicBoolean(false)

    private var videoAdWorker: AdWorker? = null
    /**
     * Set by preloadAd and destroyed in onCleared.
     */
    internal var preloadAdWorker: AdWorker? = null

    /**
     * Holds a view built on the top activity, hence the lint suppression; it is released when the
     * ad closes and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingState

    private val unlockedState = MutableLiveData(false)
    val unlocked: LiveData<Boolean> get() = unlockedState

    // ── 倒计时 ──

    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        // The returned job is kept so cancelCountDown and playRewardAd can stop it; because it
        // runs in viewModelScope, it also stops when the view model is cleared.
        countDownJob = CalendarExt.countDown(
            total = 5,
            onTick = onTick,
            onFinish = {
                if (countDownStarted.compareAndSet(false, true)) {
                    // Sent only when no cancel or ad request came first; onFinish and playRewardAd
                    // still run either way.
                    SensorsEventReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                onFinish()
                playRewardAd()
            },
            coroutineScope = viewModelScope,
        )
    }

    fun cancelCountDown() {
        countDownStarted.set(true)
        countDownJob?.cancel()
    }

    // ── 广告播放 ──

    fun playRewardAd() {
        // Setting the flag first stops a later countdown finish from reporting, and cancelling the
        // job keeps a running countdown from calling playRewardAd again.
        countDownStarted.set(true)
        countDownJob?.cancel()

        MmkvStore.putBoolean(StringDecoder.decode(""), true)

        val posId = StringDecoder.decode("")
        val adWorker = AdWorkerLoader.createAdWorker(
            getApplication<Application>(),
            SceneAdRequest(posId),
            null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // Reads the field, which is assigned only after createAdWorker returns, and
                    // not the local worker. The ad is shown only while tracking is enabled and the
                    // top activity is neither destroyed nor finishing; otherwise it stays loaded
                    // and unshown.
                    this@NewUserUnlockViewModel.videoAdWorker?.let { worker ->
                        val topActivity = ActivityUtils.getTopActivity()
                        if (EventTracker.isEnabled() && topActivity?.isDestroyed == false && topActivity.isFinishing == false) {
                            worker.show(topActivity)
                        }
                    }
                }

                override fun onAdShowed() {
                    MmkvStore.putBoolean(StringDecoder.decode(""), true)
                    this@NewUserUnlockViewModel.tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    this@NewUserUnlockViewModel.tipView?.showTip(StringDecoder.decode(""), true)
                }

                override fun onAdClosed() {
                    this@NewUserUnlockViewModel.tipView?.dismiss()
                    this@NewUserUnlockViewModel.tipView = null
                    // After the ad closes a follow-up load starts, and every failure callback
                    // below does the same.
                    preloadAd(this@NewUserUnlockViewModel)
                }

                override fun onAdShowFailed() {
                    preloadAd(this@NewUserUnlockViewModel)
                }

                override fun onAdShowFailed(info: ErrorInfo?) {
                    preloadAd(this@NewUserUnlockViewModel)
                }

                override fun onAdFailed(errorInfo: String?) {
                    preloadAd(this@NewUserUnlockViewModel)
                }
            }
        )
        videoAdWorker = adWorker
        // No ad is requested when no worker was created or when tracking is off.
        if (adWorker != null && EventTracker.isEnabled()) {
            adWorker.load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        tipView = null
        // Only the ad workers are destroyed; the tip view is dropped without dismiss.
        videoAdWorker?.destroy()
        preloadAdWorker?.destroy()
    }

    companion object {
        @JvmStatic
        fun preloadAd(viewModel: NewUserUnlockViewModel) {
            // postValue works from any thread; nothing in this view model sets loading back to
            // false.
            viewModel.loadingState.postValue(true)
            val posId = StringDecoder.decode("")
            val adWorker = AdWorkerLoader.createAdWorker(
                viewModel.getApplication<Application>(),
                SceneAdRequest(posId),
                null,
                UnlockAdListener(viewModel)
            )
            // Replaces the earlier preload worker reference, and the same enabled check as in
            // playRewardAd gates the load.
            viewModel.preloadAdWorker = adWorker
            if (adWorker != null && EventTracker.isEnabled()) {
                adWorker.load()
            }
        }

        @JvmStatic
        fun markUnlocked(viewModel: NewUserUnlockViewModel) {
            // postValue lets callers on any thread set unlocked; nothing here resets it.
            viewModel.unlockedState.postValue(true)
        }
    }
}
