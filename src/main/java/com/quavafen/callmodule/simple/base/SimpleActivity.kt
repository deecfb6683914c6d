/*
 * Base activity that owns a ViewBinding and a coroutine scope. onCreate calls the subclass's
 * initView right after super.onCreate, and the subclass must assign binding there. onDestroy
 * cancels the scope before the activity is torn down, so coroutines launched through the activity
 * stop with it.
 */
package com.quavafen.callmodule.simple.base

import kotlinx.coroutines.cancel
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import unnamed.EventTracker

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) : AppCompatActivity(), CoroutineScope by EventTracker.createScope() {
    
    private var activityProvider: ViewModelProvider? = null
    
    lateinit var binding: T

    /**
     * 初始化ViewBinding
     */
    abstract fun initView(savedInstanceState: Bundle?)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * The provider is created on first use and then reused. ViewModels come from this activity's
     * store, so they survive configuration changes.
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null)
            activityProvider = ViewModelProvider(this)
        return activityProvider!!.get(modelClass)
    }
}
