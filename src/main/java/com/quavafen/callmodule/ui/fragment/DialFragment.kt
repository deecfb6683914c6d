/*
 * Shows the dialing screen of a call: it fills a child container with InCallMenuFragment, labels
 * the call with a contact name or the raw number plus a looked-up province and city, and wires the
 * hang-up button to CallManager. After setup it follows the call through MessageEvent objects from
 * the default EventBus, which is registered in onCreate and unregistered in onDestroy. Each
 * event's what code selects one update: status text, a new number, a child fragment swap or a
 * counter.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {
    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // attachToParent false leaves adding the root view to the fragment machinery.
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // replacement may then be lost when the fragment is later restored from that state.
        childFragmentManager.beginTransaction()
            .replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()
        val number = CallManager.getInstance().secondaryNumber
        //显示联系人名称，如果没有获取到名称，就显示电话号码
        val contactName = SystemUtil.findContactIdByNumber(number, requireActivity())
        // Falls back to the number itself when no contact name is found, so an empty number with
        // no contact leaves the label blank.
        binding.tvName.text = contactName ?: number

        // 查询归属地
        if (!TextUtils.isEmpty(number) && PermissionHelper
                .areAllGranted(
                    PermissionHelper.getPhonePermissions(),
                    requireContext()
                )
        ) {
            // The lookup runs only for a non-empty number with every phone permission granted; a
            // null result is skipped by the ?.let, and tvLocation is only ever made visible here,
            // never hidden again.
            SystemUtil.fetchPhoneNumberInfo(requireContext(), number) { it ->
                it?.let {
                    if (!TextUtils.isEmpty(it.province) || !TextUtils.isEmpty(it.city)) {
                        binding.tvLocation.visibility = View.VISIBLE
                        // Either part alone is enough: province "Zhejiang" with an empty city
                        // gives "Zhejiang " with a trailing space, while both empty leaves
                        // tvLocation as it was.
                        binding.tvLocation.text = it.province + " " + it.city
                    }
                }
            }
        }

        // Hang-up goes straight to CallManager; the fragment itself is not closed here.
        binding.btnHangUp.setOnClickListener { v: View? ->
            CallManager.getInstance().disconnectCall() //挂断电话
        }
    }

    /**
     * MAIN thread mode delivers each event on the main thread, so the branches can write to
     * binding views directly; only events posted between onCreate and onDestroy reach this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            // Code 21 copies event.data into the status line unchanged.
            21 -> binding.tvStatus.text = event.data
            // Code 8 carries a new number in event.data; the activity checks come first because
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // branch does nothing while the activity is destroyed or finishing.
            8 -> if (activity != null &&
                !requireActivity().isDestroyed &&
                !requireActivity().isFinishing
            ) {
                //显示联系人名称，如果没有获取到名称，就显示电话号码
                val contactName = SystemUtil
                    .findContactIdByNumber(event.data, requireActivity())
                binding.tvName.text = contactName ?: event.data
                // 查询归属地
                if (!TextUtils.isEmpty(event.data)) {
                    // This path checks only for a non-empty number, not the phone permissions
                    // initView requires, and the it!! makes a null lookup result throw
                    // NullPointerException instead of being skipped.
                    SystemUtil.fetchPhoneNumberInfo(
                        requireActivity(),
                        event.data
                    ) { it ->
                        it!!.let {
                            if (!TextUtils.isEmpty(
                                    it.province
                                ) || !TextUtils.isEmpty(it.city)
                            ) {
                                binding.tvLocation.visibility =
                                    View.VISIBLE
                                binding.tvLocation.text =
                                    it.province + " " + it.city
                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                }
            }

            4 -> {
                // Code 4 hides the fragment found by the first tag and shows the one found by the
                // second; nothing happens if the first is absent, but the !! throws
                // NullPointerException if the second is missing.
                val switchFragment = childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                switchFragment?.let {
                    childFragmentManager.beginTransaction().hide(switchFragment).show(
                        childFragmentManager.findFragmentByTag(
                            StringDecoder.decode("")
                        )!!
                    ).commitAllowingStateLoss()
                }
            }

            5 -> {
                // Code 5 adds a new KeyboardFragment into inCallContainer when the lookup finds
                // nothing, hiding the other tagged fragment in the same transaction; otherwise it
                // only swaps which existing fragment is visible.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    childFragmentManager.beginTransaction().add(
                        R.id.inCallContainer,
                        KeyboardFragment(), StringDecoder.decode("")
                    )
                        .hide(
                            childFragmentManager
                                .findFragmentByTag(StringDecoder.decode(""))!!
                        )
                        .commitAllowingStateLoss()
                } else {
                    // Each !! here requires the looked-up fragment to exist already, otherwise
                    // NullPointerException.
                    childFragmentManager.beginTransaction()
                        .hide(
                            childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                        ).show(
                            childFragmentManager.findFragmentByTag(
                                StringDecoder.decode("")
                            )!!
                        )
                        .commitAllowingStateLoss()
                }
            }

            7 -> {
                binding.tvCount.visibility = View.VISIBLE
                // Code 7 shows event.data plus one, so data "2" displays "3"; non-numeric data
                // makes toInt throw NumberFormatException.
                binding.tvCount.text = (event.data.toInt() + 1).toString()
            }

            else -> {}
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration in onCreate pairs with unregistration in onDestroy; registering the same
        // subscriber twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
