package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(private val fragment: BaseFakeCategoryFragment) : Observer<List<*>> {
    override fun onChanged(t: List<*>) {
        fragment.adapter.setData(t)
        fragment.onCategoriesLoaded(t)
    }

}
