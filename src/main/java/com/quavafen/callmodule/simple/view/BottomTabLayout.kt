/*
 * Horizontal bar that builds one BottomTabView per TabItem in setupTabs and keeps the selected
 * index in position. Assigning position is the only way to switch tabs. It asks the listener
 * first, updates every tab view's selected look, and swaps that tab's fragment into the container.
 * setupTabs must run before any assignment, because an empty tabs list rejects every index.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

/** The bottom tab bar: one BottomTabView a tab; choosing one selects it and shows its fragment. */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface TabSelectionListener {
        /** Returns true when the listener handles the change itself and the tab is not switched. */
        fun onTabChanged(position: Int, tabs: MutableList<TabItem>): Boolean
    }

    private var activity: FragmentActivity? = null
    private var tabs: MutableList<TabItem> = mutableListOf()
    private var fragmentContainer: ViewGroup? = null
    private var listener: TabSelectionListener? = null

    var position = -1
        set(value) {
            // Assigning the current index, or one outside tabs, does nothing. Starting at -1 lets
            // the first valid assignment through.
            if (value == field || value !in tabs.indices) return
            // The listener is consulted before the field changes, so a veto leaves both the index
            // and the visible tab as they were.
            if (listener?.onTabChanged(value, tabs) == true) return
            field = value
            for (i in 0 until childCount) {
                (getChildAt(i) as BottomTabView).setTabSelected(i == value)
            }
            val fragment = tabs[value].mFragment
            val container = fragmentContainer
            // With no fragment or no container, only the selection look changes.
            // commitAllowingStateLoss lets the swap go through even after the activity state is
            // saved.
            if (fragment != null && container != null) {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(container.id, fragment)?.commitAllowingStateLoss()
            }
        }

    init {
        orientation = HORIZONTAL
    }

    fun setupTabs(
        activity: FragmentActivity,
        defaultPosition: Int,
        tabs: MutableList<TabItem>,
        backgroundColor: Int,
        fragmentContainer: ViewGroup?,
        listener: TabSelectionListener?
    ) {
        this.activity = activity
        this.tabs = tabs
        this.fragmentContainer = fragmentContainer
        this.listener = listener
        setBackgroundColor(backgroundColor)
        removeAllViews()
        val clickListener = TabClickListener(this)
        tabs.forEachIndexed { index, tab ->
            val tabView = BottomTabView(context)
            tabView.setTextColors(Color.GRAY, tab.textColor)
            tabView.setIconResources(tab.iconRes, tab.iconRes)
            tabView.setTabText(tab.label)
            tabView.setBottomSpacing(tab.padding)
            tabView.tag = index
            tabView.setOnClickListener(clickListener)
            // Zero width with weight 1 gives every tab an equal share; four tabs get a quarter
            // each.
            addView(tabView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // If position already equals defaultPosition, the setter returns early and the newly built
        // views stay unselected.
        position = defaultPosition
    }
}
