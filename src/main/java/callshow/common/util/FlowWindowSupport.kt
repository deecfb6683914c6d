/*
 * Forwards to the ROM check in RomUtils, so the answer depends only on the device.
 */
package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/**
 * OPPO 机型的悬浮窗/通知引导: 这些机型走各自的引导动画与通知权限申请
 */
object FlowWindowSupport {

    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()
}
