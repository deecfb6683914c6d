/*
 * Registers with ARouter under a fixed route as the app's AppProvider. Each method forwards to ad
 * or activity-lifecycle code, returns a constant, or does nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel

@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : AppProvider {
    override fun init(context: Context?) {

    }

    /**
     * Always false, whatever the build type.
     */
    override fun isDebug(): Boolean {
        return false
    }

    override fun initAds(activity: Activity) {
        MainAdViewModel.initAd(activity)
    }

    override fun onVisibilityChanged(isShowing: Boolean) {
        ActivityLifecycle.setAllowLaunchAd(isShowing)
    }

    override fun getChannelName(): String {
        return StringDecoder.decode("")
    }
}
