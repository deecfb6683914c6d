/*
 * Runs once contact access is granted and shows the contact selection dialog on the settings
 * screen's fragment manager, tagged with its class name.
 */
package com.xm.yangguangcallshow.activity

import callshow.common.util.PermissionHelper.PermissionObserver
import com.xm.yangguangcallshow.dialog.LiangChenContractSelectDialog

class ContractDialogCallback(private val activity: LiangChenFlashSettingActivity) : PermissionObserver(){
    override fun onGranted() {
        LiangChenContractSelectDialog().show(activity.supportFragmentManager, "LiangChenContractSelectDialog")
    }
}
