/*
 * Holds the theme, the chosen contacts and the ringtone choice, then stores one ThemeData row per
 * contact. contactsThemeData, uploadSelectedContacts and uploadCallTheme must be set before
 * uploadAllUserConfig runs. A missing theme or an empty selection reports false at once. Otherwise
 * each contact gets a theme clone keyed by its phone number, which replaces any row stored for
 * that number, and isUpload becomes true once all rows are written.
 */
package com.quavafen.callmodule.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.obraren.tool.bucket.AppContextHolder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选择联系人界面: 把选中的联系人设成指定主题的来电秀(可连同铃声), 结果由 isUpload 送出
 */
class ContactSeletViewModel : ViewModel() {

    var contactsThemeData: ThemeData? = null

    val isUpload = MutableLiveData<Boolean>()

    val mSelectedList = MutableLiveData<List<ContactInfo>>()

    private var ring = false

    fun uploadSelectedContacts(contacts: List<ContactInfo>) {
        mSelectedList.value = ArrayList(contacts)
    }

    fun uploadCallTheme(ring: Boolean) {
        this.ring = ring
    }

    fun uploadAllUserConfig() {
        val theme = contactsThemeData
        val contacts = mSelectedList.value.orEmpty()
        if (theme == null || contacts.isEmpty()) {
            // Set synchronously through value, so uploadAllUserConfig must be called on the main
            // thread.
            isUpload.value = false
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            contacts.forEach {
                val contactTheme = theme.clone().apply {
                    // With entityId 0, ObjectBox treats the clone as a new object when it is
                    // stored, not as the source theme's row.
                    entityId = 0
                    phoneNumber = it.phoneNum
                    isTheme = true
                }
                if (ring && !TextUtils.isEmpty(theme.ringtone)) {
                    SystemUtil.setContactRingtone(AppContextHolder.getApp(), theme.ringtone, it.contactId)
                } else {
                    // When the ringtone is not applied, the stored clone's ringtone is cleared.
                    contactTheme.ringtone = ""
                }
                // Matching ignores case. If two selected contacts share a number, the later
                // contact's row replaces the earlier one.
                ThemeDao.getThemeDataBox().query()
                    .equal(ThemeData_.phoneNumber, contactTheme.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().remove()
                ThemeDao.put(contactTheme)
            }
            isUpload.postValue(true)
        }
    }
}
