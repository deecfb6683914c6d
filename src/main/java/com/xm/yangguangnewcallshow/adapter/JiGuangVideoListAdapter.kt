/*
 * Creates the detail fragment for each video page. The page's theme is attached with the base
 * detail fragment's helper before the fragment is returned to the pager.
 */
package com.xm.yangguangnewcallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.yangguangnewcallshow.fragment.JiGuangVideoDetailFragment

class JiGuangVideoListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : BaseFakeVideoListAdapter(fragmentManager, lifecycle) {
    override fun createVideoFragment(position: Int, themeData: ThemeData): Fragment {
       val fragment = JiGuangVideoDetailFragment()
        // The theme is attached before the fragment is returned, so it is in place when the pager
        // adds the fragment.
        BaseFakeVideoDetailFragment.putThemeData(fragment, themeData)
        return fragment
    }
}
