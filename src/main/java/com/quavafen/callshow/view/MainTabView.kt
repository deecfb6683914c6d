/*
 * Tab strip for a ViewPager2 that builds each tab from a MainTabBean and shows it through a custom
 * layout with a name, an icon and a red dot. setupTabs picks background and text colours,
 * registers an internal selection listener, preloads the icons and attaches a TabLayoutMediator
 * that builds each tab through bindTab. Selection changes go from that listener through
 * dispatchTabChanged to onTabChanged, which runs the selection logic and repaints the tab. The
 * listener then forwards the change to any listener set with setOnTabSelectListener. The red-dot
 * flag is stored through PreferenceDelegate and shared by all tabs.
 */
package com.quavafen.callshow.view

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import callshow.common.util.PreferenceDelegate
import callshow.common.util.RomTypeChecker
import com.bumptech.glide.Glide
import com.durab.gtsparts.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import unnamed.SensorsEventReporter
import unnamed.ErrorReporter
import unnamed.EventTracker

class MainTabView : TabLayout {

    /**
     * Starting page passed to setupTabs. bindTab paints the tab at this index as selected, and
     * onBeanSelected compares it with 0; later selections do not change it.
     */
    private var currentPosition = 0

    private var tabSelectedListener: OnTabSelectedListener? = null

    // ---------- 数据 ----------
    var mCurrentTabName = ""
        private set

    /**
     * Stored preference, default true, shared by every tab. Once a red-dot tab is selected it
     * becomes false, and later repaints of unselected tabs no longer show any dot.
     */
    private var redPointVisible by PreferenceDelegate(StringDecoder.decode(""), true)
    /**
     * Lets onBeanSelected skip its work once, but only when the starting position is not 0. With
     * position 0 the flag stays true and nothing is skipped.
     */
    private var isFirstSelection = true

    private var unselectedTextColor = StringDecoder.decode("") // 未选中颜色

    private var selectedTextColor = StringDecoder.decode("") // 选中颜色

    // ---------- 构造 ----------
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /** 根据背景或皮肤动态刷新未选中文字颜色 */
    private fun updateTextColors() {
        // When this returns true, the unselected colour keeps its current value; otherwise
        // isAltTheme chooses it.
        val skin = EventTracker.isThemeLocked()
        if (!skin) {
            unselectedTextColor = if (EventTracker.isAltTheme()) StringDecoder.decode("")
            else StringDecoder.decode("")
        }
    }

    // ---------- 统一回调入口 ----------
    private fun onTabChanged(tab: Tab?, selected: Boolean, textHex: String) {
        if (tab == null) return
        // bindTab sets every tab's tag to its MainTabBean, so a tab without a tag throws here
        // instead of being skipped.
        val bean = (tab.tag ?: throw NullPointerException(StringDecoder.decode(""))) as MainTabBean

        if (selected) onBeanSelected(bean)
        updateTabViews(tab, bean, selected, textHex)
    }

    // ---------- 纯 UI ----------
    private fun updateTabViews(tab: Tab, bean: MainTabBean, selected: Boolean, textHex: String) {
        val tvName      = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val redPoint    = tab.customView?.findViewById<View>(R.id.red_point)
        val ivIcon      = tab.customView?.findViewById<ImageView>(R.id.tab_icon)

        if (selected) {
            // parseColor throws IllegalArgumentException if textHex is not a colour string it
            // recognises.
            val selectedColor = Color.parseColor(textHex)
            tvName?.setTextColor(selectedColor)
            ivIcon?.let { Glide.with(it).load(bean.iconSelected).into(it) }
            redPoint?.hide()
        } else {
            // An unselected tab shows its dot only when its bean asks for one and the shared
            // preference is still true.
            val shouldShow = bean.isShowRedPoint && redPointVisible
            redPoint?.let { if (shouldShow) it.show() }
            ivIcon?.let { Glide.with(it).load(bean.iconUnSelect).into(it) }
            tvName?.setTextColor(Color.parseColor(unselectedTextColor))
        }
        tvName?.text = bean.title
    }

    // ---------- 业务 ----------
    private fun onBeanSelected(bean: MainTabBean) {
        // The first call after setupTabs with a non-zero starting position returns early, so that
        // selection is neither recorded nor clears the red dot. For example, position 2 skips once
        // and position 0 never skips.
        if (isFirstSelection && currentPosition != 0) {
            isFirstSelection = false
            return
        }
        // Reports to ErrorReporter when the url contains the decoded text; the selection carries
        // on either way.
        bean.url?.let { url ->
            if (url.contains(StringDecoder.decode(""))) {
                ErrorReporter.report(10737, StringDecoder.decode(""))
            }
        }
        bean.title?.let {
            mCurrentTabName = it
            SensorsEventReporter.record(it)
        }
        // Selecting any red-dot tab clears the shared flag for all tabs.
        if (bean.isShowRedPoint) setShowRedPoint(false)
    }

    private fun setShowRedPoint(visible: Boolean) {
        redPointVisible = visible
    }

