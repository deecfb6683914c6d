/*
 * Forwards TabLayout events to a BaseFakeCategoryTabView. A selection records the tab position,
 * using 0 for a null tab, and restyles the tab. It then notifies the view's optional listener and
 * reports to Sensors analytics. An unselection restyles the tab and forwards the event.
 */
package com.quavafen.callmodule.fakepage.view

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 选项卡的选择
 *
 */
class FakeCategoryTabListener internal constructor(internal val tabView: BaseFakeCategoryTabView) :
    TabLayout.OnTabSelectedListener {
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        BaseFakeCategoryTabView.updateSelectedPosition(tabView,tab?.position ?:0)
        BaseFakeCategoryTabView.updateTabState(tabView, tab, true)
        tabView.mOnTabSelectedListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        BaseFakeCategoryTabView.updateTabState(tabView, tab, false)
        tabView.mOnTabSelectedListener?.onTabUnselected(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // A reselection reaches the view's listener as onTabSelected, with no restyling.
        tabView.mOnTabSelectedListener?.onTabSelected(tab)
    }
}
