/*
 * A consent dialog that cannot be cancelled and reports the user's choice through block: agree
 * passes true and refuse passes false. Either button closes the dialog afterwards. Before the
 * callback, each button sends one new-user analytics event, but only while the stored NEW_PEOPLE
 * flag is true. A missing key also counts as true.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewUserPermissionDialog(val activity: Activity,
                              val block: (isPass: Boolean) -> Unit) :
    BindingDialog<DialogNewUserPermissionBinding>(activity) {

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside taps cannot close the dialog, so the callback fires only from
        // one of the two buttons.
        setCancelable(false)
        binding.agreeButton.setOnClickListener {
            val `process_name` = StringDecoder.decode("")
            val `process_state` = StringDecoder.decode("")
            val isNew = MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)
            if (isNew) {
                try {
                    //神策打点，新用户流程
                    val properties = JSONObject()
                    properties.put("process_name", `process_name`)
                    properties.put("process_state", `process_state`)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }

            // Called before dismiss, so the caller gets the answer while the dialog is still
            // showing. A tracking exception is caught above and does not stop this call.
            block.invoke(true)
            dismiss()
        }
        binding.refuseButton.setOnClickListener {

            val `process_name` = StringDecoder.decode("")
            val `process_state` = StringDecoder.decode("")
            val isNew = MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)
            if (isNew) {
                try {
                    //神策打点，新用户流程
                    val properties = JSONObject()
                    properties.put("process_name", `process_name`)
                    properties.put("process_state", `process_state`)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }

            // Mirrors the agree handler; only the decoded values and the Boolean passed differ.
            block.invoke(false)
            dismiss()
        }
    }
}
