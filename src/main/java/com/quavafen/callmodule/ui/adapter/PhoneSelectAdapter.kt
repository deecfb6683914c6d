/*
 * Shows phone accounts in a RecyclerView so the user can choose which one to call with. Each row
 * shows a 1-based SIM slot number and the account label from TelecomManager. The slot number comes
 * from matching the handle's id against the iccId of the active subscription in slots 0 and 1. A
 * click passes the row position to the listener set through setOnItemClickListener, which is read
 * only when the click happens, so it can be set after rows are bound.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder

/**
 * @description 选择拨号卡
 */
class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(
     private val mPhoneList: List<PhoneAccountHandle>?,
     private val mContext: Context) : RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder>() {

    private var mOnItemClickListener : OnItemClickListener? = null
    /**
     * Cast as nullable, but onBindViewHolder asserts it is non-null, so this service must be
     * present before any row binds.
     */
    private val mTelecomManager = mContext.getSystemService(StringDecoder.decode("")) as TelecomManager?

    override fun getItemCount(): Int {
        // A null list gives an empty list instead of an error.
        return if (mPhoneList != null) mPhoneList!!.size else 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val inflate: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_phone_select, parent, false)
        return PhoneViewHolder(inflate)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val handle = mPhoneList!![position]
        val phoneAccount = mTelecomManager!!.getPhoneAccount(handle)
        val id = handle.getId()
        val systemService = SystemUtil
        val subscriptionManager =
            mContext.getSystemService(StringDecoder.decode("")) as SubscriptionManager

        // SIM slot index of the account, or -1 when unknown or not permitted
        val phoneIndex: Int
        // Without the checked permission the slot lookup is skipped, and the row shows "0".
        phoneIndex = if (mContext.checkSelfPermission(StringDecoder.decode(""))
            != PackageManager.PERMISSION_GRANTED
        ) {
            -1
        } else {
            // Only slots 0 and 1 are checked. A slot with no active subscription yields a null
            // iccId to compare, and an id matching neither slot falls through to -1.
            if (TextUtils.equals(
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
                        ?.iccId, id
                )
            ) {
                0
            } else if (TextUtils.equals(
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                        ?.iccId, id
                )
            ) {
                1
            } else {
                -1
            }
        }

        // Shows the slot plus one: slot 0 gives "1", slot 1 gives "2", and an unknown slot (-1)
        // gives "0".
        holder.mTvPhoneId.text = (phoneIndex + 1).toString()
        holder.mTvPhoneType.text = phoneAccount.label
        // The bound position is captured in the closure and passed to the listener when the row is
        // clicked.
        holder.mItemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    /**
     * Holds the row root and its two text views, looked up once when the holder is created.
     */
    class PhoneViewHolder : RecyclerView.ViewHolder {
        var mItemView : View
        var mTvPhoneId : TextView
        var mTvPhoneType : TextView

        constructor(itemView: View) : super(itemView) {
            this.mTvPhoneId = itemView.findViewById(R.id.tv_phone_id)
            this.mTvPhoneType = itemView.findViewById(R.id.tv_phone_type)
            this.mItemView = itemView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position : Int)
    }

}
