/*
 * Runs the main screen, where tabs pick pages in a ViewPager2 that cannot be swiped. initData asks
 * MainViewModel to load tabs. When tabs arrive, a start index is chosen, using the routed shortcut
 * URL when there is one, and fragments are built. When fragmentsLive then emits, the adapter is
 * filled and the tab view is bound to the pager at that index. An empty result shows the load-fail
 * view, and its refresh reloads the tabs. Event-bus messages switch tabs or show interstitials and
 * guides. Back presses go through the current page or through MainBackPressed, depending on
 * EventTracker.isSwitchOn().
 */
package com.quavafen.callshow.main

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.CommonHelper
import callshow.common.util.RomTypeChecker
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.StatusBarIconUtil
import kotlin.jvm.JvmField
import org.json.JSONObject
import unnamed.SensorsEventReporter
import unnamed.EventTracker
import kotlin.LazyThreadSafetyMode

/**
 * 主界面
 */
@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    private val mainViewModel by viewModels<MainViewModel>()
    private val mainAdViewModel by viewModels<MainAdViewModel>()
    private var guide: GuideManager? = null
    private val backPressedObserver = MainBackPressed()

    /**
     * ARouter's injector fills this from the launching intent. It is read when choosing the start
     * tab and passed to createFragments.
     */
    @JvmField
    @Autowired(name = "shortcut_parcel")
    var shortcutParcel: ShortcutParcel? = null

    private val pagerAdapter: MainPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this)
    }

    /**
     * -1 means no tab has been chosen yet. selectInitialTab picks only while it is -1, so a later
     * tab reload keeps the current index.
     */
    private var selectedTabIndex = -1

    override fun getBinding(inflater: LayoutInflater) = ActivityMainBinding.inflate(inflater)

    override fun initData() {
        CommonHelper.reportEvent(StringDecoder.decode(""))
        mainViewModel.loadTabs()

        // The index must be set before createFragments, because the fragmentsLive observer reads
        // tabsLive at selectedTabIndex.
        mainViewModel.tabsLive.observe(this) { tabs ->
            selectInitialTab(tabs)
            mainViewModel.createFragments(shortcutParcel, tabs)
            binding.loadFailView.hide()
            binding.tabView.show() // 数据加载完成后再显示 Tab View
        }

        mainViewModel.emptyLive.observe(this) {
            binding.loadFailView.show()
            binding.tabView.hide()
        }

        mainViewModel.fragmentsLive.observe(this) { fragments ->
            guide?.let { it.checkAndShowGuide(this, true) }

            pagerAdapter.setFragments(fragments)
            // Keeps every page alive, so 4 fragments give a limit of 4. An empty list falls back
            // to 1, because ViewPager2 rejects 0.
            binding.viewPager.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1

            // 数据加载完成后再绑定 ViewPager2
            mainViewModel.tabsLive.value?.let {
                // By now selectInitialTab has set the index, because the tabsLive observer runs it
                // before asking for fragments.
                val bean = it[selectedTabIndex]
                onInitialTabSelected(bean)

                binding.tabView.setupTabs(binding.viewPager, it, selectedTabIndex)
                binding.tabView.setOnTabSelectListener(this)
            }

            // Set after setupTabs so the pager shows the same page as the highlighted tab.
            binding.viewPager.currentItem = selectedTabIndex
        }

        EventBusHelper.subscribe<Int?>(StringDecoder.decode(""), this) {
            mainAdViewModel.showInterstitial(this)
        }
        EventBusHelper.subscribeEvent<String?>(StringDecoder.decode(""), this) {
            binding.tabView.selectTabByUrl(StringDecoder.decode(""))
        }
        EventBusHelper.subscribeEvent<String>(StringDecoder.decode(""), this) {
            binding.tabView.selectTabByUrl(it)
        }
        EventBusHelper.subscribeEvent<String?>(StringDecoder.decode(""), this) {
            guide?.checkAndShowGuide(this, false)
        }
        backPressedObserver.recordFirstRunTime()
    }

    override fun initView() {
        // Status-bar icons are dark when the switch is on, or when the ROM is neither special nor
        // other.
        StatusBarIconUtil.setDarkStatusIcon(
            this,
            EventTracker.isSwitchOn() ||
                    (!RomTypeChecker.isSpecialRom() && !RomTypeChecker.isOtherRom())
        )

        val title = StringDecoder.decode("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            // 埋点失败不影响页面
        }

        guide = GuideManager()

        // 设置返回键拦截
        lifecycle.addObserver(backPressedObserver)

        // Swiping is off, so pages change only through the tab view or the event-bus tab
        // selection.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                mainViewModel.loadTabs()
            }
        })
    }

    fun reportCurrentTab() {
        SensorsEventReporter.reportTab(binding.tabView.mCurrentTabName, StringDecoder.decode(""))
    }

    override fun onBackPressed() {
        SensorsEventReporter.reportTab(binding.tabView.mCurrentTabName, StringDecoder.decode(""))
        // With the switch off, a FakeFragment page can consume the back press, and otherwise the
        // default runs. With it on, MainBackPressed decides, and the default runs only when it
        // returns true.
        if (!EventTracker.isSwitchOn()) {
            // 不处理当前退出页面的逻辑
            val currentFragment = pagerAdapter.getFragments().getOrNull(binding.viewPager.currentItem)
            if (currentFragment is FakeFragment && currentFragment.onBackPressed()) {
                return
            }
            super.onBackPressed()
        } else {
            // 处理当前退出页面的逻辑
            if (backPressedObserver.handleBackPress(this)) {
                super.onBackPressed()
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val bean = tab.tag as MainTabBean
            // The banner shows for any tab whose url lacks the decoded marker. Because of "!=
            // true", a null url counts as lacking it.
            if (bean.url?.contains(StringDecoder.decode("")) != true) {
                mainAdViewModel.showBanner(this)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    /* -----------------------------------------------------------------------------------------*\
     * 私有方法：
    \* -----------------------------------------------------------------------------------------*/
    /**
     * 选择初始 Tab：
     * 先尝试通过优先链接匹配，匹配不到，再选择第一个
     *
     * @param tabs 选项卡列表
     */
    private fun selectInitialTab(tabs: List<MainTabBean>) {
        // Only the first tabs emission chooses a start tab.
        if (selectedTabIndex == -1) {
            val shortcut = shortcutParcel
            if (shortcut != null && !TextUtils.isEmpty(shortcut.url)) {
                // 通过快捷方式跳转过来的，通过路径匹配跳转
                try {
                    val path = Uri.parse(shortcut.url).path
                    if (path != null) {
                        var index = 0
                        for (bean in tabs) {
                            if (bean.url?.contains(path) == true) {
                                selectedTabIndex = index
                            }
                            index++
                        }
                    }
                } catch (e: Exception) {
                    // 链接无法解析时使用默认 Tab
                }
            }
            // Falls back to the first tab when there is no shortcut, the URL has no path or fails
            // to parse, or no tab matches.
            if (selectedTabIndex == -1) {
                selectedTabIndex = 0
            }
        }
    }

    private fun onInitialTabSelected(bean: MainTabBean) {
    }
}
