/*
 * Shows a full-screen unlock guide page, reached by its ARouter path and driven by
 * NewUserUnlockViewModel. initView reports the page view, turns off the GuideManager secondary
 * flag, stretches the window and wires the two tappable texts. initData subscribes to the view
 * model's loading and unlocked LiveData and starts a countdown: each tick rewrites the countdown
 * text, and the finish callback hides the countdown group and relabels the unlock button. Either
 * text reports a click and asks the view model to play a reward ad, and the back key does nothing.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.showText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.SensorsEventReporter

/**
 * description：新用户解锁页面
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ViewBinding>(), View.OnClickListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Because it is scoped through viewModels(), the same instance outlives configuration changes
     * while this activity exists.
     */
    private val viewModel: NewUserUnlockViewModel by viewModels()

    /**
     * 更改页面样式，填充屏幕等
     */
    private fun configWindow() {
        // Clearing the decor view's padding lets the content reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)

        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserUnlockBinding.inflate(inflater)
    }

    override fun initData() {
        //订阅viewModel
        viewModel.loading.observe(this, ScrollListener)
        viewModel.unlocked.observe(this, UnlockDialogTrigger(this))

        // The first lambda gets each tick value as it and puts it between two decoded text pieces;
        // the second lambda runs when the countdown finishes.
        viewModel.startCountDown(
            {
                (binding as ActivityNewUserUnlockBinding).tvCountDown.text =
                    "${StringDecoder.decode("")}${it}${StringDecoder.decode("")}"
            },
            {
                (binding as ActivityNewUserUnlockBinding).countDownGroup.hide()

                (binding as ActivityNewUserUnlockBinding).unlockButton.showText(StringDecoder.decode(""))
            }
        )
    }

    override fun initView() {
        SensorsEventReporter.trackPage(StringDecoder.decode(""))

        GuideManager.setSecondaryEnabled(false)
        configWindow()

        (binding as ActivityNewUserUnlockBinding).tvCountDown.setOnClickListener(this)
        (binding as ActivityNewUserUnlockBinding).tvCancel.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        v?.run {
            when (this.id) {
                R.id.tv_count_down -> {

                    SensorsEventReporter.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    viewModel.playRewardAd()
                }
                R.id.tv_cancel -> {

                    SensorsEventReporter.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    viewModel.playRewardAd()
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        //拦截返回键，不处理
    }
}
