/*
 * Runs an onboarding screen that previews a call-screen theme video and lets the user apply it.
 * Members apply it straight away, while others go through a rewarded ad first. initData starts the
 * view model loads and observes two streams. themeLiveData builds the video player.
 * setThemeLiveData carries each apply outcome, which is either reported as a failure or used to
 * set the ringtone and open a success preview. A successful preview result finishes the flow
 * through the view model. onResume can re-check the system ringtone path and feed that outcome
 * into the same stream, using the companion's pending flag and the ringtonePath field.
 */
package com.quavafen.callmodule.guide.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import callshow.common.function.iap.MemberManager
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.base.ext.showText
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.SensorsEventReporter
import unnamed.ErrorReporter
import unnamed.PlayerManager
import unnamed.PreferenceStore

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    /**
     * Holds the loading, ad and apply logic; its LiveData streams drive all UI changes after the
     * first layout.
     */
    private val viewModel: NewUserSettingViewModel by viewModels()
    private var videoPlayerView: VideoPlayerView? = null
    /**
     * Latest theme from themeLiveData, passed to the success preview; stays null until the first
     * emission.
     */
    private var themeData: ThemeData? = null

    private var settingResultLauncher: ActivityResultLauncher<Intent>? = null

    @Autowired
    @JvmField
    var fromGuide: Boolean = false

    @Autowired
    @JvmField
    var isNewUser: Boolean = true

    /**
     * Last ringtone path read in onResume; empty means no check has stored a path yet.
     */
    private var ringtonePath: String = ""

    companion object {
        /**
         * Zero, used for window padding and, minus one, for the animation repeat count.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Kept in the companion so every instance shares it and callers can set it without an
         * activity reference; onResume clears it after one check.
         */
        private var ringtoneCheckPending = false

        fun setRingtoneCheckPending(pending: Boolean) {
            ringtoneCheckPending = pending
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.setNewUser(isNewUser)
        viewModel.loadBanner(binding.adContainer)
        viewModel.getSingleData()
        updateHintText()

        // Each emission builds a new VideoPlayerView, adds it to the container and hides the
        // loading view once the video reports it has loaded.
        viewModel.themeLiveData.observe(this) { themeData ->
            this.themeData = themeData
            val videoPlayerView = VideoPlayerView(this)
            this.videoPlayerView = videoPlayerView
            binding.videoContainer.addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener {
                binding.loadingView.hideLoading()
            }
            videoPlayerView.start(themeData)
        }

        // Handles every apply outcome, whether it comes from the view model or from the ringtone
        // check in onResume.
        viewModel.setThemeLiveData.observe(this) { success ->
            PlayerManager.getInstance().getCurrentPlayer()?.release(true)
            // The overlay is visible only if setupAndProceed ran, so it is torn down only in that
            // case.
            if (binding.lottieLoading.visibility == View.VISIBLE) {
                binding.lottieLoading.cancelAnimation()
                binding.viewMask.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
            }
            binding.tipView.showText(StringDecoder.decode(""))
            if (success) {
                // 上报
                SensorsEventReporter.reportThemeEvent(
                    StringDecoder.decode(""),
                    SettingCallShowManager.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )

                // 判断是否需要设置铃声
                if (SettingCallShowManager.isRingtoneEnabled()) {
                    // Only reached when the ringtone flag is still on; onResume switches it off
                    // when the user already changed the ringtone in system settings.
                    MmkvFlagStore.putString(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title)
                    // 设置铃声
                    val success = SystemUtil.setRingtoneFromFile(
                        this@NewUserSettingActivity,
                        SettingCallShowManager.getCurrentTheme().ringtone
                    )
                    if (success) {
                        PreferenceStore.save(SettingCallShowManager.getCurrentTheme().videoUrl)
                    }
                }
                val eventName = StringDecoder.decode("")
                ErrorReporter.report(
                    10739,
                    eventName,
                )
                // themeData here is the activity field, not a lambda parameter, so it may be null
                // if no theme was loaded.
                val intent = Intent(this, SettingSuccessPreviewActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), themeData)
                    putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                // The result comes back to the launcher registered in initView, where RESULT_OK
                // finishes the setting.
                settingResultLauncher?.launch(intent)
            } else {
                // 上报
                if (SettingCallShowManager.hasCurrentTheme()) {
                    SensorsEventReporter.reportThemeEvent(
                        StringDecoder.decode(""),
                        SettingCallShowManager.getCurrentTheme().title,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    SensorsEventReporter.reportThemeEvent(
                        StringDecoder.decode(""),
                        "",
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                viewModel.handleSettingFailed(this@NewUserSettingActivity)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // Runs after every outcome. An onResume pass that switched the flag off therefore
            // affects only the single emission it posted.
            SettingCallShowManager.setRingtoneEnabled(true)
        }
    }

    override fun initView() {
        // Chooses the page event from two flags: new users get one event, and returning users get
        // one of two events depending on fromGuide.
        val reportEvent = when (isNewUser) {
            true -> StringDecoder.decode("")
            false -> if (fromGuide) StringDecoder.decode("") else StringDecoder.decode("")
        }
        val pageType = GuideManager.readMainEnabled()
        val event3Source =  if (pageType) StringDecoder.decode("") else StringDecoder.decode("")

        SensorsEventReporter.reportPageEvent(reportEvent, null, event3Source, 2)

        val eventName = StringDecoder.decode("")
        SensorsEventReporter.reportWithProperties(eventName, StringDecoder.decode("") to getSourceTag())

        configWindow()

        // The Activity Result API requires registration before the activity is started, so the
        // launcher is created here rather than at launch time.
        settingResultLauncher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.finishSetting(this)
            }
        }
        // Turns off GuideManager's secondary flag whenever this screen opens; new users also get
        // the feature flag turned off below.
        GuideManager.setSecondaryEnabled(false)
        binding.loadingView.showLoading(StringDecoder.decode(""))
        binding.tvCountDown.setOnClickListener(this)
        binding.flIap.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        // Colours the first five characters, so the decoded text must be at least that long or
        // setSpan throws.
        binding.tvDesc.text = SpannableString(StringDecoder.decode("")).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (isNewUser) {
            GuideManager.setFeatureEnabled(false)
        }
        // Members have no use for the purchase entry, so it is hidden for them.
        if (MemberManager.isMember()) {
            NotificationHelper.hide(binding.flIap)
        }
        // Posting waits for layout, so the gradient spans the measured size instead of a
        // zero-width box.
        binding.tvTitle.post { applyTextGradient() }
    }

    private fun applyTextGradient() {
        // Runs diagonally from the top-left to the bottom-right of the title. Three colours are
        // spread evenly because positions are null, and CLAMP holds the end colours past the
        // edges.
        val shader = LinearGradient(
            0f, 0f,
            binding.tvTitle.width.toFloat(),
            binding.tvTitle.height.toFloat(),
            intArrayOf(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))

            ),
            null,
            Shader.TileMode.CLAMP
        )
        // Setting the shader on the text paint draws the glyphs with the gradient; invalidate
        // forces a redraw with it.
        binding.tvTitle.paint.shader = shader
        binding.tvTitle.invalidate()
    }

    private fun configWindow() {
        // Clears the decor view padding and asks for a full-screen window size.
        window.decorView.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }


    /**
     * Starts an apply attempt: hides the content and close button, pauses the preview and shows a
     * blocking loading animation until setThemeLiveData reports back.
     */
    private fun setupAndProceed() {
        NotificationHelper.hide(binding.clContent)
        NotificationHelper.hide(binding.ivClose)

        videoPlayerView?.pause()

        binding.lottieLoading.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            // Zero minus one gives -1, which Lottie treats as infinite repeat, so the animation
            // loops until the observer cancels it.
            repeatCount = DEFAULT_VALUE - 1
            visibility = View.VISIBLE
        }
        binding.viewMask.apply {
            visibility = View.VISIBLE
            // The empty listener consumes taps, so views under the mask cannot be pressed while
            // applying.
            setOnClickListener { _ -> }
        }

        binding.lottieLoading.playAnimation()

        if (MemberManager.isMember()) {
            viewModel.startSettingCallShow(this)
        } else {
            viewModel.showRewardAd(this)
        }
    }

    /**
     * A result for request code 10086 restarts the apply flow whatever the result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086) {
            setupAndProceed()
        }
    }

    /**
     * Not calling super swallows the back key, so the user leaves only through the close button or
     * the flow's own exits.
     */
    override fun onBackPressed() {
    }



    /**
     * Each button reports a click event tagged with membership before it acts.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_count_down -> {
                val eventName = StringDecoder.decode("")
                // Proceeds as a member or through a rewarded ad, depending on membership at the
                // moment of the click.
                SensorsEventReporter.reportWithProperties(eventName, StringDecoder.decode("") to getSourceTag(),StringDecoder.decode("") to StringDecoder.decode(if (MemberManager.isMember()) "" else ""))
                setupAndProceed()
            }

            R.id.fl_iap -> {
                val eventName = StringDecoder.decode("")
                SensorsEventReporter.reportWithProperties(eventName, StringDecoder.decode("") to getSourceTag(),StringDecoder.decode("") to StringDecoder.decode(""))
                MemberManager.openVipWebPage(
                    this@NewUserSettingActivity,
                    ""
                )
            }

            R.id.iv_close -> {
                val eventName = StringDecoder.decode("")
                SensorsEventReporter.reportWithProperties(eventName, StringDecoder.decode("") to getSourceTag(),StringDecoder.decode("") to StringDecoder.decode(""))
                // Closing is left to the view model, which receives the activity.
                viewModel.close(this@NewUserSettingActivity)
            }
        }
    }

    /**
     * Picks one of two tags by membership; it is read fresh on each call, so it follows changes
     * made while the screen is open.
     */
    private fun getSourceTag(): String {
        return StringDecoder.decode(if (MemberManager.isMember()) "" else "")
    }

    private fun updateHintText() {
        binding.tvCountDown.text = if (isNewUser) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    override fun onDestroy() {
        // Releases the player before super so the video stops before the activity is torn down.
        videoPlayerView?.release()
        super.onDestroy()
    }



    override fun onResume() {
        super.onResume()
        // Runs only when a check is pending, the ROM matches and video ringtones are supported.
        // The flag is cleared at once, so each request is checked just once.
        if (ringtoneCheckPending && RomUtils.isXiaomi() &&
            VideoRingtoneHelper.isSupported(this)) {
            ringtoneCheckPending = false

            // Maps the path read back into an outcome. Null fails without clearing the
            // setting-active flag. An empty stored path means a first check: post failure and
            // remember the path. A different path, such as stored A and now B, counts as success
            // with ringtone setting off. The same path posts failure only if setting is active.
            fun onRingtoneChecked(isSuccess: Boolean, path: String?) {
                if (path == null) {
                    viewModel.setThemeLiveData.postValue(false)
                    return
                } else {
                    if (ringtonePath.isEmpty()) { // 首次设置
                        viewModel.setThemeLiveData.postValue(false)
                        ringtonePath = path
                    } else {
                        if (ringtonePath != path) { // 二次设置，用户铃声发生变化
                            SettingCallShowManager.saveCurrentTheme()
                            SettingCallShowManager.setRingtoneEnabled(false)
                            viewModel.setThemeLiveData.postValue(true)
                            ringtonePath = path
                        } else { // 二次设置用户未到设置页面修改铃声
                            if (SettingCallShowManager.isSettingActive()) {
                                viewModel.setThemeLiveData.postValue(false)
                            }
                        }
                    }
                }
                SettingCallShowManager.setSettingActive(false)
            }
            try {
                // Asks the theme provider for the current in-call ringtone; use closes the cursor
                // on every path.
                contentResolver.query(Uri.parse("content://com.android.thememanager.incall"),
                    null, null, null, null).use { cursor ->
                    if (cursor == null) {
                        onRingtoneChecked(false, null)
                    } else {
                        // Keeps the path column of the last row; with no rows it stays empty and
                        // is still passed on as non-null.
                        var path = ""
                        if (cursor.moveToFirst()) {
                            do {
                                // If the column is missing, getColumnIndex gives -1 and getString
                                // throws, which lands in the catch as a failure.
                                val index: Int = cursor.getColumnIndex("path")
                                path = cursor.getString(index)
                            } while (cursor.moveToNext())
                        }
                        onRingtoneChecked(true, path)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any query error is logged and treated like a missing cursor, which posts a
                // failure.
                onRingtoneChecked(false, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes and pauses the preview in step with the activity becoming visible or hidden.
        videoPlayerView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        videoPlayerView?.onPause()
    }
}
