/*
 * Fragment that inflates the generated FragmentCustomBinding and hands it to AbstractFragment as a
 * plain ViewBinding. Its initView and initData overrides are empty.
 */
package com.quavafen.callmodule.custom

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.databinding.FragmentCustomBinding
import com.obraren.tool.base.fragment.AbstractFragment

class CustomFragment constructor(): AbstractFragment<ViewBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The one-argument inflate is the generated-binding form that does not attach the root to
        // a parent. The container argument is not passed on.
        val binding: FragmentCustomBinding = FragmentCustomBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initView() {

    }

    override fun initData() {
    }
}
