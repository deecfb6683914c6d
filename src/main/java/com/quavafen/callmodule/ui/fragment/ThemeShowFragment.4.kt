package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.viewModels
import callshow.common.function.iap.MemberManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.EventReporter3
import unnamed.delay

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    companion object {
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
    }

    private val viewModel: ThemeShowViewModel by viewModels()

    private val adViewModel: ThemeShowAdViewModel by viewModels()


    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter


    private var firstEnter = false

    private lateinit var loadingDialog: LoadingDialog

    private var isAuto = false

    private fun getActivityType() =
        StringDecoder.decode(if (MemberManager.isMember()) "" else "")

    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        val isLoadingFinished = viewModel.isLoadingFinished
        if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        if (type == 1 && MmkvFlagStore.isCacheFlagSet()) {
            return
        }
        showGuide(type)
    }


    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showAd(requireActivity())
            stopSetShowAnim()
        }
    }

    private fun handleArgs() {
        arguments?.run {
            viewModel.classId = getString(StringDecoder.decode(""), "")
            viewModel.currentPage = getInt(StringDecoder.decode(""))
            viewModel.updateLoadState(getString(StringDecoder.decode(""), ""))
            viewModel.category = getString(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            viewModel.loadType = getString(StringDecoder.decode(""), "")
            viewModel.sortOrder = getInt(StringDecoder.decode(""))
            if (viewModel.category in arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            ) {
                viewModel.pageCursor = getInt(StringDecoder.decode(""), 1)
            }
            viewModel.videoReady = getBoolean(StringDecoder.decode(""), false)
            viewModel.isOperate = getBoolean(StringDecoder.decode(""), false)
            viewModel.wallpaperId =
                getString(StringDecoder.decode(""), StringDecoder.decode(""))
            viewModel.ringName = getString(StringDecoder.decode(""), "")
        }
    }

    private fun initObserver() {
        viewModel.themeListLiveData.observe(this) {
            viewModel.loadMoreOver = false
            if (firstEnter && it.isNullOrEmpty()) {
                getBinding().emptyView.show()
                firstEnter = false
                return@observe
            }

            // First page on entry: fill the list and jump to the selected theme
            if (firstEnter && viewModel.themeList.isNullOrEmpty()) {
                firstEnter = false
                viewModel.themeList.addAll(it)
                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                getBinding().recyclerView.scrollToPosition(viewModel.currentPage)
                launch {
                    withContext(Dispatchers.IO) {
                        EventReporter3.track(
                            viewModel.wallpaperId,
                            StringDecoder.decode(""),
                            getActivityType(),
                            StringDecoder.decode("")
                        )
                    }
                }
                return@observe
            }

            viewModel.themeList.addAll(it)
            themeDetailsAdapter.notifyItemRangeInserted(viewModel.themeList.size + it.size, it.size)
        }

        viewModel.firstSetThemeLiveData.observe(this) {
            stopSetShowAnim()
        }

        viewModel.setThemeLiveData.observe(this) {
            stopSetShowAnim()
            loadingDialog.dismiss()
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
        }

        viewModel.setWechatShowLiveData.observe(this) {
            stopSetShowAnim()
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
            loadingDialog.dismiss()
        }

        viewModel.setWallpaperLiveData.observe(this) {
            stopSetShowAnim()
            loadingDialog.dismiss()
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
        }

        viewModel.setRingLiveData.observe(this) {
            loadingDialog.dismiss()
        }
        viewModel.downloadLiveData.observe(this) {
            loadingDialog.dismiss()
        }

        EventBusHelper.observe(StringDecoder.decode(""), this) {
            val dialog = GoAutoPermissionDialog(requireActivity())
            dialog.showAndGetBinding().btnGo.setOnClickListener {
                dialog.dismiss()
                PermissionManager.getInstance().requestPermissionFromFragment(this, 1555, false)
                val title = StringDecoder.decode("")
                val proccessState =
                    StringDecoder.decode(if (this.isAuto) "" else "")
                // New-user funnel tracking
                if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
                    try {
                        var propereytesObject = JSONObject()
                        propereytesObject.put("process_name", title)
                        propereytesObject.put("process_state", proccessState)
                        SensorsDataAPI.sharedInstance()
                            .track("newuser_process", propereytesObject)
                    } catch (e: java.lang.Exception) {
                        "" + e.message
                    }
                }
            }
        }
        showVoiceTip()
        gotoShowSeeVideoGuide(if (MmkvFlagStore.isCacheFlagSet()) 2 else 1)
    }

    private fun countAndShowInterstitialAd() {
        if (isLoadInterstitialAd) {
            return
        }
        isLoadInterstitialAd = true

        val viewedCount =
            MmkvStore.getInt(KEY_VIEW_WALLPAPER_COUNT, 0)
        MmkvStore.putInt(
            KEY_VIEW_WALLPAPER_COUNT,
            viewedCount + 1
        )

            launch {
                delay(500)
                isLoadInterstitialAd = false
            }
    }

    private var isLoadInterstitialAd = false

}
