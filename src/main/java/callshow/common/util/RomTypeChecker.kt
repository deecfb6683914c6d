/*
 * Answers flavor questions from one fixed value, BASE, so every isX check and isSpecialRom return
 * false.
 */
package callshow.common.util

/**
 * 换皮版本的判断: 同一套代码出多个换皮包(各自的权限列表页、引导弹框、底栏样式)。
 * 本包是基础版(BASE), 不属于任何换皮, 走各处的默认样式与流程
 */
object RomTypeChecker {

    enum class Flavor { BASE, AIXIN, AIXUAN, SIJI, AIXIU, QINGKONG, LIUXING, JIGUANG, RUYI, BEIXIANG }

    /**
     * The single source for every flavor check; changing it switches all of them together.
     */
    private val flavor = Flavor.BASE

    @JvmStatic fun isAixin() = flavor == Flavor.AIXIN
    @JvmStatic fun isAiXuan() = flavor == Flavor.AIXUAN
    @JvmStatic fun isSiJi() = flavor == Flavor.SIJI
    @JvmStatic fun isAiXiu() = flavor == Flavor.AIXIU
    @JvmStatic fun isQingKong() = flavor == Flavor.QINGKONG
    @JvmStatic fun isLiuXing() = flavor == Flavor.LIUXING
    @JvmStatic fun isJiGuang() = flavor == Flavor.JIGUANG
    @JvmStatic fun isRuyiRom() = flavor == Flavor.RUYI
    @JvmStatic fun isBeiXiangRom() = flavor == Flavor.BEIXIANG

    /** 任一换皮包 */
    @JvmStatic fun isSpecialRom() = flavor != Flavor.BASE

    /**
     * 以下为底栏背景与状态栏的样式开关。各换皮包用哪种样式无从得知, 一律取默认(否):
     * 状态栏深色图标、底栏默认背景
     */
    @JvmStatic fun isOtherRom() = false
    /**
     * These style switches are constants that ignore flavor, so they stay false even if flavor
     * changes.
     */
    @JvmStatic fun prefersDarkBackground() = false
    @JvmStatic fun prefersLightBackground() = false
    @JvmStatic fun prefersImageBackground() = false
    @JvmStatic fun hasCustomBackground() = false
}
