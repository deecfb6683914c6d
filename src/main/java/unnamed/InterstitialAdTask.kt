/*
 * Runs one step of a task chain: it loads and shows an interstitial ad, then calls next, which
 * starts the task held in parent. Members skip the ad and go straight to next. Every outcome ends
 * in next: load failure, show failure, close, a finishing activity, or no worker being created.
 * Before moving on, next destroys and clears the worker.
 */
package unnamed

import android.app.Activity
import callshow.common.function.iap.MemberManager
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 引导链中的一环: 插屏广告; 广告关闭、加载或展示失败后启动下一环, 会员或广告关闭时直接跳过
 */
class InterstitialAdTask(private val activity: Activity) : ChainedTask() {

    /**
     * Set before load so that onAdLoaded can show the worker and next can destroy it; it is null
     * before start and after next.
     */
    private var adWorker: AdWorker? = null

    override fun start() {
        if (MemberManager.isMember()) {
            next()
            return
        }
        val worker = AdWorkerLoader.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // The ad is not shown into an activity that is finishing or destroyed; the
                    // chain moves on instead.
                    if (activity.isFinishing || activity.isDestroyed) next() else adWorker?.show(activity)
                }

                override fun onAdFailed(msg: String?) = next()

                override fun onAdShowFailed() = next()

                override fun onAdClosed() = next()
            })
        adWorker = worker
        // A null worker means none could be created, so the chain continues at once without
        // loading.
        if (worker == null) next() else worker.load()
    }

    private fun next() {
        adWorker?.destroy()
        adWorker = null
        // A null parent ends the chain at this step.
        parent?.start()
    }
}
