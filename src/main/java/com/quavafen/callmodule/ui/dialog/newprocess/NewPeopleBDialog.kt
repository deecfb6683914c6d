/*
 * A full-screen onboarding dialog with two tap targets, the process view and the action view, that
 * behave the same way. Each one dismisses the dialog, sends a "newuser_process" analytics event
 * while the "NEW_PEOPLE" preference is true or unset, and then runs the callback set by
 * setSettingBlock. Showing the dialog also writes a flag.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.CommonHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.BadgeViewExt
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {


    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.processView.setThemeResource(false)
        BadgeViewExt.setClickAction(binding.processView) {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // A missing key defaults to true, so events are sent unless the key is stored as
            // false.
            if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            // This runs after dismiss(), whether or not tracking happened.
            setCallShowBlock?.invoke()
        }
        // Same flow as the process view, sending the same event name and properties.
        BadgeViewExt.setClickAction(binding.actionView) {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }

    override fun show() {
        super.show()
        CommonHelper.saveFlag(StringDecoder.decode(""), false, 2)
    }
}
