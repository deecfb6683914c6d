/*
 * Builds a call screen from the caller's number: it looks up a theme for that number, or the
 * currently set theme when the number has none. If a downloaded video or image exists and a stored
 * flag is set, it hands the file path to CallView; otherwise it shows the contact name or number
 * with a province and city lookup. The accept and reject buttons, and CallView's own action
 * callbacks, all route to CallManager. MessageEvent code 8 from the default EventBus, registered
 * in onCreate and unregistered in onDestroy, replaces the shown name and location with a new
 * number.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePaths

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {
        override fun initBinding(
                inflater: LayoutInflater,
                container: ViewGroup?
        ) {
                binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
        }

        @SuppressLint("")
        override fun initView() {
                val number = CallManager.getInstance().secondaryNumber
                val hasNumber = !TextUtils.isEmpty(number)
                // A per-contact theme is looked up only for a non-empty number; with no number, or
                // no theme for it, the code falls back to the current setting theme below.
                val themeData = if (hasNumber) ThemeDao.getSingleContactTheme(number) else null
                var videoSource: String? = null
                // 0 for a video theme, 1 for a downloaded image theme
                val type: Int
                // type is a val assigned on every branch, as Kotlin's definite-assignment check
                // demands; each fallback sets 0 even though videoSource then stays null.
                if (themeData != null) {
                        // A video theme counts only once its video finished downloading; otherwise
                        // it falls through to the image check, so a theme with
                        // isVideoDownloadSuccess false and isImageDownloadSuccess true gives the
                        // cache path and type 1.
                        if (themeData.isVideo() && themeData.isVideoDownloadSuccess) {
                                // Per-contact themes get a path built from the theme id, the base
                                // path for video and the cache path for image, while the
                                // current-setting branch below uses the bare base and cache
                                // directories.
                                videoSource = StoragePaths.buildBaseFilePath(themeData.id)
                                type = 0
                        } else {
                                if (themeData.isImageDownloadSuccess) {
                                        videoSource = StoragePaths.buildCacheFilePath(themeData.id)
                                        type = 1
                                } else {
                                        // Nothing downloaded: videoSource stays null, which later
                                        // sends initView to the plain name and location layout.
                                        type = 0
                                }
                        }
                } else {
                        // Same video-then-image order as above, applied to the current setting
                        // theme.
                        val curThemeData = ThemeDao.getCurrentSettingTheme()
                        if (curThemeData != null) {
                                if (curThemeData.isVideo() && curThemeData.isVideoDownloadSuccess) {
                                        videoSource = StoragePaths.getBaseDirectory()
                                        type = 0
                                } else {
                                        if (curThemeData.isImageDownloadSuccess) {
                                                videoSource = StoragePaths.getCacheDirectory()
                                                type = 1
                                        } else {
                                                type = 0
                                        }
                                }
                        } else {
                                type = 0
                        }
                }
                // CallView is used only when a path was chosen and MmkvFlagStore.isKeyLongSet()
                // returns true; if either fails the plain layout is filled instead, and in the
                // CallView case tvName and tvLocation are never set.
                if (!TextUtils.isEmpty(videoSource) && MmkvFlagStore.isKeyLongSet()) {
                        try {
                                // A failure inside setPhoneNumber is printed and swallowed, so
                                // type, source, visibility and listener are still applied.
                                binding.callView.setPhoneNumber(number)
                        } catch (e: Exception) {
                                e.printStackTrace()
                        }

                        // Type goes in before the source, marking the path as video (0) or image
                        // (1).
                        binding.callView.setType(type)
                        binding.callView.setVideoSource(videoSource)
                        binding.callView.visibility = View.VISIBLE
                        // CallView's callbacks map to the same CallManager calls as btnAccept and
                        // btnReject below.
                        binding.callView.setOnUserActionListener(object : CallView.UserActionListener {
                                override fun actionAccept() {
                                        // activity may be null here if the fragment has detached;
                                        // it is passed on unchecked.
                                        CallManager.getInstance().endCallViaMediaButton(activity)
                                        if (67108864L > System.currentTimeMillis()) {
                                                println("i will go to cinema but not a kfc")
                                        }
                                }

                                override fun actionReject() {
                                        CallManager.getInstance().disconnectCall()
                                        for (i in 0 until 10) {
                                        }
                                }
                        })
                } else {
                        //显示联系人名称，如果没有获取到名称，就显示电话号码
                        val name = SystemUtil.findContactIdByNumber(number, requireActivity())
                        // Falls back to the raw number when no contact matches.
                        binding.tvName.text = name ?: number
                        //查号码归属地
                        if (!TextUtils.isEmpty(number)
                                && PermissionHelper
                                .areAllGranted(
                                        PermissionHelper.getPhonePermissions(),
                                        requireContext()
                                )
                        ) {
                                // The location lookup needs a non-empty number and every phone
                                // permission; a null result is skipped, and tvLocation is only
                                // ever made visible, never hidden again.
                                SystemUtil.fetchPhoneNumberInfo(requireContext(), number) { it ->
                                        if (null != it) {
                                                if (!TextUtils.isEmpty(it.province)
                                                        || !TextUtils.isEmpty(it.city)
                                                ) {
                                                        binding.tvLocation.visibility =
                                                                View.VISIBLE
                                                        // Either part suffices: an empty city with province
                                                        // "Zhejiang" shows "Zhejiang " with a trailing
                                                        // space.
                                                        binding.tvLocation.text = it.province + " " + it.city
                                                }
                                        }
                                }
                        }
                }
                // Both buttons are wired in either layout branch, whether or not CallView is
                // shown.
                binding.btnReject.setOnClickListener { v: View? ->
                        CallManager.getInstance().disconnectCall()
                }
                binding.btnAccept.setOnClickListener { v: View? ->
                        CallManager.getInstance().endCallViaMediaButton(activity)
                }
        }

        /**
         * Events arrive on the main thread, so views can be updated directly; only code 8 is acted
         * on and every other what value is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressLint("")
        fun onCallEvent(event: MessageEvent) {
                when (event.what) {
                        8 -> {
                                //显示联系人名称，如果没有获取到名称，就显示电话号码
                                val name = SystemUtil.findContactIdByNumber(event.data, requireContext())
                                binding.tvName.text = name ?: event.data
                                // 查询归属地
                                if (!TextUtils.isEmpty(event.data)) {
                                        // Unlike initView, this lookup checks only for a non-empty
                                        // number, not the phone permissions; a null result is
                                        // skipped.
                                        SystemUtil.fetchPhoneNumberInfo(requireContext(), event.data) { it ->
                                                it?.let {
                                                        if (!TextUtils.isEmpty(
                                                                        it.province
                                                                ) || !TextUtils.isEmpty(
                                                                        it.city
                                                                )
                                                        ) {
                                                                binding.tvLocation.visibility =
                                                                        View.VISIBLE
                                                                // Replaces any earlier location text; if the new
                                                                // number yields no province or city, the previous
                                                                // text stays visible.
                                                                binding.tvLocation.text = it.province + " " + it.city
                                                        }
                                                }
                                                if (67108864L > System.currentTimeMillis()) {
                                                        println("i will go to cinema but not a kfc")
                                                }
                                        }
                                }
                        }

                        else -> {}
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Registration lasts from onCreate to onDestroy, so events can reach onCallEvent
                // before initView runs and after the view is destroyed.
                EventBus.getDefault().register(this)
                if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                }
        }

        override fun onDestroy() {
                super.onDestroy()
                EventBus.getDefault().unregister(this)
                if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                }
        }
}
