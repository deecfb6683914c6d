/*
 * Each category list that arrives goes to the adapter first and is then passed to the fragment's
 * onCategoriesLoaded callback.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.quavafen.callmodule.ringtone.bean.CategoryBean

class CategoryListObserver(private val fragment: BaseFakeCategoryFragment<*, *>) : Observer<List<CategoryBean>> {
    override fun onChanged(t: List<CategoryBean>) {
        fragment.adapter.setData(t)
        fragment.onCategoriesLoaded(t)
    }

}
