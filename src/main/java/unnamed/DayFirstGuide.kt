/*
 * A chained guide step that either hands control straight to its parent or shows a guide through
 * the notification helper. A feature flag, an expiry check and a daily show count limit how often
 * the guide appears. When it shows, it subscribes to two bus events on the lifecycle owner, one of
 * which resumes the parent. The daily count resets whenever the stored time falls before today's
 * start, and the AB test group then picks which navigation is opened.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.ext.CalendarExt
import com.quavafen.callmodule.guide.FirstLaunchState
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

class DayFirstGuide : ChainedTask {
    private val lifecycleOwner: LifecycleOwner
    private val dayFirst: Boolean

    constructor(lifecycleOwner: LifecycleOwner, isDayFirst: Boolean) {
        this.lifecycleOwner = lifecycleOwner
        this.dayFirst = isDayFirst
    }

    override fun start() {
        // The feature being disabled or the guide being expired each skips straight to the parent;
        // neither check can clear skipGuide once it is set.
        var skipGuide = !GuideManager.readFeatureEnabled()

        if (FirstLaunchState.instance.isGuideExpired()) {
            skipGuide = true
        }

        if (skipGuide) {
            if (parent != null) {
                parent.start()
            }
            return
        }

        // Both observers live only as long as lifecycleOwner; the second one is what continues the
        // chain after the guide.
        EventBusHelper.observe(
            StringDecoder.decode(""),
            lifecycleOwner,
            ViewModelObserver(this)
        )

        EventBusHelper.observe(StringDecoder.decode(""), lifecycleOwner) { s ->
            if (parent != null) {
                parent.start()
            }
        }

        val selectedTime = GuideManager.readLong()
        val calendar = Calendar.getInstance()
        val firstDayStamp = CalendarExt.startOfDay(calendar)
        // On a new day the show count starts again from zero
        val inNextDay = selectedTime < firstDayStamp
        if (inNextDay) {
            GuideManager.writeInt(0)
            runAbTestFlow()
        } else {
            val num = GuideManager.readInt()
            // For example, with a feature level of 3 and a count of 3 already today, 3 < 3 is
            // false, so the guide is skipped and the parent runs.
            val maxShowCount = GuideManager.getFeatureLevel()
            if (num < maxShowCount) {
                runAbTestFlow()
            } else {
                if (parent != null) {
                    parent.start()
                }
            }
        }
    }

    private fun runAbTestFlow() {
        // The current time is stored before the AB lookup, and navigation happens only inside its
        // callback.
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        CommonABTestManager.fetchTestGroup(388) { code, s ->
            val isButton = StringDecoder.decode("").equals(s, true)
            // Only a run that is not day-first and falls in the button group takes the
            // single-argument route; every other case passes two extra pairs, a fixed false and
            // the day-first value.
            if (!dayFirst && isButton) {
                NotificationHelper.navigate(StringDecoder.decode(""))
            } else {
                NotificationHelper.navigate(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to dayFirst
                )
            }
        }
    }
}
