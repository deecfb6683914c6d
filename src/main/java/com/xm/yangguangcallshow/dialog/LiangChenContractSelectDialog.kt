/*
 * Shows a dialog that lists the device's contacts so the user can tick some and save their ids.
 * initData asks PermissionHelper for "flash_contract" access. Once that is granted, it reads the
 * contacts on the IO dispatcher and hands them to the adapter on the main thread. initView creates
 * mAdapter, which the row toggle, the save button and the contact load all use. Saving joins the
 * ticked ids into one comma-separated string and stores it in MmkvStore under
 * "key_flash_contract_id".
 */
package com.xm.yangguangcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import callshow.common.util.PermissionHelper
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.beikecallshow.bean.ContractInfo
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.adapter.LiangChenContractListAdapter
import com.xm.yangguangcallshow.databinding.LiangchenDialogContractSelectBinding
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CallSettingsStore

class LiangChenContractSelectDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * This is lateinit and is only assigned in initView, so any read before initView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: LiangChenContractListAdapter

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = LiangchenDialogContractSelectBinding.inflate(inflater)

    /**
     * Insets the dialog content by base_dp_34 on the left and right, with no inset at the top or
     * bottom.
     */
    override fun getPadding(): Rect = Rect(
        resources.getDimensionPixelOffset(R.dimen.base_dp_34),
        0,
        resources.getDimensionPixelOffset(R.dimen.base_dp_34),
        0
    )

    override fun initData() {
        PermissionHelper.requestPermission(
            requireContext(),
            "flash_contract",
            object : PermissionHelper.OnPermissionCallback {
                override fun onGranted() {
                    // The contact query runs off the main thread and belongs to the dialog's
                    // lifecycleScope, so it is cancelled when that scope ends.
                    lifecycleScope.launch(Dispatchers.IO) {
                        getAllContract()
                    }
                }
            }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as LiangchenDialogContractSelectBinding).btnClose.setOnClickListener(ContractSelectDismissClickListener(this))

        (binding as LiangchenDialogContractSelectBinding).rvContract.run {
            layoutManager = LinearLayoutManager(requireContext())
            // A tap flips the item's isSelect in place and redraws only that row, so tapping
            // position 2 twice leaves it as it was.
            adapter = LiangChenContractListAdapter { position, info ->
                info.isSelect = !info.isSelect
                mAdapter.notifyItemChanged(position)
            }.also {
                mAdapter = it
            }
        }

        // Saves the selected contact ids as a comma-separated list
        (binding as LiangchenDialogContractSelectBinding).btnSave.setOnClickListener { view ->
            val builder = StringBuilder()
            mAdapter.data.forEach {
                if (it.isSelect) {
                    // The comma goes before every id except the first, so selected ids 3 and 7
                    // give "3,7", and an empty selection stores an empty string.
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(it.id)
                }
            }

            // Replaces any earlier saved list rather than merging with it.
            MmkvStore.putString(
                "key_flash_contract_id",
                builder.toString()
            )

            ToastUtils.showLong("保存成功")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private suspend fun getAllContract() {
        val cr = requireContext().contentResolver
        val uri = ContactsContract.Contacts.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME
        )
        val sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
        // A null cursor ends the load silently, and the adapter never receives data.
        val cursor = cr.query(uri, projection, null, null, sortOrder) ?: return
        cursor.use {
            val contracts = ArrayList<ContractInfo>()
            // moveToFirst returns false when there are no contacts, so an empty list is still
            // passed to the adapter.
            if (it.moveToFirst()) {
                // Column indexes are looked up once, before the loop walks the rows.
                val idIndex = it.getColumnIndex(ContactsContract.Contacts._ID)
                val displayNameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                do {
                    val contractId = it.getString(idIndex)
                    val displayName = it.getString(displayNameIndex)
                    // The contact starts ticked when CallSettingsStore.getContractId() contains
                    // its id, and that store is queried again for every row.
                    contracts.add(
                        ContractInfo(
                            contractId,
                            displayName,
                            CallSettingsStore.getContractId().contains(contractId)
                        )
                    )
                } while (it.moveToNext())
            }
            it.close()

            // Adapter updates must run on the main thread, so the coroutine switches there before
            // calling setData.
            withContext(Dispatchers.Main) {
                mAdapter.setData(contracts)
            }
        }
    }
}
