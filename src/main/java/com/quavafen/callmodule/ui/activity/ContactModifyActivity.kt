/*
 * Lists the device contacts with state 1 in a ContactAdapter in MODIFY mode, with a back button, a
 * ring-setting button and a theme-setting button that is enabled only when that list is non-empty;
 * each button finishes the page. initView must run before getData, because getData pushes the
 * filtered list into the adapter that initView creates. A notification tip is shown or hidden on
 * creation and again on every resume.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppUtils2

class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mContactAdapter: ContactAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityModifyContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getData()
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        // Keeps only contacts whose state is 1; an empty result disables the theme-setting button
        // below.
        mContactThemeList = SystemUtil.getContactInfoList(this).filter { it.state == 1 }
        mContactAdapter.setNewData(mContactThemeList)

        binding.btnThemeSetting.isEnabled = mContactThemeList.isNotEmpty()
        binding.btnThemeSetting.setOnClickListener(this)
        binding.btnRingSetting.setOnClickListener(this)
    }

    private fun initActionBar() {
        binding.tvTitle.text = StringDecoder.decode("")
        binding.ivBack.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Every handled id finishes the activity; the click is then reported to
        // SensorsDataAutoTrackHelper whatever the id.
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.btn_theme_setting) {
            ThemeDao.getCurrentSettingTheme()
            finish()
        } else if (v.id == R.id.btn_ring_setting) {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        for (i in 0 until 10) {
        }
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume, so the tip goes away once notifications are enabled in system
        // settings and the user comes back.
        val enabled: Boolean = NotificationHelper.isNotificationEnabled(this)
        if (enabled) {
            binding.enableTipsView.visibility = View.GONE
        } else {
            binding.enableTipsView.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)
        initActionBar()

        val enabled: Boolean = NotificationHelper.isNotificationEnabled(this)
        if (enabled) {
            binding.enableTipsView.visibility = View.GONE
        } else {
            binding.enableTipsView.visibility = View.VISIBLE
        }

        // Created empty here and filled by getData, so getData must not run before this assignment
        // or the lateinit access throws.
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.MODIFY, this)
        binding.rvActivityModifyContact.adapter = mContactAdapter
        mContactAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int -> })
    }
}
