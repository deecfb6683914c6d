/*
 * Shows a swipeable carousel of theme pages supplied by NewUserVideoViewModel, and moves forward
 * on its own after five seconds of rest. initData subscribes to a bus event that starts auto-play,
 * appends each observed batch of theme data to the adapter, and asks for the first load. initView
 * sets up the pager, the page tracking and the buttons. Auto-play runs on a main-looper Handler:
 * startAutoPlay posts message 1, handling it moves one page forward, and when the pager settles it
 * calls startAutoPlay again, which closes the loop. Dragging or destroying the activity clears the
 * pending message, and getting close to the end of the loaded items asks for the next page.
 */
package com.quavafen.callmodule.guide.video

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.iap.MemberManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.showAuthorRightIcon
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBusHelper
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.SensorsEventReporter
import unnamed.StringUtils

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ActivityNewUserVideoBinding>() {
    companion object {
        @JvmField
        val BUS_EVENT_KEY = StringDecoder.decode("")
    }

    private val viewModel: NewUserVideoViewModel by viewModels()

    /**
     * The activity hosts the fragments that the adapter creates for each page.
     */
    private val adapter = NewUserVideoAdapter(this)

    /**
     * Makes sure the jump to index 1 happens only for the first batch and not for later pages.
     */
    private var firstLoad = true

    /**
     * Message 1 moves one page forward. On the last item nothing moves, so the pager never settles
     * again and auto-play stops until a drag or a bus event. Returning true marks message 1 as
     * handled, and other codes go on to default handling.
     */
    private val autoPlayHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == 1) {
                    val currentItem = binding.viewPager.currentItem
                    if (currentItem + 1 < adapter.itemCount) {
                        binding.viewPager.currentItem = currentItem + 1
                    }
                    return true
                }
                return false
            }

        })
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding {
        val binding = ActivityNewUserVideoBinding.inflate(inflater)
        return binding
    }

    override fun initData() {
        // Each event starts the five-second countdown again, because startAutoPlay clears any
        // message that is still pending.
        EventBusHelper.subscribe(BUS_EVENT_KEY, this) {
            startAutoPlay()
        }
        viewModel.getThemeData().observe(this) {
            adapter.addData(it)
            // Only for the first batch, and only if it has at least two items, the pager opens on
            // index 1 instead of 0. With a single item it stays on 0.
            if (firstLoad) {
                firstLoad = false
                if (adapter.itemCount > 1) {
                    binding.viewPager.currentItem = 1
                }
            }
        }
        viewModel.loadData()
    }

    override fun initView() {
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        SensorsEventReporter.trackPageShow(StringDecoder.decode(""), null, getSourceLabel(), 2)
        SensorsEventReporter.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("") to getSourceParam()
        )
        binding.run {
            // Keeps up to three pages on each side alive, so neighbouring fragments already exist
            // when the transformers scale and fade them in.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = adapter
            // Neighbouring pages are scaled to 0.86, spaced by the base_dp_6 dimension and drawn
            // at alpha 0.8.
            binding.viewPager.setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer(0.86f))
                addTransformer(MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
                addTransformer(AlphaPageTransformer(0.8f))
            })
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A drag cancels the pending advance. Coming back to idle, after a drag or after
                // the programmatic page change, schedules the next one, so the countdown restarts
                // each time the pager settles.
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            stopAutoPlay()
                        }

                        ViewPager2.SCROLL_STATE_IDLE -> {
                            startAutoPlay()
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    StringUtils.combine("", "", "")
                    // The indicator follows the fractional offset of the scroll within the current
                    // page.
                    binding.pageIndicator.setOffset(positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    // Asks for more data once fewer than three items are left after the selected
                    // one. For example, with 10 items, selecting position 7 (greater than 6) calls
                    // loadNextPage.
                    if (position > adapter.itemCount - 4) {
                        viewModel.loadNextPage()
                    }
                }
            })
            binding.btnAction.setOnClickListener {
                SensorsEventReporter.trackEvent(
                    StringDecoder.decode(""), StringDecoder.decode("") to getSourceParam(),
                    StringDecoder.decode("") to StringDecoder.decode(if (MemberManager.isMember()) "" else "")
                )
                // Members close the screen directly, and everyone else goes through the reward-ad
                // path in the view model.
                if (MemberManager.isMember()) {
                    viewModel.closeActivity(this@NewUserVideoActivity)
                } else {
                    viewModel.loadRewardAd(this@NewUserVideoActivity)
                }
            }
            binding.btnVip.setOnClickListener {
                SensorsEventReporter.trackEvent(
                    StringDecoder.decode(""), StringDecoder.decode("") to getSourceParam(),
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                MemberManager.openVipWebPage(this@NewUserVideoActivity, "")
            }
            binding.btnClose.setOnClickListener {
                SensorsEventReporter.trackEvent(
                    StringDecoder.decode(""), StringDecoder.decode("") to getSourceParam(),
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                viewModel.closeActivity(this@NewUserVideoActivity)
            }
            if (MemberManager.isMember()) {
                btnVip.showAuthorRightIcon()
            }

            // Posting waits until after layout, so width and height are real sizes when the
            // gradient is built. The gradient runs diagonally from top-left to bottom-right, with
            // its three colours spread evenly because the positions are null.
            tvTitle.post {
                val shader = LinearGradient(
                    0f, 0f,
                    tvTitle.width.toFloat(),
                    tvTitle.height.toFloat(),
                    intArrayOf(
                        Color.parseColor(StringDecoder.decode("")),
                        Color.parseColor(StringDecoder.decode("")),
                        Color.parseColor(StringDecoder.decode("")),
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                tvTitle.paint.shader = shader
                tvTitle.invalidate()
            }
        }
    }

    private fun getSourceLabel(): String {
        return StringDecoder.decode(if (GuideManager.readMainEnabled()) "" else "")
    }

    private fun getSourceParam(): String {
        return StringDecoder.decode(if (MemberManager.isMember()) "" else "")
    }

    /**
     * Clearing first leaves at most one advance pending, so repeated idle or bus events do not
     * stack up.
     */
    private fun startAutoPlay() {
        stopAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(1, 5000)
    }

    private fun stopAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 10086 closes the screen, whatever its resultCode is.
        if (requestCode == 10086) {
            viewModel.closeActivity(this)
        }
    }

    /**
     * 禁用物理返回键
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Without this, a pending message could run after destruction and touch the binding of a
        // dead activity.
        stopAutoPlay()
        super.onDestroy()
    }
}
