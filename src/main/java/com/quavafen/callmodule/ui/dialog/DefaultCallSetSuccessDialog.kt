/*
 * Shows a confirmation dialog that closes itself, with an animation and a countdown label. Tapping
 * the background closes it early, and dismiss() disposes the timer subscription.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    private val compositeDisposable = CompositeDisposable()

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.ivBg.setOnClickListener {
            dismiss()
        }
        // intervalRange(0, 4, 4, 1, SECONDS) emits 0 after four seconds, then 1, 2 and 3 one
        // second apart. The label reads 4 and then 3. On tick 1 the dialog dismisses, and that
        // disposal keeps ticks 2 and 3 from arriving.
        compositeDisposable.add(Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.tvDesc.text = "${(4 - it.toInt())}" + StringDecoder.decode(
                    ""
                )
                if (it.toInt() == 1) {
                    dismiss()
                }
            })
    }

    private fun startAnim() {

        binding.lottieAnim.imageAssetsFolder = StringDecoder.decode(
            ""
        )
        binding.lottieAnim.setAnimation(StringDecoder.decode(""))
        binding.lottieAnim.playAnimation()
    }


    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}
