/*
 * Shows the device's contacts in a selectable list and tracks which ones the user picks. The
 * contacts are read on the IO dispatcher and pushed into the adapter on the main thread, and item
 * clicks keep mSelectedList in step with each item's select flag. The confirm button does one of
 * two things. If the launching intent's bundle carried a ThemeData, it hands the selection to the
 * view model for upload. Otherwise it returns the selection and the ring flag as the activity
 * result. initView must run handleIntent and initData before getData, because getData writes into
 * the adapter that initData creates.
 */
package com.quavafen.callmodule.ui.activity

import com.obraren.tool.utils.AppUtils2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择联系人界面
 */
class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {
    /**
     * Assigned only in getData, so it must not be read before the contact query has finished.
     */
    private lateinit var contactList: List<ContactInfo>
    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Set only when the intent bundle holds a ThemeData; whether it is initialized picks the
     * upload path or the result path in setContactTheme.
     */
    private lateinit var mThemeData: ThemeData
    /**
     * Stays false when there is no intent bundle or the bundle lacks the key, since
     * Bundle.getBoolean defaults to false.
     */
    private var mRing: Boolean = false

    private val viewModel by lazy { getActivityScopeViewModel(ContactSeletViewModel::class.java) }
    /**
     * Contacts picked so far, in click order; sent either to the view model or back in the result
     * intent.
     */
    private val mSelectedList = arrayListOf<ContactInfo>()

    /**
     * Lazy, so the dismiss call in onDestroy creates the dialog even when it was never shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this, "", false)
    }

    // Reads the contacts on the calling dispatcher, then updates the list on the main thread
    private suspend fun getData() {
        contactList = SystemUtil.getContactInfoList(this)
        withContext(Dispatchers.Main) {
            mContactAdapter.setNewData(contactList.toMutableList())
            // The empty view is shown only when the query returned no contacts.
            binding.emptyView.visibility = if (contactList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun handleIntent() {
        val messageIntent = intent
        if (messageIntent != null) {
            // When the intent or its bundle is missing, nothing is read, leaving mThemeData
            // uninitialized and mRing false.
            val bundle = messageIntent.getBundleExtra(StringDecoder.decode(""))
            if (bundle != null) {
                if (bundle.getParcelable<ThemeData>(StringDecoder.decode("")) != null) {
                    mThemeData = bundle.getParcelable<ThemeData>(StringDecoder.decode(""))!!
                }
                mRing = bundle.getBoolean(StringDecoder.decode(""))
            }
        }
    }

    private fun initActionBar() {
        binding.actionBar.tvTitle.text = StringDecoder.decode("")
        binding.actionBar.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        initActionBar()
        val contactLayoutManager = LinearLayoutManager(this)
        // Starts empty; getData fills it once the contact query returns.
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.SELECT, this)
        binding.contactRecylerView.run {
            layoutManager = contactLayoutManager
            adapter = mContactAdapter
        }

        // The clicked item's select flag decides the change: when set, the contact is appended;
        // when cleared, it is removed if present.
        mContactAdapter.setOnItemClickListener { _, _, position ->
            val contactInfo = mContactAdapter.getItem(position)!!
            if (contactInfo.select) {
                mSelectedList.add(contactInfo)
            } else if (mSelectedList.contains(contactInfo)) {
                mSelectedList.remove(contactInfo)
            }
            // The label shows the current count, e.g. after three picks it is the decoded prefix
            // followed by 3.
            if (mSelectedList.isEmpty()) {
                binding.contactRight.text = StringDecoder.decode("")
            } else {
                binding.contactRight.text = StringDecoder.decode("") + mSelectedList.size
            }
        }

        // A tap with nothing selected does nothing.
        binding.contactRight.setOnClickListener {
            if (mSelectedList.isEmpty()) {
                return@setOnClickListener
            }
            setContactTheme()
        }
    }

    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    private fun setContactTheme() {
        loadingDialog.show()

        if (::mThemeData.isInitialized) {
            viewModel.contactsThemeData = mThemeData
            // The view model receives the theme first, then the contacts, the ring flag and the
            // full config; the result comes back through isUpload.
            viewModel.uploadSelectedContacts(mSelectedList)
            viewModel.uploadCallTheme(mRing)
            viewModel.uploadAllUserConfig()
        } else {
            val intent = Intent()
            // Returns the ring flag and the selected contacts to the caller with RESULT_OK.
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityContactSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils2.setStatusBarTransparent(this, true)

        // Each isUpload value closes the dialog, finishes the screen and shows a success or
        // failure toast.
        viewModel.isUpload.observe(this, { isSuc ->
            run {
                loadingDialog.dismiss()
                finish()
                if (isSuc) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        })

        // Whenever the view model's list changes, the adapter is refilled from this activity's own
        // mSelectedList.
        viewModel.mSelectedList.observe(this, {
            mContactAdapter.setNewData(mSelectedList)
        })

        handleIntent()
        initData()
        launch(Dispatchers.IO) {
            getData()
        }
    }

    companion object {
        const val REQUEST_CODE_CONTACT = 64
    }
}
