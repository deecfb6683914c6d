package com.quavafen.callmodule.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.EventBusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StoragePaths
import unnamed.EventTracker
import unnamed.CommonExt
import unnamed.EventReporter4
import unnamed.PermissionRequester
import unnamed.PreferenceStore

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Handles the result of setting the current theme.
     */
    private fun initObserverLambda4(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), viewModel.getThemeId()),
                Pair(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title
                ),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), activityType)
            )
            if (!MmkvFlagStore.isSplashFlagSet()) {
                MmkvFlagStore.setSplashFlag(true)
            }
            if (viewModel.shouldSetRingtone()) {
                if (viewModel.getPendingThemes().isEmpty()) {
                    MmkvFlagStore.putString(
                        StringDecoder.decode(""),
                        viewModel.getCurrentTheme().title
                    )
                }
                if (SystemUtil.setRingtoneFromFile(
                        requireContext(),
                        viewModel.getCurrentTheme().ringtone
                    )
                )
                    PreferenceStore.save(
                        viewModel.getCurrentTheme().videoUrl
                    )
            }
            if (viewModel.getPendingThemes()
                    .isEmpty() && viewModel.isCacheReady()
            ) {
                StoragePaths.setCurrentTheme(viewModel.getCurrentTheme())
            }
            EventBusUtil.setEvent(602)

            EventReporter4.report(10739, StringDecoder.decode(""))

            // Returning here also skips clearing the pending themes below
            if (CommonExt.hostDeleted(this) == null) return
            // Show the success dialog
            setSuccessDialog(3)


        } else {

            EventTracker.trackEvent(
                StringDecoder.decode(""),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), viewModel.getThemeId()),
                Pair(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title
                ),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), activityType)
            )
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        // Clear the pending themes
        viewModel.getPendingThemes().clear()
        viewModel.setLoading(true)
    }

    /**
     * Refreshes the first visible page and shows the success dialog.
     */
    private fun initObserverLambda5(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            if (layoutManager.findViewByPosition(firstIndex) is VideoItemView) {
                onPageShow(
                    layoutManager.findViewByPosition(firstIndex) as VideoItemView,
                    firstIndex
                )
            }

            if (CommonExt.hostDeleted(this) == null) return
            // Show the success dialog
            setSuccessDialog(6)

        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * Loads the theme's file, either directly on a custom ROM or through a permission request.
     */
    private fun initObserverLambda6(event: Boolean) {
        stopSetShowAnim()
        if (event) {

            if (viewModel.isCustomRomModel()) {
                CommonExt.loadFile(
                    StoragePaths.getPicturesFilePath(viewModel.getCurrentTheme().title),
                    1
                ) {
                    setSuccessDialog(4)
                }
            } else {
                PermissionRequester.requestPermission(
                    StoragePaths.getCacheFileFromDir(viewModel.getCurrentTheme().title),
                    viewModel.getPermissionTag(),
                    this,
                    1000
                ) {
                    setSuccessDialog(4)
                }
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        MmkvFlagStore.setFlagBSecondary(true)

    }

    /**
     * Starts a coroutine on success.
     */
    private fun initObserverLambda7(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            launch(Dispatchers.IO) {
                setSuccessDialog(5)
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun initObserverLambda9(event: Boolean) {
        stopSetShowAnim()
        EventTracker.reportEvent("")
        if (event) {
            SettingSuccessDialog(
                requireActivity(),
                StringDecoder.decode(""),
                {
                    activity?.finish()
                },
                7
            ).show()
        }
    }

}
