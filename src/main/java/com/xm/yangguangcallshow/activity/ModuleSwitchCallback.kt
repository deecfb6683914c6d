/*
 * Last step of the flash switch chain. When the call permission is granted, it stores the switch
 * state under the call module key and toasts on or off. If denied, an attempt to switch on is
 * undone by unchecking the switch.
 */
package com.xm.yangguangcallshow.activity

import callshow.common.util.PermissionHelper.PermissionObserver
import com.xm.ark.base.utils.toast.ToastUtils
import com.obraren.tool.utils.MmkvStore

class ModuleSwitchCallback(private val isChecked: Boolean, private val activity: LiangChenFlashSettingActivity) : PermissionObserver() {
    override fun onGranted() {
        MmkvStore.putBoolean(
            "key_module_switch_call",
            isChecked
        )
        if (isChecked) ToastUtils.showSingleToast(activity, "已开启") else ToastUtils.showSingleToast(activity, "已关闭")
    }
    override fun onDenied() {
        super.onDenied()
        if (isChecked) {
            activity.flashBinding().switchFlash.isChecked = false
        }
    }
}
