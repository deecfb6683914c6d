/*
 * Supplies BaseFakeVideoListFragment with a JiGuangVideoListAdapter built on this fragment's child
 * fragment manager and lifecycle. It answers the base class's category type and page size with the
 * fixed values 1 and 3.
 */
package com.xm.yangguangnewcallshow.fragment

import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.xm.yangguangnewcallshow.adapter.JiGuangVideoListAdapter

/** The JiGuang skin's swipe list of call-show videos, opened from a category's grid. */
class JiGuangVideoListFragment : BaseFakeVideoListFragment<JiGuangVideoListAdapter>() {

    override fun createAdapter(): JiGuangVideoListAdapter = JiGuangVideoListAdapter(childFragmentManager, lifecycle)

    override fun getCategoryType(): Int = 1

    override fun getPageSize(): Int = 3
}
