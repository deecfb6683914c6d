/*
 * Shows a full-screen in-call page whose avatar, background and close button depend on routing
 * extras. ARouter autowiring fills showAvatar, avatarResId and backgroundResId from the intent.
 * initView makes the status bar transparent and adds FakeVirtualInCallFragment, and initData sets
 * the images.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import kotlin.jvm.JvmField

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ViewBinding>() {
    @Autowired
    @JvmField
    var showAvatar = false

    /**
     * -1 marks no resource, and initData then skips setImageResource for that image.
     */
    @Autowired
    @JvmField
    var avatarResId = -1

    @Autowired
    @JvmField
    var backgroundResId = -1

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = ActivityFakeVirtualInCallBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }

    override fun initData() {
        if (avatarResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).ivAvatar.setImageResource(avatarResId)
        }

        if (backgroundResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).ivBg.setImageResource(backgroundResId)
        }
    }

    override fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)

        // commitNow attaches the fragment before the close-button setup below runs, and the
        // fragment also receives the showAvatar flag.
        supportFragmentManager.beginTransaction().add(
            R.id.fl_container, FakeVirtualInCallFragment.newInstance(showAvatar),
            StringDecoder.decode("")
        ).commitNow()

        // Only with showAvatar is the close button passed to NotificationHelper.showView and given
        // a listener; otherwise it gets no listener here.
        if (showAvatar) {
            val ivClose = (binding as ActivityFakeVirtualInCallBinding).ivClose
            NotificationHelper.showView(ivClose)

            ivClose.setOnClickListener(FakeVirtualInCallCloseListener(this))
        }
    }
}
