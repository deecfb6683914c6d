/*
 * Implementations give their answer through the Boolean passed to block.
 */
package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀所需权限的检查与申请（按机型分别实现）
 */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
