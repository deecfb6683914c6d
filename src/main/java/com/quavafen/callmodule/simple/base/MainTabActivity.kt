/*
 * Base for activities with a bottom tab bar. Subclasses supply the tabs through getTabs, and
 * initView inflates the layout, makes the bar white and 53 dp tall, hands the tabs to the tab
 * layout and zeroes the content container's margins. The activity passes itself, as a
 * BottomTabLayout.TabSelectionListener, to setupTabs.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabItem
import unnamed.EventTracker

abstract class MainTabActivity: SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab), BottomTabLayout.TabSelectionListener {
    override fun initView(savedInstanceState: Bundle?) {
        // initView runs from SimpleActivity.onCreate, so binding is assigned here before any other
        // member reads it.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        
        setContentView(binding.root)
        
        val tabs = getTabs()
        
        binding.bottomTabTabLayout.setBackgroundColor(Color.WHITE)
        val bottomTabRootLp = binding.bottomTabTabLayout.layoutParams
        bottomTabRootLp.height = EventTracker.dpToPx(53f).toInt()
        // The LayoutParams are reassigned so that the view requests a new layout with the changed
        // height.
        binding.bottomTabTabLayout.layoutParams = bottomTabRootLp
        binding.tabLayout.setupTabs(this, 0, tabs, Color.WHITE, null, this)
        
        val layoutParams = binding.container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding.container.layoutParams = layoutParams
    }
    
    protected abstract fun getTabs(): MutableList<TabItem>
    
    override fun onTabChanged(position: Int, tabs: MutableList<TabItem>): Boolean {
        return false
    }
}
