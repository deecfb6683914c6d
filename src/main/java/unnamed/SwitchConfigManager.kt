/*
 * Two static checks that return EventTracker.isSwitchOn and MemberManager.isMember, with no logic
 * or caching of their own.
 */
package unnamed

import callshow.common.function.iap.MemberManager

/**
 * 买量开关与会员状态
 */
object SwitchConfigManager {
    /** 买量开关: 正常模式 (非审核) 下打开 */
    @JvmStatic
    fun isSwitchOn(): Boolean = EventTracker.isSwitchOn()

    @JvmStatic
    fun isVip(): Boolean = MemberManager.isMember()
}
