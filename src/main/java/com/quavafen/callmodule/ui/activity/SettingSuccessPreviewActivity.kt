/*
 * Shows a full-screen page after a theme has been set, playing the passed theme as video under the
 * app name. initView reads the theme and source from the launching intent and reports an analytics
 * event tagged with that source. It builds the player only when theme data is present, and the
 * loading indicator stays until the player reports load complete. Playback begins on the first
 * onResume, later resumes continue it, onPause pauses it and onDestroy releases it. Both buttons
 * report an event and close the page with RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.SensorsEventReporter

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Null when the intent carried no theme; then no player is created and every player call below
     * is skipped.
     */
    private var currentThemeData: ThemeData? = null
    private var playerView: VideoPlayerView? = null
    private var fromSource = ""
    /**
     * True until the first onResume, which separates starting playback from resuming it.
     */
    private var isFirst = true

    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA: String = StringDecoder.decode("")
        @JvmField
        val PARAMS_FROM_SOURCE: String = StringDecoder.decode("")
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val binding = ActivitySettingSuccessPreviewBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initView() {
        //沉浸式全透明状态栏
        AppUtils2.setStatusBarTransparent(this, false)
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        // A missing source becomes an empty string, so every report gets a non-null value.
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        SensorsEventReporter.report(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
        binding.tvAppName.text = AppUtils.getAppName()
        currentThemeData?.let {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            playerView = VideoPlayerView(this)
            binding.videoContainer.addView(playerView)
            playerView?.setLoadCompleteListener {
                binding.loadingView.hideLoading()
            }
        }
        binding.btnClose.setOnClickListener {
            SensorsEventReporter.report(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }
        binding.btnConfirm.setOnClickListener {
            SensorsEventReporter.report(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
        for (i in 0 until 10) {
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            currentThemeData?.let {
                // start needs the theme, so it runs here once rather than in initView; the player
                // view was already added in initView.
                playerView?.start(it)
            }
        } else {
            playerView?.onResume()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * There is no super call, so the back key neither finishes the page nor sets a result; only
     * the two buttons close it.
     */
    override fun onBackPressed() {
        for (i in 0 until 10) {
        }
    }

    private fun closeActivity() {
        // Null data, so the caller learns only that the page closed normally.
        setResult(Activity.RESULT_OK, null)
        finish()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
