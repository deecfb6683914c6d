/*
 * Wraps one fixed Fragment as a no-argument function, so every invocation returns that same
 * instance.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return provideFragment()
    }

    private fun provideFragment(): Fragment {
        return thisViewModels
    }
}
