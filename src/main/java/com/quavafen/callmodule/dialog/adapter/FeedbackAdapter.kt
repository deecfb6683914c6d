/*
 * Shows a fixed list of feedback options in a RecyclerView and collects the ones the user ticks.
 * The items list holds eleven entries: a title, four selectable items, a footer, a second title
 * and four more items, and each entry's type is its view type. Title and footer rows share the
 * title layout and only show text. Item rows flip the isChecked flag on their own entry object
 * when clicked. Because that flag lives in the list entries, getSelectedItems can read the current
 * choices at any time, and a recycled row gets its check mark back from its entry when it is bound
 * again.
 */
package com.quavafen.callmodule.dialog.adapter

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

/**
 * 反馈对话框适配器，支持标题和多选项目
 */
class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type values returned by getItemViewType. onCreateViewHolder gives
     * TYPE_FOOTER the same title layout as TYPE_TITLE, and any other value gets the item layout.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_FOOTER = 3
    }

    // 反馈选项数据类
    data class FeedbackOption(
        val type: Int,
        val text: String,
        var isChecked: Boolean = false
    )

    // 反馈选项列表，包含标题和普通项目
    private val items = arrayListOf(
        FeedbackOption(TYPE_TITLE, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_FOOTER, StringDecoder.decode("")),
        FeedbackOption(TYPE_TITLE, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackOption(TYPE_ITEM, StringDecoder.decode(""))
    )

    /**
     * 标题ViewHolder，显示反馈类型标题
     */
    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: FeedbackOption) {
            binding.tvTitle.text = option.text
        }
    }

    /**
     * 普通项目ViewHolder，支持点击选中和取消选中
     */
    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: FeedbackOption) {
            // The listener is replaced on every bind, so a recycled holder toggles the entry it
            // now shows rather than one from an earlier position.
            binding.root.setOnClickListener {
                onItemClick(option, this@FeedbackItemViewHolder, it)
            }

            binding.tvContent.text = option.text
            // Sets the check icon from the stored flag, because a recycled view may still show the
            // previous row's state.
            updateCheckState(option.isChecked)
        }

        private companion object {
            /**
             * 项目点击事件处理
             * @param option 反馈选项
             * @param holder ViewHolder实例
             * @param view 被点击的视图
             */
            fun onItemClick(option: FeedbackOption, holder: FeedbackItemViewHolder, view: View) {
                // 切换选中状态
                option.isChecked = !option.isChecked
                // Updates the icon on the holder directly instead of notifying the adapter, so the
                // row is not bound again.
                holder.updateCheckState(option.isChecked)
                // Reports the click to the Sensors Data analytics SDK after the state has changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * 更新选中状态UI
         * @param isChecked 是否选中
         */
        private fun updateCheckState(isChecked: Boolean) {
            if (isChecked) {
                binding.ivCheck.show()
            } else {
                binding.ivCheck.hide()
            }
        }
    }

    /**
     * 获取项目总数
     * @return 项目总数
     */
    override fun getItemCount(): Int = items.size

    /**
     * 获取项目类型
     * @param position 项目位置
     * @return 项目类型
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * 绑定ViewHolder
     * @param holder ViewHolder对象
     * @param position 项目位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, and both title and footer rows arrive here
        // as FeedbackTitleViewHolder.
        when (holder) {
            is FeedbackTitleViewHolder -> holder.bind(items[position])
            is FeedbackItemViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * 创建ViewHolder
     * @param parent 父容器
     * @param viewType 项目类型
     * @return ViewHolder对象
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE, TYPE_FOOTER -> FeedbackTitleViewHolder(
                RecycleItemFeedbackDialogTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> FeedbackItemViewHolder(
                RecycleItemFeedbackDialogItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * 获取所有选中的反馈选项
     * @return 选中的反馈选项列表
     */
    fun getSelectedItems(): MutableList<FeedbackOption> {
        val selectedItems = mutableListOf<FeedbackOption>()

        // Only item rows have a click listener, so only TYPE_ITEM entries can be checked. Results
        // come back in list order: ticking the first and last item rows returns those two entries.
        // The returned list is new but holds the same entry objects, so changing their isChecked
        // also changes the adapter's state.
        selectedItems.addAll(items.filter { it.isChecked })

        return selectedItems
    }
}
