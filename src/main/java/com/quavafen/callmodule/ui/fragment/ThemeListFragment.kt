/*
 * Shows one category of themes as a two-column paged grid, with pull-to-refresh, load-more,
 * prefetch while scrolling, one inserted ad item and a tap that opens the detail screen. The
 * arguments written by createFragment are read lazily, and initView pushes the category into the
 * view model and builds the refresh layout and the RecyclerView. initObserve watches the view
 * model's list and starts the first fetch. The isRefresh and isLoadMore flags are set by the
 * refresh listener before a request, and they decide in the observer whether a delivered page
 * replaces or extends mDataList and the adapter. A companion-level user-action flag, shared by
 * every instance, cancels the 15-second auto-jump, and the first onResume may offer to make the
 * app the default dialer.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obraren.tool.utils.AppUtils2
import callshow.common.util.ext.withArguments
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.AdWorkerLoader
import unnamed.EventTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.ErrorReporter
import unnamed.IntentExtras.startActivityWithExtras

@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel by viewModels<ThemeListViewModel>()

    /**
     * Each argument is read once, on first access, and falls back to a default when its key is
     * missing or holds another type. NONE mode does no locking, so reads from more than one thread
     * could run an initializer twice.
     */
    private val from by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? String ?: ""
    }
    private val pageContent by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: -1
    }
    private val categoryId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: -1
    }
    private val pageCategoryId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: -1
    }
    private val categoryName by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? String ?: ""
    }
    private val isWallpaperStatic by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }
    private val fromTab by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }
    private val fromWallpaper by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }

    /**
     * Defaults to -1. Only the value 0 registers the auto-jump listener in initObserve and lets
     * autoJump start its countdown.
     */
    private val position by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: -1
    }

    /**
     * Set by onLoadMore before the request and cleared by the observer once the next page has been
     * appended.
     */
    private var isLoadMore = false
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var themeListAdapter: ThemeListAdapter
    /**
     * Starts true, so the first onResume of each instance checks once whether to show the
     * default-dialer dialog.
     */
    private var hasRequestSetCall = true //是否需要请求设置系统默认拨号
    private var hasRequestSetCallTwo = false //是否需要请求设置系统默认拨号
    /**
     * Lets the first non-empty delivery call clearOldData exactly once per instance.
     */
    private var handleNewProcess: Boolean = true //是否第一次获取数据

    /**
     * Read once, when the fragment is constructed. While it is true, showDefaultCallTipDialog
     * returns at once.
     */
    private val isNewUserGuide: Boolean = MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)

    /**
     * Holds the ad created by the latest loadAd call. The ad list item keeps the same worker, and
     * onDestroyView destroys it.
     */
    private var ad: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding {
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        initObserve()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Retrying from the failure view asks again for page 1 of the category the view
                // model already holds.
                viewModel.getThemeList(viewModel.getCategoryId(), 1)
            }
        })
        initRefresh()
        initRecyclerView()
    }

    private fun handleIntent() {
        viewModel.setCategoryId(categoryId)
        CommonPageListViewModel.updatePageCategoryId(pageCategoryId)
        viewModel.setListType(pageCategoryId)
    }

    private fun initObserve() {
        // The loading view stays up until the observer gets its first non-empty list.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        EventBusHelper.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }
        // Only the first page listens for the event that starts the auto-jump countdown.
        if (position == 0) {
            EventBusHelper.observeString(StringDecoder.decode(""), viewLifecycleOwner) {
                autoJump()
            }
        }
        // The observer reads themeListAdapter, a lateinit set in initRecyclerView, so a list
        // delivered before that runs would throw.
        viewModel.getThemeListData().observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.setEnableLoadMore(true)
            // An empty page is ignored: the loading view stays up and isRefresh and isLoadMore
            // keep their values, so the next non-empty delivery is handled as the same kind.
            if (list.isEmpty()) return@observe
            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.clearOldData()
            }

            binding.loadingView.hideLoading()
            // isRefresh starts true, so the first page delivered replaces the list instead of
            // being appended.
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(list)
                themeListAdapter.setData(list)
                binding.refreshLayout.finishRefresh()
                isRefresh = false

                // A new ad is requested after each refresh, and on load it is inserted as an extra
                // list item.
                loadAd()
            } else if (isLoadMore) {
                mDataList.addAll(list)
                themeListAdapter.addData(list)
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false

                // Counts load-more pages. For example, a counter at 2 becomes 3, and
                // showRequestSplashAd then shows an ad and resets it to 0.
                AdLoadHelper.setAdType(AdLoadHelper.getAdType() + 1)
                AdLoadHelper.getAdType()
                showRequestSplashAd()
            }
        }
        // Starts the initial fetch for the category from the arguments. Its result arrives through
        // the observer above.
        viewModel.getThemeList(categoryId)

        // These observers use the fragment itself as the lifecycle owner, so they outlive a
        // recreated view but not the fragment.
        EventBusHelper.observeString(StringDecoder.decode(""), this) {
            viewModel.initLikeThemeListData()
        }

        EventBusHelper.observeString(StringDecoder.decode(""), this) {
            AdLoadHelper.setAdType(0)
            AdLoadHelper.loadAndShowAd(StringDecoder.decode(""), requireActivity()) { }
        }
    }


    private fun initRecyclerView(){
        // Two columns. The same manager is read later by the scroll listener to find the last
        // visible item.
        layoutManager = CustomGridLayoutManager(activity, 2)
        binding.recyclerView.run {
            setHasFixedSize(true)
            setItemAnimator(null)
            setItemViewCacheSize(6)
            setLayoutManager(this@ThemeListFragment.layoutManager)
            addItemDecoration(
                ThemeListItemDecoration(
                    this@ThemeListFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                    this@ThemeListFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }
        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)
        // A tap first opens the detail screen and then sends the click to analytics. Any error
        // while building the JSON properties is swallowed.
        themeListAdapter.setOnClickListener { data, position ->
            EventTracker.trackClickEvent(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            jumpToDetail(position, data)
            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            val sourceId = data.id.toString()
            try {
                val properties = JSONObject()
                properties.put("ck_module", module)
                properties.put("contentid", categoryName)
                properties.put("page", page)
                properties.put("csource_id", sourceId)
                SensorsDataAPI.sharedInstance().track("app_click", properties)
            } catch (e: Exception) {
            }
        }

        binding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A drag counts as user action, and that blocks any pending auto-jump when
                        // its timer ends.
                        setUserHasAction(true)
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            // Skips the check while a page request is already running, so one
                            // request does not overlap another.
                            if (viewModel.isLoadingNextPage) return
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            // Prefetches once the last visible index is within the last three
                            // items of mDataList. With 20 items the threshold is 16, so index 17
                            // triggers and 16 does not. mDataList never holds the ad item, while
                            // adapter positions do count it.
                            if (lastVisibleItemPosition > mDataList.size - 4) {
                                viewModel.getNextPageThemeList()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })
        binding.recyclerView.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh(){
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The flag is set before the connectivity check, so the observer will append the next
            // non-empty page.
            override fun onLoadMore(t: RefreshLayout) {
                setUserHasAction(true)
                isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                viewModel.getThemeList(viewModel.getCategoryId())
            }

            override fun onRefresh(t: RefreshLayout) {
                setUserHasAction(true)
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishRefresh()
                    return
                }
                // isRefresh is set only after the connectivity check passes, and page 1 is then
                // fetched again.
                isRefresh = true
                viewModel.getThemeList(viewModel.getCategoryId(), 1)
            }
        })
    }

    /**
     * Mirrors the ad-free items shown in the grid. It feeds the prefetch threshold and the
     * auto-jump target.
     */
    private var mDataList = mutableListOf<ThemeData>()
    private var isRefresh = true

    /**
     * Runs at most once per instance because of isAutoJump. After 15 seconds it jumps to item 0,
     * but only if no user action was recorded, data exists and the fragment is resumed.
     * lifecycleScope cancels the wait if the fragment is destroyed.
     */
    private fun autoJump() {
        if (position == 0 && EventTracker.isEnabled()) {
            if (isAutoJump) {
                isAutoJump = false
                lifecycleScope.launch(Dispatchers.IO) {
                    //倒计时
                    delay(15000L)
                    withContext(Dispatchers.Main) {
                        if (!isUserHasAction() && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                            jumpToDetail(0, mDataList[0],true)
                        }
                    }
                }
            }
        }
    }
    private var isAutoJump = true

    /**
     * Adapter positions count the ad item, so taps after it shift down by one. With the ad at 4, a
     * tap at 6 becomes 5 and a tap at 3 stays 3. The ad-free list is written to the shared cache
     * for the detail screen, which is left untouched when the adapter is empty.
     */
    private fun jumpToDetail(position: Int, data: ThemeData, isAutoJump: Boolean = false) {
        if (MmkvStore.getBooleanOrDefault(KEY_IS_SHOW_GUIDE, true)) {
            hideFingerGuide()
            EventBusHelper.postInt(KEY_IS_SHOW_GUIDE, 0)
        }
        // Sets the companion flag, so any later auto-jump countdown in any instance is cancelled.
        isUserHasAction = true

        // Jumps started by the timer do not report the key behavior.
        if (!isAutoJump){
            keyBehavior() //发送关键行为
        }
        CommonPageListViewModel.updatePageCategoryId(pageCategoryId)
        val dataList = themeListAdapter.dataList
        //获取广告位置
        val adPosition = dataList.indexOfFirst { it.advertisement != null }
        var p = position
        if (adPosition!=-1 && position > adPosition){
            p = position - 1
        }

        val videoList = ArrayList<ThemeData>()
        //过滤广告
        dataList.forEach {
            if (it.advertisement == null){
                videoList.add(it)
            }
        }
        //保存当前页面数据
        if (dataList.isNotEmpty()){
            ThemeListViewModel.getCachedThemeList().clear()
            ThemeListViewModel.getCachedThemeList().addAll(videoList)
        }
        startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to p,
            StringDecoder.decode("") to viewModel.getCurrentPage(),
            StringDecoder.decode("") to viewModel.hasNextPage,
            StringDecoder.decode("") to StringDecoder.decode(if (!fromWallpaper) "" else ""),
            StringDecoder.decode("") to data.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to fromWallpaper,
            StringDecoder.decode("") to fromTab,
            StringDecoder.decode("") to isWallpaperStatic,
            StringDecoder.decode("") to categoryName
        )
    }

    //发送关键行为
    private fun keyBehavior(){
        // Sends the fixed code 10738 with a decoded message through the error reporter.
        ErrorReporter.report(10738, StringDecoder.decode(""))
    }


    private fun loadAd(){
        // When the ad loads, a clone of the first item is marked with an Advertisement and the
        // worker and passed to the adapter. Closing the ad removes that item. Nothing is inserted
        // if the list is empty at load time.
        ad = AdWorkerLoader.createAdWorker(requireContext(),SceneAdRequest(StringDecoder.decode("")),null,object :AdListenerAdapter(){
            override fun onAdLoaded() {
                if (mDataList.isNotEmpty()){
                    //添加广告
                    val themeData = mDataList[0].clone()
                    themeData.advertisement = Advertisement()
                    themeData.adWorker = ad
                    themeListAdapter.addAdData(themeData)
                }
            }

            override fun onAdClosed() {
                //移除广告
                themeListAdapter.removeAdData()
            }
        })
        // The worker is always created, but load runs only while the event tracker is enabled.
        ad?.let {
            if (EventTracker.isEnabled()) {
                it.load()
            }
        }
    }

    /**
     * The dialog check runs only on the first resume of each instance.
     */
    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            //弹出默认拨号设置弹窗
            showDefaultCallTipDialog()
        }
        if (hasRequestSetCallTwo && SystemUtil.isDefaultDialer(requireActivity())) {
            hasRequestSetCallTwo = false
            val state = StringDecoder.decode("")
            val name = StringDecoder.decode("")
            val set = StringDecoder.decode("")
            try {
                val properties = JSONObject()
                properties.put("popup_state", state)
                properties.put("process_name", name)
                properties.put("set_state", set)
                SensorsDataAPI.sharedInstance().track("set_dialer", properties)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the key as a plain static field. The same key serves as the stored
         * guide flag and as the event-bus channel.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE = StringDecoder.decode("")
        /**
         * Packs the arguments into the bundle. Each key must match the one read by the matching
         * lazy property, or that property falls back to its default.
         */
        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position:Int = -1
        ): ThemeListFragment = ThemeListFragment().apply {
            withArguments(
                StringDecoder.decode("") to from,
                StringDecoder.decode("") to pageContent,
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to categoryName,
                StringDecoder.decode("") to pageCategoryId,
                StringDecoder.decode("") to isWallpaperStatic,
                StringDecoder.decode("") to dataSourceFromWallpaper,
                StringDecoder.decode("") to dataSourceFromTab,
                StringDecoder.decode("") to position
            )
        }

        /**
         * Lives in the companion, so it is shared by every instance of this fragment. Volatile
         * makes a write visible to the coroutine that reads it after the delay. In this file it is
         * only ever set to true.
         */
        @Volatile
        private var isUserHasAction = false

        fun setUserHasAction(isHas: Boolean) {
            isUserHasAction = isHas
        }

        fun isUserHasAction(): Boolean {
            return isUserHasAction
        }
    }

    /**
     * Stores false for the guide flag and rebinds the first item so it reflects the new value.
     */
    private fun hideFingerGuide() {
        MmkvStore.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the latest ad worker together with the view.
        ad?.destroy()
    }

    /**
     * 弹出系统默认拨号设置弹窗
     * */
    private fun showDefaultCallTipDialog() {
        // No prompt for new users, when the app is already the default dialer, on OPPO devices, or
        // when video ringtones are supported.
        if(isNewUserGuide) return
        if (SystemUtil.isDefaultDialer(requireActivity()) || RomUtils.isOppo()) return
        if(VideoRingtoneHelper.isSupported(requireContext())) return

        // Records the time the prompt is shown.
        MmkvFlagStore.setLongValue(System.currentTimeMillis())

        // 设置系统默认电话
        DefaultCallTipDialog(1, requireActivity()).run {
            val dialogBinding = showAndGetBinding()
            dialogBinding.confirmButton.setOnClickListener {
                dismiss()
                //开启
                if (!SystemUtil.isDefaultDialer(requireActivity())) {
                    val context = requireActivity()
                    val intent = Intent()
                    val info = RomUtils.getRomInfo()
                    val version = info.version
                    var flag = false
                    if (RomUtils.isHuawei()) {
                        if (version.isNotEmpty() && version.contains("5.0.1")) {
                            intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                context.startActivity(intent)
                                flag = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if (!flag) {
                        intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                        intent.putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            context.packageName
                        )
                        AppUtils2.startActivitySafely(context, intent)
                    }
                }else{
                    SystemUtil.requestDefaultDialer(requireActivity())
                }
            }
            // Cancelling closes the dialog and reports the choice to analytics. JSON errors are
            // swallowed.
            dialogBinding.cancelButton.setOnClickListener {
                dismiss()
                val state = StringDecoder.decode("")
                val name = StringDecoder.decode("")
                val set = StringDecoder.decode("")
                try {
                    val properties = JSONObject()
                    properties.put("popup_state", state)
                    properties.put("process_name", name)
                    properties.put("set_state", set)
                    SensorsDataAPI.sharedInstance().track("set_dialer", properties)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Acts only when the load-more counter has reached 3. The counter is reset both before the ad
     * request and in its callback.
     */
    private fun showRequestSplashAd() {
        if (AdLoadHelper.getAdType() >= 3) {
            AdLoadHelper.setAdType(0)
            AdLoadHelper.loadAndShowAd(StringDecoder.decode(""), requireActivity()) {
                AdLoadHelper.setAdType(0)
            }
        }
    }
}
