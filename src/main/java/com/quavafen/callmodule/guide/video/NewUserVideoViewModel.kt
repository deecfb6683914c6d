/*
 * Backs a new-user video guide screen: it fetches a category list, picks one category, then pages
 * through that category's themes and publishes each page through LiveData. Separately, it loads
 * and shows a reward video ad for a given activity and finishes that activity when the ad fails or
 * closes. loadData sets categoryId; loadNextPage then reuses it with the advanced pageIndex. One
 * AtomicBoolean keeps at most one data load in flight, and the ad worker is destroyed when the
 * ViewModel is cleared.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBusHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdWorkerLoader
import unnamed.EventTracker

class NewUserVideoViewModel : ViewModel() {

    private val themeDataLiveData = MutableLiveData<List<ThemeData>>()
    private val exposedThemeData: LiveData<List<ThemeData>> = themeDataLiveData

    /**
     * Stays -1 until loadData finds a matching category, so loadNextPage called earlier requests
     * with -1.
     */
    private var categoryId = -1
    /**
     * Advanced only after a successful request, so a failed page is asked for again on the next
     * call.
     */
    private var pageIndex = 1
    /**
     * Set by compareAndSet when a load starts and cleared inside the result callback; calls made
     * while it is set are dropped, not queued.
     */
    private val loading = AtomicBoolean(false)
    private var adWorker: AdWorker? = null
    val repository: ThemeDataRepository = ThemeDataRepository()

    fun getThemeData(): LiveData<List<ThemeData>> {
        return exposedThemeData
    }

    /**
     * Any exception, including the !! on a null result, is turned into an empty list, so the
     * callback runs once either way and the loading flag is always released.
     */
    private suspend fun loadThemeData(id: Int, callback: (List<ThemeData>) -> Unit) {
        val data =
            ThemeRequestData(
                id,
                false,
                pageIndex,
                8,
                1,
                1
            )
        try {
            val result = repository.autoChangeUrlToRequestTheme(data)
            // For example, page 1 succeeds, so the next call requests page 2.
            pageIndex = pageIndex.inc()
            callback.invoke(result!!.list)
        } catch (e: Exception) {
            callback.invoke(ArrayList())
        }
    }

    fun loadRewardAd(activity: Activity) {
        var rewardVideoAdTip: RewardVideoAdTipView? = null
        // The listener reads the adWorker property, which is assigned only after createAdWorker
        // returns.
        adWorker = AdWorkerLoader.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object :
            AdListenerAdapter() {
            override fun onAdLoaded() {
                adWorker?.let {
                    // When ads are disabled or the activity is gone, nothing is shown and the
                    // activity is not closed here.
                    if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }

            override fun onAdShowFailed() {
                closeActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                closeActivity(activity)
            }

            override fun onAdFailed(msg: String?) {
                closeActivity(activity)
            }

            override fun onAdClosed() {
                rewardVideoAdTip?.dismiss()
                rewardVideoAdTip = null
                closeActivity(activity)
            }

            override fun onAdShowed() {
                GuideManager.setSecondaryEnabled(true)
                // The tip is attached to the current top activity, not to the activity passed in.
                rewardVideoAdTip = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                rewardVideoAdTip?.showTip(StringDecoder.decode(""), true)
            }
        })

        // A null worker closes the activity at once; with ads disabled, nothing loads and the
        // activity stays open.
        adWorker?.let {
            if (EventTracker.isAdEnabled()) {
                it.load()
            }
        } ?: closeActivity(activity)
    }

    fun closeActivity(activity: Activity) {
        EventBusHelper.post(StringDecoder.decode(""), "")
        activity.finish()
    }

    override fun onCleared() {
        adWorker?.destroy()
        super.onCleared()
    }

    /**
     * Posts the page to observers; does nothing while any load is running.
     */
    fun loadNextPage() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(categoryId) {
                    loading.set(false)
                    themeDataLiveData.postValue(it)
                }
            }
        }
    }

    fun loadData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                // Scanning in reverse means the last matching category in the returned order wins.
                val result = repository.autoChangeUrlToRequestCategory(1).reversed()
                if (result.isNotEmpty()) {
                    for (bean in result) {
                        if (bean.name == StringDecoder.decode("")) {
                            categoryId = bean.id
                            loadThemeData(categoryId) {
                                loading.set(false)
                                themeDataLiveData.postValue(it)
                            }
                            // Leaves the loading flag for the callback to clear.
                            return@launch
                        }
                    }
                    // No category matched, so nothing is posted and categoryId keeps its old
                    // value.
                    loading.set(false)
                } else {
                    loading.set(false)
                    StringDecoder.decode("")
                }
            }
        }
    }
}
