/*
 * Base fragment for call screens that are driven by the shared CallSettings values. Subclasses ask
 * for a permission through PermissionHelper. Once it is granted, they either show the connected
 * state at once or arm a one-shot timeout. The timeout Runnable posts an EventBus event and calls
 * setConnected(false) only when it can flip the dispatched flag from false to true, so each arming
 * fires at most once. A BaseVirtualCallObserver is registered for the view lifecycle in
 * onViewCreated.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    /**
     * A process-wide singleton, so values written here persist across fragment instances until
     * they are overwritten.
     */
    object CallSettings {
        var title: String = StringDecoder.decode("")
        var name: String = StringDecoder.decode("")
        var status: String = StringDecoder.decode("")
        /**
         * Delay handed to postTimeout; 0 posts the task with no delay and skips onTimeout.
         */
        var timeoutMillis: Long = 0L
        var isRingMuted: Boolean = false
        var vibrationEnabled: Boolean = true
        var statusValue: String = StringDecoder.decode("")
    }

    protected fun requestPermissionAndSchedule() {
        requestPermission(object : PermissionHelper.OnPermissionCallback {
            override fun onGranted() {
                postTimeout(CallSettings.timeoutMillis)
            }
        })
    }

    protected fun requestPermissionAndShow() {
        requestPermission(object : PermissionHelper.OnPermissionCallback {
            override fun onGranted() {
                setConnected(true)
            }
        })
    }

    protected fun requestPermission(perm: PermissionHelper.OnPermissionCallback) {
        PermissionHelper.requestPermission(
            requireContext(),
            StringDecoder.decode(""),
            perm
        )
    }

    /**
     * Holds dispatched at true while any pending task is removed and the new one is posted, then
     * releases it to false so the task can fire once. With a nonzero delay, onTimeout runs
     * immediately, before the task fires; for example, 30000 calls onTimeout now and dispatchOnce0
     * about 30 s later.
     */
    private fun postTimeout(timeoutMillis: Long) {
        dispatched.set(true)
        ThreadUtils.removeCallbacks(timeoutTask)
        ThreadUtils.postDelayed(timeoutTask, timeoutMillis)
        dispatched.set(false)
        if (timeoutMillis != 0L) {
            onTimeout()
        }
    }

    // 只处理一次消息
    private val dispatched = AtomicBoolean(true)

    private val timeoutTask = Runnable {
        dispatchOnce0()
    }

    /**
     * compareAndSet lets the post and disconnect happen once per arming. The initial true keeps
     * the task inert until postTimeout releases the flag.
     */
    private fun dispatchOnce0() {
        if (dispatched.compareAndSet(false, true)) {
            EventBusHelper.post(StringDecoder.decode(""), "")
            setConnected(false)
        }
    }

    abstract fun onTimeout()

    abstract fun setConnected(status: Boolean)

    /**
     * Registration runs on every onViewCreated, so a recreated view registers a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.observe(StringDecoder.decode(""), viewLifecycleOwner,
            BaseVirtualCallObserver(this)
        )
    }
}
