/*
 * Base fragment that turns resume and pause, show and hide, and user-visible hints into single
 * visible and hidden transitions. A fragment counts as visible only when it is resumed, not
 * hidden, has a true hint, and any SimpleFragment parent is visible; mIsFragmentVisible makes each
 * transition fire once. On becoming visible, it runs lazyLoad the first time only, then
 * doFragmentVisible, then rechecks its SimpleFragment children. Hiding calls doFragmentHide and
 * then hides the children. Subclasses build binding in initBinding and set up views in initView.
 */
package com.quavafen.callmodule.simple.base

import kotlinx.coroutines.cancel
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import unnamed.EventTracker

abstract class SimpleFragment<V : ViewBinding> :
    Fragment(), CoroutineScope by EventTracker.createScope(), FragmentVisibility {
    private var mIsFragmentVisible = false
    /**
     * This flag is never reset, so lazyLoad runs at most once per fragment instance.
     */
    private var mIsFragmentVisibleFirst = true
    
    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null
    
    
    lateinit var binding: V

    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null)
            activityProvider = ViewModelProvider(requireActivity())
        return activityProvider!!.get(modelClass)
    }

    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null)
            fragmentProvider = ViewModelProvider(this)
        return fragmentProvider!!.get(modelClass)
    }

    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint arriving before onResume does nothing yet, because isResumed is false; the later
        // onResume repeats the check and shows the fragment.
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    private fun determineFragmentInvisible() {
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        childFragmentManager.fragments?.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentInvisible()
            }
        }
    }

    private fun determineFragmentVisible() {
        // Children stay invisible while a SimpleFragment parent is not visible. A parent sets its
        // own flag before calling determineChildFragmentVisible, so its children pass this check.
        parentFragment?.let {
            if (it is SimpleFragment<*> && !it.isVisibleToUser()) {
                return
            }
        }
        if (isResumed && !isHidden && userVisibleHint) {
            // Example: a ViewPager page resumed with hint false stays hidden. When its hint turns
            // true, it becomes visible and runs lazyLoad, and a second true hint does nothing
            // because the flag is already set.
            if (!mIsFragmentVisible) {
                mIsFragmentVisible = true
                if (mIsFragmentVisibleFirst) {
                    mIsFragmentVisibleFirst = false
                    lazyLoad()
                }
                doFragmentVisible()
                determineChildFragmentVisible()
            }
        }
    }

    private fun determineChildFragmentVisible() {
        val fragments = childFragmentManager.fragments
        fragments?.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentVisible()
            }
        }
    }

    open fun onVisibleFirst() {
        repeat(10) {

        }
    }

    open fun onVisibleExceptFirst() {
        EventTracker.onVisibleExceptFirst(this)
    }

    open fun onVisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }

    open fun onInvisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    open fun doFragmentVisible() {}
    open fun doFragmentHide() {}
    open fun lazyLoad() {}
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun initView()

    /**
     * Children read this in determineFragmentVisible, so an override changes when they may become
     * visible.
     */
    open fun isVisibleToUser(): Boolean = mIsFragmentVisible

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding; otherwise reading binding.root throws
        // UninitializedPropertyAccessException.
        initBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    
    /**
     * Lets callers check binding before using it, since it stays unset until onCreateView.
     */
    fun isBindingInitialised() = this::binding.isInitialized
}
