/*
 * Shows a non-cancelable dialog whose text and button behaviour are both chosen by an integer type
 * code. The close button notifies an optional listener, dismisses the dialog and posts
 * MessageEvent 36 on the default EventBus. The open button either starts a permission request,
 * from the host activity, the host fragment or the dialog itself, or opens FixToolActivity.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.IntentExtras
import com.blankj.utilcode.util.RomUtils

class PermissionStrongDialog : CallShowBaseDialog<DialogPermissionStrongBinding> {

    /**
     * Type codes for the constructors; they are mutable vars, so reassigning one changes which
     * branch in init a code reaches.
     */
    companion object {

        var NEW_USER = 0

        var USER_RETURN = 1

        var SING = 2

        var CALLSHOW = 3

        var WALLPAPER = 4

        var RING = 5

        var RING_PERMISSION = 6

        var ALL_PERMISSION = 7

        var OPEN_NOTIFICATION = 8

        var WATCH_ADVIDEO = 9

        var VIDEO_RING_PERMISSION = 10

        var MODIFY_SYSTEM_PERMISSION = 11
    }

    /**
     * Fixed at construction; init reads it to pick the text and the open-button path.
     */
    val type: Int

    interface OptionCLickListener {
        fun close()
    }

    /**
     * Called before dismiss on close; when null, close only dismisses and posts the event.
     */
    var optionListener: OptionCLickListener? = null;
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * Every other constructor delegates here; with no host, non-Huawei requests use this dialog as
     * the fragment.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        this.fragment = pageFragment
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.activity = pageActivity
    }

    /**
     * Defaults to CALLSHOW, which takes the last text branch and the FixToolActivity path.
     */
    constructor() : this(CALLSHOW)

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    override fun init(view: View) {
        setCancelable(false)
        // WALLPAPER, RING, RING_PERMISSION and VIDEO_RING_PERMISSION each get their own text;
        // every other code, MODIFY_SYSTEM_PERMISSION included, gets the last.
        var des = if (type == WALLPAPER) {
            StringDecoder.decode("")
        } else if (type == RING) {
            StringDecoder.decode("")
        } else if (type == RING_PERMISSION) {
            StringDecoder.decode("")
        } else if (type == VIDEO_RING_PERMISSION){
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        binding.tvContent.setText(des)
        binding.btnClose.setOnClickListener {
            if (null != optionListener) {
                optionListener!!.close()
            }
            dismiss()
            EventBus.getDefault().post(MessageEvent(36, StringDecoder.decode("")))
        }
        binding.btnOpen.setOnClickListener {

            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                // RING_PERMISSION gives 1001; VIDEO_RING_PERMISSION and MODIFY_SYSTEM_PERMISSION
                // both give 1003, so a result handler cannot tell those two apart by request code.
                var flag = if (type == RING_PERMISSION) 1001 else 1003
                // EMUI on Android 6.0+ starts an activity for this package directly, then shows the floating guide
                if (RomUtils.isHuawei() && Build.VERSION.SDK_INT >= 23) {
                    val intent = Intent(StringDecoder.decode("")).apply {
                        data = Uri.parse(StringDecoder.decode("") + Utils.getApp().getPackageName())
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The activity host is preferred; with neither host the dialog dismisses and
                    // the click ends before the floating guide starts.
                    activity?.let {
                        activity?.let {
                            it.startActivityForResult(intent, flag)
                        }

                    } ?: kotlin.run {
                        if (fragment == null) {
                            dismiss()
                            return@setOnClickListener
                        }
                        fragment?.requireActivity()
                            ?.startActivityForResult(intent, flag)
                    }
                    // If starting the guide throws, the exception is ignored and the dismiss
                    // further down still closes the dialog.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else if (fragment != null) {
                    // On other ROMs or API levels below 23, PermissionManager is used with the
                    // fragment, then the activity, then this dialog.
                    PermissionManager.getInstance().requestFragmentPermission(
                        fragment!!,
                        flag,
                        31
                    )
                } else if (activity != null) {
                    PermissionManager.getInstance().requestPermissionOfRom(
                        activity!!,
                        flag,
                        31
                    )
                } else {
                    PermissionManager.getInstance()
                        .requestFragmentPermission(this, flag, 31)
                }
                // All three permission types end here and never reach FixToolActivity.
                dismiss()
                return@setOnClickListener
            }
            // If the host is gone, finishing or destroyed, nothing launches and the dialog stays
            // open.
            if (getActivity() != null && !requireActivity().isDestroyed() && !requireActivity().isFinishing()) {
                IntentExtras.startActivityWithExtras(
                    requireActivity(),
                    FixToolActivity::class.java,
                    *arrayOf(
                        StringDecoder.decode("") to false
                    )
                )
                dismiss()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }
}
