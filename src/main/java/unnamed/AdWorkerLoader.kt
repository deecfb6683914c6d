/*
 * Builds ad workers for a scene position and loads them, and the ad switch gates both creating and
 * loading. Each listener is given its own worker, so that once the ad loads, the listener shows it
 * on the top activity. loadBanner also puts a banner container into the params, while loadAd
 * passes no params.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

object AdWorkerLoader {

    /**
     * Returns null when the ad switch is off, because createAdWorker then builds nothing; the
     * listener is still handed that null worker.
     */
    fun loadBanner(
        context: Context,
        adPosition: String,
        adContainer: ViewGroup,
        listener: AdLoadListener = DefaultAdLoadListener()
    ): AdWorker? {
        val params = AdWorkerParams().apply {
            setBannerContainer(adContainer)
        }
        val adWorker = createAdWorker(
            context,
            SceneAdRequest(adPosition),
            params,
            listener
        )
        // The worker has to be set before load(), so that onAdLoaded can find it to show.
        listener.setWorker(adWorker)
        adWorker?.let {
            if (AdSwitch.isEnabled()) {
                it.load()
            }
        }
        return adWorker
    }

    @JvmStatic
    @JvmOverloads
    fun createAdWorker(
        context: Context,
        sceneAdRequest: SceneAdRequest,
        adWorkerParams: AdWorkerParams?,
        iAdListener: IAdListener?
    ): AdWorker? {
        if (!AdSwitch.isEnabled()) {
            return null
        }
        return AdWorker(context, sceneAdRequest, adWorkerParams, iAdListener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAd(context: Context, adPosition: String, listener: AdLoadListener): AdWorker? {
        val adWorker = createAdWorker(
            context,
            SceneAdRequest(adPosition),
            null,
            listener
        )
        listener.setWorker(adWorker)
        adWorker?.let {
            if (AdSwitch.isEnabled()) {
                it.load()
            }
        }
        return adWorker
    }

    /**
     * Base listener that shows its own worker on the top activity when the ad loads; with no
     * worker set, onAdLoaded does nothing.
     */
    abstract class AdLoadListener : AdListenerAdapter() {
        private var worker: AdWorker? = null

        fun setWorker(worker: AdWorker?) {
            this.worker = worker
        }

        override fun onAdLoaded() {
            worker?.show(ActivityUtils.getTopActivity())
        }
    }
}
