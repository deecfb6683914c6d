/*
 * Finishes the held activity on every change it observes, whatever the Int value, even null.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class BackPressFinishObserver(
    val activity: BackPressFlowAdActivity
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        activity.finish()
    }
}
