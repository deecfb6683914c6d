/*
 * Runs as a chained step when an activity launches. It first flags the guide manager to refresh
 * and clears its pending check. Then, at most once per process, it either clears a stored one-shot
 * flag, or navigates through the notification helper and plays a pull-in transition.
 */
package unnamed

import android.app.Activity
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

class ActivityLaunchGuide(private val activity: Activity) : ChainedTask() {

    override fun start() {
        GuideManager.setNeedsRefresh(true)
        GuideManager.setPendingCheck(false)

        if (!isFirstRun) {
            return
        }
        isFirstRun = false

        // The flag defaults to true, so the first process to get here only clears it and returns;
        // navigation happens on a later process's first start.
        val hasLocalRingtone = MmkvStore.getBooleanOrDefault(pendingKey, true)
        if (hasLocalRingtone) {
            MmkvStore.putBoolean(pendingKey, false)
            return
        }

        NotificationHelper.navigate(StringDecoder.decode(""), StringDecoder.decode("") to 2)
        activity.overridePendingTransition(R.anim.pull_in, 0)
    }

    companion object {
        private val pendingKey = StringDecoder.decode("")

        // The guide is only run once per process
        private var isFirstRun = true
    }
}