    /**
     * Selects every tab whose bean url contains the given text, so with several matches the last
     * one ends up selected. Tabs whose tag is not a MainTabBean are skipped.
     */
    fun selectTabByUrl(url: String) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val bean = tab?.tag as? MainTabBean ?: continue
            if (bean.url?.contains(url) == true) selectTab(tab!!)
        }
    }

    /**
     * tabList must cover every adapter page, because bindTab indexes it by page position. Colours
     * are set before setTabLayoutListener captures selectedTextColor, and currentPosition is set
     * before attach calls bindTab.
     */
    fun setupTabs(viewPager: ViewPager2, tabList: List<MainTabBean>, position: Int) {
        // 背景色
        if (!EventTracker.isThemeLocked()) {
            // Branches are tried in order and the first match wins. If none matches and
            // hasCustomBackground is true, the background is left as it is.
            if (RomTypeChecker.prefersDarkBackground() && EventTracker.isAltTheme()) {
                setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                if (RomTypeChecker.prefersLightBackground() && EventTracker.isAltTheme()) {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    if (RomTypeChecker.prefersImageBackground() && !EventTracker.isAltTheme()) {
                        setBackgroundResource(R.drawable.urgu)
                    } else {
                        if (!RomTypeChecker.hasCustomBackground()) {
                            setBackgroundResource(R.drawable.bgle)
                        }
                    }
                }
            }
        }

        // 选中文字颜色
        if (!EventTracker.isThemeLocked()) {
            selectedTextColor = if (EventTracker.isAltTheme()) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        }
        updateTextColors()

        // 点击监听
        setTabLayoutListener(selectedTextColor)
        this.currentPosition = position

        // 预加载图标
        tabList.forEach { tab ->
            Glide.with(context).load(tab.iconSelected).preload()
            Glide.with(context).load(tab.iconUnSelect).preload()
        }

        // 绑定 ViewPager2
        TabLayoutMediator(this, viewPager, true, false) { tab, pos ->
            bindTab(tabList, this, tab, pos)
        }.attach()

        // Runs after attach so that the centre tab's custom view already exists.
        setClipTabLayout(tabList)
    }

    fun setClipTabLayout(beanList: List<MainTabBean>) {
        // Only the first bean marked isCenter is handled; if none is marked, nothing changes.
        val position = beanList.indexOfFirst { it.isCenter }
        if (position == -1) return

        val tab         = getTabAt(position)
        val centerView  = tab?.customView ?: return
        // 关闭中间 tab 各级父布局的裁剪
        try {
            // Clipping is turned off on the tab view, its parent, this layout and this layout's
            // parent, so a centre view larger than its slot can draw outside it. A missing parent
            // or a parent that is not a ViewGroup stops the chain, and the error is only printed.
            val tabGroup = (centerView.parent ?: throw NullPointerException(StringDecoder.decode(""))) as ViewGroup
            tabGroup.clipChildren = false
            ((tabGroup.parent ?: throw NullPointerException(StringDecoder.decode(""))) as ViewGroup).clipChildren = false
            clipChildren = false
            ((parent ?: throw NullPointerException(StringDecoder.decode(""))) as ViewGroup).clipChildren = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        this.tabSelectedListener = listener
    }

    // ---------- 静态工具 ----------
    companion object {
        /**
         * Lets the listener reach the private outside listener.
         */
        internal fun listenerOf(view: MainTabView): OnTabSelectedListener? = view.tabSelectedListener

        /** 绑定到 ViewPager2 时的回调 */
        private fun bindTab(
            beanList: List<MainTabBean>,
            view: MainTabView,
            tab: Tab,
            position: Int
        ) {
            val bean   = beanList[position]
            // Centre beans use their own layout.
            val layout = if (bean.isCenter) R.layout.rzfo else R.layout.rz77

            tab.setCustomView(layout)
            tab.tag        = bean

            // Only the tab at the starting position is painted as selected here; later repaints
            // come through the listener.
            val isSelected = position == view.currentPosition
            view.updateTabViews(tab, bean, isSelected, view.selectedTextColor)
        }

        /** 统一点击事件入口 */
        private fun dispatchTabChanged(view: MainTabView, tab: Tab?, selected: Boolean, textHex: String) {
            view.onTabChanged(tab, selected, textHex)
        }
    }

    /**
     * The colour is captured when the listener is added, so changing selectedTextColor afterwards
     * does not affect it.
     */
    private fun setTabLayoutListener(selectedTextColor1: String) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: Tab?) {
                dispatchTabChanged(this@MainTabView, tab, true, selectedTextColor1)
                listenerOf(this@MainTabView)?.onTabSelected(tab)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                    this, tab
                )
            }
            override fun onTabUnselected(tab: Tab?) {
                dispatchTabChanged(this@MainTabView, tab, false, selectedTextColor1)
                listenerOf(this@MainTabView)?.onTabUnselected(tab)
            }
            // Reselection is forwarded as onTabSelected to the outside listener, with no repaint
            // and no tracking call.
            override fun onTabReselected(tab: Tab?) {
                listenerOf(this@MainTabView)?.onTabSelected(tab)
            }
        })
    }
}
