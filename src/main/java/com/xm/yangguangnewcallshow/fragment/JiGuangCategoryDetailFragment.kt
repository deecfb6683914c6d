/*
 * Shows one category's items as a three-column grid and opens the video list screen when an item
 * is tapped. initView sets up the grid, the spacing and the adapter. createAdapter builds the
 * adapter whose click handler copies the list, the tapped position, the category id and the tab id
 * into shared fields on BaseFakeVideoListFragment, then starts JiGuangVideoListActivity.
 */
package com.xm.yangguangnewcallshow.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.quavafen.callmodule.fakepage.fragment.FakeCategoryDetailStyle1Fragment
import com.xm.yangguangnewcallshow.R
import com.xm.yangguangnewcallshow.activity.JiGuangVideoListActivity
import com.xm.yangguangnewcallshow.adapter.JiGuangCategoryDetailListAdapter

class JiGuangCategoryDetailFragment : FakeCategoryDetailStyle1Fragment<BaseFakeCategoryDetailListAdapter>() {

    override val pageSize: Int get() = 3

    override fun getListType(): Int = 1

    override fun initView() {
        val recyclerView = (binding as FragmentFakeCategoryDetailStyle1Binding).rvContent
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

        val paddingLeftAndRight =
            recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_15)
        val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_12)

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // The modulo must match the span count of 3 set above. For an unattached view
                // getChildLayoutPosition returns -1, and -1 % 3 is -1 in Kotlin, so no branch runs
                // and only the bottom offset is set.
                val pos = parent.getChildLayoutPosition(view) % 3
                // Example with padding 12 and edges 15: column 0 gets 15 left and 3 right, column
                // 1 gets 9 on each side, and column 2 gets 3 left and 15 right. Each inner gap is
                // then 3 + 9 = 12, which equals padding when padding divides by 4.
                when (pos) {
                    0 -> {
                        outRect.left = paddingLeftAndRight
                        outRect.right = padding / 4
                    }

                    1 -> {
                        outRect.left = padding / 4 * 3
                        outRect.right = padding / 4 * 3
                    }

                    2 -> {
                        outRect.right = paddingLeftAndRight
                        outRect.left = padding / 4
                    }
                }
                outRect.bottom = padding
            }
        })
        recyclerView.adapter = adapter
    }

    override fun initData() {}

    override fun createAdapter(): BaseFakeCategoryDetailListAdapter {
        // Needed because inside apply the receiver is the adapter, so this would not reach the
        // fragment.
        val self = this;
        return JiGuangCategoryDetailListAdapter().apply {
            setItemClickListener { position, _ ->
                val list = getData()
                val categoryId = self.categoryId
                val tabId = self.viewModel.getTabId()
                // hand the current list and selection over to the video list page
                BaseFakeVideoListFragment.themeList.clear()
                BaseFakeVideoListFragment.themeList.addAll(list)
                BaseFakeVideoListFragment.pendingPosition = position
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                BaseFakeVideoListFragment.selectedCategoryId = categoryId
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                BaseFakeVideoListFragment.initialTabId = tabId
                val context = self.requireContext()
                // All shared fields are written before startActivity, so they already hold this
                // tap's values when the new screen reads them.
                context.startActivity(Intent(context, JiGuangVideoListActivity::class.java))
            }
        }
    }
}
