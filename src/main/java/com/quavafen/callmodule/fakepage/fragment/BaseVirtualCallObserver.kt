/*
 * Observes String updates on behalf of a virtual-call fragment and does nothing with any value it
 * receives.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class BaseVirtualCallObserver(private val fragment: BaseFakeVirtualCallFragment<*>) : Observer<String> {

    override fun onChanged(t: String) {
        // Intentionally empty
    }

}
