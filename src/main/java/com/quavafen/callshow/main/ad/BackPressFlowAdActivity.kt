/*
 * Hosts the back-press ad in a full-width window pinned to the top of the screen. initData hands
 * the binding's container to BackPressAdViewModel and finishes the activity when the load fails,
 * fails to show or times out. It also subscribes a BackPressFinishObserver for this activity on an
 * event bus.
 */
package com.quavafen.callshow.main.ad

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.AppUtils2

class BackPressFlowAdActivity : AbstractActivity<ActivityBackPressFlowAdBinding>() {

    private val viewModel: BackPressAdViewModel by viewModels()

    override fun getBinding(inflater: LayoutInflater): ActivityBackPressFlowAdBinding {
        return ActivityBackPressFlowAdBinding.inflate(inflater)
    }

    override fun initData() {
        // Any failure or timeout reported by the view model closes this activity.
        viewModel.loadBackPressFlowAd(this, binding.adContainer) {
            finish()
        }
        EventBusHelper.subscribe(StringDecoder.decode(""), this, BackPressFinishObserver(this))
    }

    override fun initView() {
        AppUtils2.setStatusBarTransparent(this, false)
        // The edited attributes are assigned back to window.attributes, because the window applies
        // layout changes only when its attributes are set.
        window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        }.let {
            window.attributes = it
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds pass to the windows
        // behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }
}
