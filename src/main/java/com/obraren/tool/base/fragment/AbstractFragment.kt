/*
 * The binding is made in onCreateView and becomes the fragment's view. initView and initData run
 * later, in onViewCreated, once that view is in place.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类: 由 getBinding 生成布局, 视图建好后依次 initView、initData
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    /**
     * binding is set again each time the view is created, and reading it before the first
     * onCreateView throws.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
