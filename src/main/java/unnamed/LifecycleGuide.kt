/*
 * A chained guide step that opens a guide screen when its conditions hold and otherwise passes
 * straight to its parent. It runs only when the first-launch guide has expired, a stored
 * completion flag is false and the secondary guide setting is on. Before navigating, it stores the
 * current time and subscribes to a bus event that resumes the parent.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callmodule.guide.FirstLaunchState
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore

class LifecycleGuide : ChainedTask {
    private val lifecycleOwner: LifecycleOwner

    constructor(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun start() {
        // This check is the reverse of DayFirstGuide's: an unexpired guide means skip here.
        var skipGuide = !FirstLaunchState.instance.isGuideExpired()
        val featureDone = MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)

        if (featureDone) {
            skipGuide = true
        }

        val neededByPrefs = GuideManager.isSecondaryEnabled
        if (!neededByPrefs) {
            skipGuide = true
        }

        if (skipGuide) {
            if (parent != null) {
                parent.start()
            }
            return
        }

        // The parent resumes only when this event arrives, while lifecycleOwner is still alive.
        EventBusHelper.observe(StringDecoder.decode(""), lifecycleOwner) { s ->
            if (parent != null) {
                parent.start()
            }
        }

        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        NotificationHelper.navigate(StringDecoder.decode(""))
    }
}
