/*
 * Binds contact rows in one of two modes, select or modify, fixed when the adapter is built.
 * newInstance writes the mode and activity into companion fields and picks the layout. The
 * constructor then copies those fields into instance properties, so each adapter keeps the values
 * current at its creation. convert sends every row to convertSelect or convertModify. A select row
 * toggles its item's flag and redraws itself, while the modify button finishes the stored
 * activity.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

/**
 * 联系人列表适配器
 */
class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) : BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity

        /**
         * With this default, a constructor call made before any newInstance binds rows in select
         * mode.
         */
        private var mType = Type.SELECT

        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            mType = type
            // The companion fields must be written before the constructor runs, because the
            // instance properties read them during initialisation. Any type other than MODIFY, for
            // example 0 or 5, gets the select layout.
            val adapter = when (mType == Type.MODIFY) {
                true -> ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
                false -> ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            }
            return adapter
        }

    }

    /** the type and screen this adapter was made for; the companion's fields follow the newest adapter */
    private val type = mType
    /**
     * Reading an unset lateinit throws, so newInstance has to run once before any adapter is
     * constructed.
     */
    private val activity = mActivity

    interface Type {
        companion object {
            const val SELECT = 0

            const val MODIFY = 1
        }
    }

    /**
     * - 分别表示，要处理的 item 的 viewHolder 实例，数据源定位的数据对象
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        // Any type value other than MODIFY falls through to select binding.
        when (type) {
            Type.MODIFY -> {
                convertModify(holder, item)
            }
            else -> {
                convertSelect(holder, item)
            }
        }
    }

    private fun convertSelect(
        helper: BaseViewHolder,
        item: ContactInfo
    ) {
        val tv00Title = helper.getView<TextView>(R.id.tv_name)
        val tvSubTitle = helper.getView<TextView>(R.id.tv_phone_number)
        val tvSubOther = helper.getView<TextView>(R.id.tv_state)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        val colorGrayLight = Color.parseColor(StringDecoder.decode(""))
        val colorGrayMini = Color.parseColor(StringDecoder.decode(""))
        val white = Color.parseColor(StringDecoder.decode(""))

        tv00Title.text = item.name
        tvSubTitle.text = item.phoneNum
        // Only state 1 shows the item's theme. Every other state shows a fixed decoded text.
        tvSubOther.text = if (item.state == 1) item.theme else StringDecoder.decode("")

        ivSelect.isSelected = item.select

        // A selected row draws all three texts in one colour. An unselected row uses one colour
        // for the name and another for the two subtitles.
        tv00Title.setTextColor(if (item.select) white else colorGrayLight)
        tvSubTitle.setTextColor(if (item.select) white else colorGrayMini)
        tvSubOther.setTextColor(if (item.select) white else colorGrayMini)

        helper.itemView.setOnClickListener {
            // The flag flips before the listener runs, so the listener already sees the new
            // selection state.
            item.select = !item.select
            onItemClickListener?.onItemClick(
                this@ContactAdapter, helper.itemView,
                helper.adapterPosition
            )
            // Redrawing re-runs convert for this row, which updates the icon's selected state and
            // the text colours from the flipped flag.
            notifyItemChanged(helper.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun convertModify(
        helper: BaseViewHolder,
        item: ContactInfo
    ) {
        val tv00Title = helper.getView<TextView>(R.id.tv_name)
        val tvSubTitle = helper.getView<TextView>(R.id.tv_phone_number)
        val tvSubOther = helper.getView<TextView>(R.id.tv_state)
        val tvBtnModify = helper.getView<TextView>(R.id.btn_modify)
        tv00Title.text = item.name
        tvSubTitle.text = item.phoneNum
        tvSubOther.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        // The button label depends on the same state check: one text for state 1, another for any
        // other state.
        tvBtnModify.text = StringDecoder.decode(
            if (item.state == 1)
                ""
            else
                ""
        )

        tvBtnModify.setOnClickListener {
            // This finishes the activity that was passed to newInstance when this adapter was
            // built.
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        helper.itemView.setOnClickListener {
            // Unlike select mode, a tap here only forwards the click and leaves the item
            // unchanged.
            onItemClickListener?.onItemClick(
                this@ContactAdapter, helper.itemView,
                helper.adapterPosition
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
