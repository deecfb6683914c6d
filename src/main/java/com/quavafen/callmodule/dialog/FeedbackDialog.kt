/*
 * Shows a feedback dialog that lists options from FeedbackAdapter in a two-column grid and reports
 * the checked ones through SensorsEventReporter when the submit view is tapped. initView sets the
 * click listeners first, then builds a GridLayoutManager whose span lookup and item decoration
 * both use the adapter's view types, and attaches the adapter last. The lazily created adapter is
 * the state shared by the span lookup, the decoration and the submit handler.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

/**
 * 反馈弹框
 */
class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Created on first access without synchronization, so it is read only from the main thread:
     * first by the span lookup or setAdapter, later by the submit handler.
     */
    private val feedbackAdapter: FeedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    /**
     * Returns left and right padding of base_dp_32 with zero top and bottom; BaseFragmentDialog
     * decides how the Rect is applied.
     */
    override fun getPadding(): Rect {
        val edgePadding = resources.getDimensionPixelSize(R.dimen.base_dp_32)
        return Rect(edgePadding, ZERO, edgePadding, ZERO)
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        SensorsEventReporter.trackPageView(StringDecoder.decode(""))
        binding.ivClose.setOnClickListener(DismissClickListener(this))

        binding.tvFeedback.setOnClickListener(FeedbackClickListener(this))

        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Example: items with view types 3, 2, 2, 2 give one full row for the 3, one row holding
        // two 2s, and a last 2 alone in the left column, because a type 2 item takes 1 of the 2
        // spans.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = feedbackAdapter.getItemViewType(position)
                // 类型 2 占半行，其余占满一行
                return if (item == 2) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }

        binding.rvFeedback.setLayoutManager(layoutManager)

        val itemCenterPadding = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        binding.rvFeedback.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemViewType = layoutManager.getItemViewType(view)
                val layoutParams = view.layoutParams

                // The cast holds because the views are laid out by the GridLayoutManager set on
                // rvFeedback above.
                val spanIndex = (layoutParams as GridLayoutManager.LayoutParams).spanIndex
                // A type 2 cell gets its gap on the inner edge: the left cell (spanIndex 0) gets a
                // right inset and the right cell gets a left inset, so two cells sit twice
                // base_dp_6 apart. Types 2 and 3 also get twice base_dp_6 below them. Other types
                // get no offset.
                if (itemViewType == 2 || itemViewType == 3) {
                    if (itemViewType == 2) {
                        if (spanIndex == 0) {
                            outRect.right = itemCenterPadding
                        } else {
                            outRect.left = itemCenterPadding
                        }
                    }
                    outRect.bottom = itemCenterPadding * 2
                }
            }
        })

        binding.rvFeedback.setAdapter(feedbackAdapter)

        binding.tvSubmit.setOnClickListener { view: View ->
            // 反馈弹框的反馈内容统一上报
            SensorsEventReporter.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
            // Entries are filtered again by isChecked, so only checked items send an event. An
            // empty list shows a toast and leaves the dialog open.
            val update = feedbackAdapter.getSelectedItems()
            if (update.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                update.forEach {
                    if (it.isChecked) {
                        SensorsEventReporter.trackEvent(StringDecoder.decode(""), content = it.text)
                    }
                }
                SensorsEventReporter.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
                ToastUtils.showLong(StringDecoder.decode(""))
                // This dismisses even if the host has already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }
}
