/*
 * Hosts a fragment that subclasses supply, under a back button that closes the screen. initView
 * wires the button to BaseFakeVideoListCloseListener and places the createFragment result into the
 * container view; initData does nothing.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity : AbstractActivity<ViewBinding>() {
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initView() {
        (binding as ActivityBaseFakeVideoListBinding).ivBack.setOnClickListener(BaseFakeVideoListCloseListener(this))
        supportFragmentManager.beginTransaction().add(R.id.container, createFragment()).commit()
    }

    override fun initData() {
    }

    abstract fun createFragment(): BaseFakeVideoListFragment<*>
}
