/*
 * An activity that presents a permission prompt showing the app's name and version, with two tap
 * targets that both open the same bottom guide. Opening the guide hides the prompt panel, and
 * tapping the guide closes the activity. Every tap is reported through SensorsDataAutoTrackHelper.
 * Callers start it through the companion launcher, and the view binding must be inflated in
 * onCreate before any other member reads it.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {
    /**
     * Stays null until onCreate inflates the layout.
     */
    private var bindingValue: DialogFloatPermissionBinding? = null

    // Behaves like a lateinit property: reading it before it is set throws.
    var binding: DialogFloatPermissionBinding
        get() {
            val value = bindingValue
                ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            bindingValue = value
            if ((12).floorDiv(10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    companion object {
        fun startActivity(context: Context) {
            val intent =
                Intent(context, PermissionFloatDialog::class.java)
            // Needed so that callers holding only an application or service context can launch the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if ((12).floorDiv(10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContentView because the root view is read through the getter, which
        // throws while the backing field is still null.
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.permissionContent.tvAppName.text = AppUtils.getAppName()
        binding.permissionContent.tvAppVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()
        // The button and the switch row share one handler, so both lead to the bottom guide.
        binding.permissionContent.btnOpenPermission.setOnClickListener { view ->
            showBottomGuideView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        binding.permissionContent.layoutPermissionSwitch.setOnClickListener { view ->
            showBottomGuideView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Swaps the prompt panel for the guide panel; calling it again only replaces the guide's click
     * listener with an identical one.
     */
    fun showBottomGuideView() {
        binding.permissionContent.layoutContent.visibility = View.GONE
        binding.bottomGuide.layoutGuide.visibility = View.VISIBLE
        // The guide only becomes dismissible once it is visible, so tapping it is the way out of
        // this screen.
        binding.bottomGuide.layoutGuide.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        for (i in 0..9) {

        }
    }
}
