package com.quavafen.callmodule.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

import callshow.common.util.RomTypeChecker
import com.obraren.tool.utils.AppUtils2
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

import unnamed.EventReporter3
import unnamed.EventTracker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private fun requestNormalPermission(onPermissionGrated: (() -> Unit)? = null) {
        val builder = PermissionRequester.PermissionBuilder.instance
        builder.withPermissions(PermissionHelper.getExtraPermissions())
        builder.withListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                EventReporter3.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )

                onPermissionGrated?.invoke()
            }

            override fun denied() {
                if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
                    return
                }
                hasDeniedPermission = true
                MmkvStore.putBoolean(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                (dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding).btnRetry.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser(false)
                }
                EventReporter3.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )

                // The callback also runs when the permission was denied
                onPermissionGrated?.invoke()
            }

            override fun forceDenied() {
                if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
                    return
                }
                Toast.makeText(
                    requireActivity(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG
                ).show()
                EventReporter3.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )
            }
        })
        builder.request(requireActivity())

        ThemeShowViewModel.reportThemeEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.getCurrentTheme().id
        )

    }

    private fun requestPermissionHuawei() {
        if (!RomUtils.isXiaomi() && !PermissionChecker2.checkWriteSystemPermis(requireContext())) {
            val i = Intent(StringDecoder.decode(""))
            i.data = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(i, 1003)

            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {

            }
        } else {
            setCallShow()
        }
    }

    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.downloadVideo(requireContext())
    }

    private fun setCallShowFromType(type: Int) {
        prepareToSet()
        if (type == 5) {
            preSetRing()
        } else if (type == 6) {
            if(MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)){
                startSetShowAnim(6)
                viewModel.downloadWxVideo(activity, 1002)
            }else{
                checkCallShowPermission()
            }
        } else if (type == 4) {
            EventReporter3.reportEvent(
                StringDecoder.decode(""),
                viewModel.getCurrentTheme().title,
                StringDecoder.decode("")
            )
            if (EventTracker.fragmentActivityOf(this) == null) {
                return
            }
            val builder = PermissionRequester.PermissionBuilder.instance
            builder.withPermissions(PermissionHelper.getCorePermissions())
            builder.withListener(object : PermissionRequester.PermissionListener {
                override fun grated() {
                    setWallpaper()
                }

                override fun denied() {
                    stopSetShowAnim()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun forceDenied() {
                    EventTracker.onForceDeniedHandled(this)
                }
            })
            builder.request(requireActivity())
        }
    }

    /**
     * 设置默认拨号应用
     */
    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context: Context = requireActivity()
                Intent().run {
                    val mainVersion = RomUtils.getRomInfo().version
                    if (RomUtils.isHuawei() && mainVersion.isNotEmpty() && mainVersion.contains("5.0.1")) {
                        component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(this)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Falls back to the system dialer chooser
                    action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                    putExtra(
                        "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                        context.packageName
                    )
                    AppUtils2.startActivitySafely(context, this)
                }
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }
    }

    private fun setRing() {
        if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
            return
        }

        val builder = PermissionRequester.PermissionBuilder.instance
        builder.withPermissions(PermissionHelper.getCorePermissions())
        builder.withListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                if (!PermissionChecker2.checkWriteSystemPermis(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(PermissionStrongDialog.RING_PERMISSION, this@ThemeShowFragment).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.downloadRing()
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                EventTracker.onForceDeniedHandled(this)
            }
        })
        builder.request(requireActivity())
    }

    internal fun setSuccessDialog(type: Int) {
        val dialogTitle = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val currentActivity = activity ?: return
        if (RomTypeChecker.isRuyiRom() && !EventTracker.isRuyiBlocked() && !EventTracker.isJumpSettingRequired()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (EventTracker.isJumpSettingRequired() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(currentActivity, dialogTitle, {
                adViewModel.showActivityAd(requireActivity())
            }).show()
        }

        if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.downloadWallpaper()
    }

    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isWechatThemeCurrent()) {
            return
        }
        if(MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)){
            showSetShowAd(6)
        }else{
            startSetShowAnim(6)
            viewModel.downloadWxVideo(activity, 1002)
        }

    }
}
