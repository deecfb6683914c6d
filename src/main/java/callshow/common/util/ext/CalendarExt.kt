/*
 * Groups calendar helpers, a coroutine countdown and a fragment argument helper. The argument
 * helper uses the same typing as NotificationHelper.putPair.
 */
package callshow.common.util.ext

import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日期与计时的小工具: 当天零点、日期文本、按秒倒计时, 以及给 Fragment 带参数
 */
object CalendarExt {

    /** calendar 所在那天零点的毫秒时间 */
    @JvmStatic
    fun startOfDay(calendar: Calendar): Long {
        // Works on a clone, so the caller's calendar is untouched. Its time zone decides where
        // midnight falls; for example, 15:30:12.250 becomes 00:00:00.000 on the same day.
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    @JvmStatic
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)

    /** 从 total 秒倒数, 每秒回调剩余秒数, 数完回调 onFinish */
    @JvmStatic
    fun countDown(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            // With total 3, it ticks 3, 2 and 1 one second apart and finishes one second after the
            // last tick. A total of 0 or less finishes at once. Cancelling the job skips onFinish.
            for (left in total downTo 1) {
                onTick(left)
                delay(1000L)
            }
            onFinish()
        }

    @JvmStatic
    fun <T : Fragment> withArgs(fragment: T, vararg args: Pair<String, Any?>): T {
        // Existing arguments are kept and merged; a new pair overwrites any entry with the same
        // key.
        val bundle = fragment.arguments ?: Bundle()
        for (pair in args) {
            NotificationHelper.putPair(bundle, pair)
        }
        fragment.arguments = bundle
        return fragment
    }
}
