/*
 * Handles a tap on the contact picker. It first asks PermissionHelper for contact access under the
 * "flash_contract" tag. Only once access is granted does ContractDialogCallback open the picker,
 * and the click is tracked right after the request.
 */
package com.xm.yangguangcallshow.activity

import android.view.View
import callshow.common.util.PermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ContractClickListener(
    private val activity: LiangChenFlashSettingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionHelper.requestContractPermission(
            activity,
            "flash_contract",
            ContractDialogCallback(activity)
        )

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
