/*
 * Shows one theme category as a two-column grid, loading pages through SubjectDetailViewModel
 * inside a pull-to-refresh layout. initData observes the view model's theme list and has-more
 * LiveData, then requests data; each delivered list reaches showData, where flags set by the
 * refresh and load-more listeners decide whether it replaces or extends the adapter. Tapping a
 * theme copies the loaded items into ThemeListViewModel's shared cache before starting
 * ThemeDetailAct.
 */
package com.quavafen.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.SensorsEventReporter
import unnamed.IntentExtras

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    /**
     * ARouter injection fills these from the route's extras; -1 and the empty defaults stay when
     * an extra is absent.
     */
    @Autowired(name = "category_id")
    @JvmField
    var categoryId: Int = -1
    @Autowired(name = "category_name")
    @JvmField
    var categoryName: String = ""
    @Autowired(name = "category_desc")
    @JvmField
    var categoryDesc: String = ""

    private val viewModel by viewModels<SubjectDetailViewModel>()
    /**
     * Created on first access without synchronization; it is only reached from UI listeners and
     * observers.
     */
    private val subjectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Each item click reports an analytics event tagged with the category name, then opens the
        // detail screen.
        SubjectDetailAdapter { pos, themeData ->
            SensorsEventReporter.reportEvent(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            openThemeDetail(pos, themeData)
        }
    }

    /**
     * 下拉刷新时为true
     */
    private var isRefreshing = false
    /**
     * 上拉加载时为true
     */
    private var isLoadingMore = false

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }

    override fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)
        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc

        binding.rvTheme.layoutManager = GridLayoutManager(this, 2)
        binding.rvTheme.adapter = subjectAdapter
        binding.rvTheme.addItemDecoration(ThemeListItemDecoration(
            binding.rvTheme.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
            binding.rvTheme.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
        ))
        binding.ivBack.setOnClickListener(FinishClickListener(this))
        binding.rvTheme.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the event fires once each time the
                // user starts dragging the list, not on every scroll step.
                if (newState == 1) {
                    SensorsEventReporter.reportEvent(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                }
            }
        })

        // Load more then starts only from an explicit pull-up, so each page request pairs with one
        // isLoadingMore cycle.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // The flag must be set before the request so showData replaces the list instead of
            // appending to it.
            isRefreshing = true
            viewModel.getDataList(categoryId, 0)
        }
        // 上拉加载
        binding.refreshLayout.setOnLoadMoreListener {
            isLoadingMore = true
            viewModel.getDataList(categoryId)
        }

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Retrying does not set isRefreshing, so showData treats the result like the first
                // load, and an empty list shows the failure view again.
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.getDataList(categoryId, 0)
            }
        })
    }

    override fun initData() {
        binding.loadingView.showLoading(StringDecoder.decode(""))

        viewModel.getThemeList().observe(this) {
            showData(it)
        }
        viewModel.getEmptyData().observe(this) {
            onHasMoreChanged(it)
        }

        viewModel.getDataList(categoryId)

        viewModel.loadAd(this)
    }

    /**
     * False puts the footer into its no-more-data state; true leaves the layout unchanged.
     */
    private fun onHasMoreChanged(hasMore: Boolean) {
        if (!hasMore) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun showData(themeList: List<ThemeData>) {
        binding.loadingView.hideLoading()
        binding.loadFailView.hide()
        // The flags are checked first, so an empty list during refresh or load more never shows
        // the failure view; only a load with both flags false, such as the first one returning 0
        // items, reaches the isEmpty branch.
        if (isRefreshing) {
            subjectAdapter.setData(themeList)
            binding.refreshLayout.finishRefresh()
            isRefreshing = false
        } else if (isLoadingMore) {
            subjectAdapter.addData(themeList)
            binding.refreshLayout.finishLoadMore()
            isLoadingMore = false
        } else if (themeList.isEmpty()) {
            binding.loadFailView.show()
        } else {
            subjectAdapter.setData(themeList)
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 打开主题详情
     */
    private fun openThemeDetail(pos: Int, themeData: ThemeData) {
        // Cleared and refilled from the adapter so the shared cache holds the same items, in the
        // same order, as this grid.
        ThemeListViewModel.cachedThemes.clear()
        ThemeListViewModel.cachedThemes.addAll(subjectAdapter.data)
        ThemeListViewModel.currentCategoryId = viewModel.getCurrentPage()
        // Passes the category id, clicked position, the view model's current page, the theme's id
        // and several fixed values as extras.
        IntentExtras.startActivityWithExtras(this, ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to pos,
            StringDecoder.decode("") to viewModel.getCurrentPage(),
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to themeData.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        )
    }

    companion object {
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }
}
