package callshow.common.util.ext

import androidx.fragment.app.Fragment

/** 给 Fragment 带上参数(按值的类型放进 arguments), 返回它自己 */
fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T = CalendarExt.withArgs(this, *args)

/** 该时间是一天中的几点(24 小时制) */
val java.util.Calendar.hourOf: Int
    get() = get(java.util.Calendar.HOUR_OF_DAY)
