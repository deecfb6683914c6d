/*
 * Shows liked themes in a three-column grid. When the view model's like-list job completes, the
 * list from StoragePaths is passed to the adapter on the UI thread.
 */
package com.quavafen.callmodule.ui.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.StoragePaths

/**
 * 我的收藏: 收藏过的主题(点开进详情页, 可取消收藏)
 */
class MineLikeActivity : AbstractActivity<ActivityMineLikeBinding>() {

    private val viewModel by viewModels<ThemeListViewModel>()

    private val adapter by lazy { MineLikeAdapter(this) }

    override fun getBinding(inflater: LayoutInflater): ActivityMineLikeBinding {
        return ActivityMineLikeBinding.inflate(inflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // invokeOnCompletion also runs when the job fails or is cancelled, and it may run on a
        // background thread, hence runOnUiThread.
        viewModel.initLikeThemeListData().invokeOnCompletion {
            runOnUiThread { adapter.setData(StoragePaths.getThemeList()) }
        }
    }
}
