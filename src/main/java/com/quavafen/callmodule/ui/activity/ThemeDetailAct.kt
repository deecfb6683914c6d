/*
 * Hosts a single ThemeShowFragment that shows theme details, configured entirely from the
 * launching intent's extras. initView first copies the extras into fields through handleIntent and
 * records a screen-view event. It then adds the fragment synchronously with those values and
 * subscribes to an event-bus key that closes the page. Activity results are passed on to every
 * attached fragment. On destroy the page posts notification events, with one more when the banner
 * style is 3 or higher.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    private var themePosition = 0
    private var themeClass = ""
    private var newPrecessType = ""
    private var pageNumber = 1
    private var pageType = 1
    private var dataSource = ""
    private var dataSourceThemeId = ""
    private var dataSourceCategoryName = ""
    private var dataSourceFromWallpaper = false
    private var dataSourceFromTab = false
    private var dataSourceCategory = ""
    private var isStaticWallpaper = false

    /**
     * Inflates and sets the layout, then reads the extras. When extras are null every field keeps
     * its initializer, for example pageNumber and pageType stay 1 and themeClass stays empty.
     */
    private fun handleIntent() {
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
            themeClass = extras.getString(StringDecoder.decode(""), "")
            newPrecessType = extras.getString(StringDecoder.decode(""), "")
            // Falls back to an integer extra when the string is blank. An int of 7 gives "7" and a
            // missing int gives "0", so themeClass is not blank after this branch.
            if (themeClass.isBlank()) {
                themeClass = extras.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = extras.getInt(StringDecoder.decode(""), 0)
            pageNumber = extras.getInt(StringDecoder.decode(""), 1)
            pageType = extras.getInt(StringDecoder.decode(""), 1)
            dataSource = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            dataSourceThemeId = extras.getString(StringDecoder.decode(""), "")
            dataSourceCategoryName = extras.getString(StringDecoder.decode(""), "")
            dataSourceFromWallpaper = extras.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = extras.getBoolean(StringDecoder.decode(""), false)
            dataSourceCategory = extras.getString(StringDecoder.decode(""), "")
            isStaticWallpaper = extras.getBoolean(StringDecoder.decode(""), false)
        }
        for (i in 0 until 10) {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Must run before the fragment is built, since newInstance reads the fields it fills.
        handleIntent()
        // 神策 - 界面浏览
        val screenName = StringDecoder.decode("")
        // Tracking failures, such as a JSONException from put, are swallowed so the page still
        // opens.
        try {
            val sensorsData = JSONObject()
            sensorsData.put("title", screenName)
            sensorsData.put("screen_name", this.getLocalClassName())
            sensorsData.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", sensorsData)
        } catch (e: Exception) {
            "" + e.message
        }

        // The fragment is attached before initView returns, and this does not throw if state was
        // already saved. Arguments must match newInstance's parameter order; isStaticWallpaper
        // comes before dataSourceFromTab here.
        supportFragmentManager.beginTransaction()
                .add(R.id.fc_container, ThemeShowFragment.newInstance(themeClass, themePosition, newPrecessType, pageNumber, pageType, dataSource, dataSourceThemeId, dataSourceCategoryName, dataSourceFromWallpaper, isStaticWallpaper, dataSourceFromTab, dataSourceCategory)).commitNowAllowingStateLoss()

        //页面关闭action
        EventBusHelper.observe(StringDecoder.decode(""), this) {
            // Finishes this page whenever the close key is posted on the bus.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives the result, so each must check requestCode itself.
        if (supportFragmentManager.getFragments() != null && supportFragmentManager.getFragments().size > 0) {
            for (fragment in supportFragmentManager.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.post(StringDecoder.decode(""), "")
        EventBusHelper.postInt(StringDecoder.decode(""), 1)
        // A banner style of 3 or higher adds a further event for listeners of that key.
        if (AdLoadHelper.getBannerStyle() >= 3) {
            EventBusHelper.post(StringDecoder.decode(""), "")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
