/*
 * Supplies the base video-list activity with its content fragment, a JiGuangVideoListFragment.
 */
package com.xm.yangguangnewcallshow.activity

import com.quavafen.callmodule.fakepage.activity.BaseFakeVideoListActivity
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.xm.yangguangnewcallshow.fragment.JiGuangVideoListFragment

class JiGuangVideoListActivity : BaseFakeVideoListActivity() {

    override fun createFragment(): BaseFakeVideoListFragment<*> {
        return JiGuangVideoListFragment()
    }
}
