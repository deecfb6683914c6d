/*
 * On each Boolean update it first refreshes the fragment's UI, then shows a long toast only when
 * the value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class BooleanToastObserver(private val fragment: BaseFakeVideoDetailFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.refreshUi()
        if (t) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

}
