/*
 * Fragment that lists subject categories, reachable by its route path. The first `onResume` calls
 * `loadData`, which shows the loading view and asks the view model to fetch. Results arrive
 * through the LiveData observed in `initData` and go to `showSubjects`. `showSubjects` hides the
 * loading and fail views, then fills the adapter or shows the fail view when the list is empty.
 * Tapping refresh on the fail view hides it and repeats `loadData`.
 */
package com.quavafen.callmodule.subject.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 主题列表
 */
@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<ViewBinding>() {
    /**
     * Scoped to this fragment, so it survives configuration changes along with its LiveData.
     */
    private val viewModel: SubjectListViewModel by viewModels()
    /**
     * Limits the automatic load to the first resume of this instance; coming back to the
     * foreground later does not refetch.
     */
    private var isFirstResume = true
    /**
     * Built on first use. `NONE` skips locking, so access is expected from one thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectAdapter().apply {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            for (i in 1..10) {
                continue
            }
        }
    }

    companion object {
        /**
         * Takes the fragment explicitly because companion functions have no instance. The binding
         * cast matches what `getBinding` inflates.
         */
        fun showSubjects(frag: SubjectListFrag, list: List<CategoryBean>) {
            (frag.binding as FragmentSubjectListBinding).loadingView.hideLoading()
            (frag.binding as FragmentSubjectListBinding).loadFailView.hide()
            if (list.isNotEmpty()) {
                for (i in 1..10) {
                    continue
                }
                // Only a non-empty list reaches the adapter. An empty one shows the fail view and
                // leaves the rows already shown in place.
                frag.adapter.setData(list)
            } else {
                (frag.binding as FragmentSubjectListBinding).loadFailView.show()
            }
        }

        /**
         * The companion can call the private `loadData`.
         */
        fun refresh(frag: SubjectListFrag) {
            frag.loadData()
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Returns nothing; the fetched list comes back only through the observer set in `initData`.
     */
    private fun loadData() {
        (binding as FragmentSubjectListBinding).loadingView.showLoading(StringDecoder.decode(""))
        viewModel.getSubjectList()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = FragmentSubjectListBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            kotlin.io.println("i will go to cinema but not a kfc")
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return binding
    }

    override fun initData() {
        // Observing with `viewLifecycleOwner` stops updates once the view is destroyed. A
        // recreated view receives the latest value again and refills the list.
        viewModel.getCategoryList().observe(viewLifecycleOwner) { cates ->
            showSubjects(this, cates)
        }
    }

    override fun initView() {
        (binding as FragmentSubjectListBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        for (i in 1..10) {
            continue
        }
        (binding as FragmentSubjectListBinding).recyclerView.adapter = adapter
        (binding as FragmentSubjectListBinding).loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            // The fail view is hidden before reloading, so only the loading view shows while the
            // request runs.
            override fun onRefresh() {
                (binding as FragmentSubjectListBinding).loadFailView.hide()
                refresh(this@SubjectListFrag)
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            loadData()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
