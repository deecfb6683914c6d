/*
 * A process-wide holder of ad and review switches that are set from outside and read from many
 * places. Several getters are plain aliases: three return blockEnabled and three return
 * strictMode. Audit, review, natural-user and local or remote answers come from DeviceEnv, storage
 * answers come from PermissionUtils, and the last five getters return fixed values. Nothing is
 * persisted, so every setting returns to its default after a restart.
 */
package unnamed

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils

/**
 * 广告拦截与审核相关的开关: 拦截开关、拦截规则、严格模式, 审核/自然量状态, 读写权限。
 * 没有下发时为不拦截、非审核。
 */
object AdBlockChecker {

    private var blockEnabled = false
    private var blockRule = ""
    private var strictMode = false

    /** 通话后弹窗的开关与比例 (1..100) */
    @JvmStatic
    var enabled = false

    @JvmStatic
    var rate = ""

    @JvmStatic
    fun setBlockEnabled(enabled: Boolean) {
        blockEnabled = enabled
    }

    @JvmStatic
    fun setBlockRule(rule: String?) {
        // A null rule is stored as an empty string, so isBlockedByRule gives false for null and
        // for empty alike.
        blockRule = rule ?: ""
    }

    @JvmStatic
    fun setStrictMode(strict: Boolean) {
        strictMode = strict
    }

    @JvmStatic
    fun isBlocked(): Boolean = blockEnabled

    @JvmStatic
    fun isAdBlocked(): Boolean = blockEnabled

    @JvmStatic
    fun isAdDisabled(): Boolean = blockEnabled

    @JvmStatic
    fun getBlockInfo(): String = blockRule

    /**
     * Any non-empty rule counts, whatever its content.
     */
    @JvmStatic
    fun isBlockedByRule(): Boolean = blockRule.isNotEmpty()

    @JvmStatic
    fun isLoadBlocked(): Boolean = strictMode

    @JvmStatic
    fun isAdLimited(): Boolean = strictMode

    @JvmStatic
    fun isAdBlockActive(): Boolean = strictMode

    @JvmStatic
    fun isAuditMode(): Boolean = DeviceEnv.isAuditMode()

    @JvmStatic
    fun isReviewMode(): Boolean = DeviceEnv.isReviewMode()

    /** 审核模式或自然量用户时走不带广告的接口 */
    @JvmStatic
    fun isLocalMode(): Boolean = DeviceEnv.isReviewMode()

    @JvmStatic
    fun isRemoteMode(): Boolean = DeviceEnv.isNaturalUser()

    @JvmStatic
    fun isReadGranted(): Boolean = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)

    @JvmStatic
    fun isWriteGranted(): Boolean = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** 下发的校验值与标识文字; 没有下发时为空串, 不跳过、不限制 */
    @JvmStatic
    fun getCheckValue(): String = ""

    @JvmStatic
    fun getValue(): String = ""

    @JvmStatic
    fun isSkipped(): Boolean = false

    @JvmStatic
    fun isAllowed(): Boolean = true

    @JvmStatic
    fun isRestricted(): Boolean = false
}
