/*
 * Loads an ad into a caller-supplied container and either shows it once loaded or reports failure
 * through a callback. A timeout coroutine and the ad listener share the adLoaded flag: if the
 * listener has not set it within timeoutMillis, the timeout calls onFailed. The worker is kept in
 * adWorker so the load callback can show it and onCleared can destroy it.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class BackPressAdViewModel(application: Application) : AndroidViewModel(application){

    private var adWorker: AdWorker? = null

    /**
     * Written from the listener callback and read by the timeout coroutine, so writes must be
     * visible across threads.
     */
    @Volatile
    private var adLoaded = false

    private val timeoutMillis = 3000L

    fun loadBackPressFlowAd(activity: Activity, container: ViewGroup, onFailed: () -> Unit) {
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        val params = AdWorkerParams()
        params.setBannerContainer(container)

        // Give up if no ad has loaded within the timeout
        viewModelScope.launch(Dispatchers.Main) {
            delay(timeoutMillis)
            // A finishing activity gets no failure call from the timeout, and a loaded ad cancels
            // it.
            if (!adLoaded && !activity.isFinishing) {
                onFailed()
            }
        }

        // also stores the worker before load starts, so onAdLoaded can already reach it through
        // adWorker.
        AdWorker(activity, sceneAdRequest, params, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                adLoaded = true
                // The ad is shown only if the flow is still enabled when loading completes.
                if (!activity.isFinishing && MainBackPressed.isFlowEnabled()) {
                    adWorker?.show(activity)
                }
            }

            override fun onAdFailed(msg: String?) {
                onFailed()
            }

            override fun onAdShowFailed() {
                onFailed()
            }

            override fun onAdShowed() {
            }
        }).also { adWorker = it }.load()
    }

    override fun onCleared() {
        super.onCleared()
        // adWorker stays null if loading was never started, so destroy is skipped.
        adWorker?.destroy()
    }
}
