/*
 * Shows a web theme detail page for a theme described only by routing extras. ARouter autowiring
 * fills the id, title, video and cover URLs, source and preview size. initView then builds a
 * ThemeData from them and adds FakeWebThemeDetailFragment with the source and preview size, while
 * the back button closes the page.
 */
package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import kotlin.jvm.JvmField

/**
 * 假页面 web主题详情页
 */
@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ViewBinding>() {

    /**
     * -1 is the id when none is sent; createNewThemeData turns it into the string "-1".
     */
    @Autowired
    @JvmField
    var themeId = -1L

    @Autowired
    @JvmField
    var themeTitle = ""

    @Autowired
    @JvmField
    var videoUrl = ""

    @Autowired
    @JvmField
    var detailCoverUrl = ""

    @Autowired
    @JvmField
    var source = ""

    /**
     * These are the preview size defaults when the launcher sends none, and they go to the
     * fragment unchanged.
     */
    @Autowired
    @JvmField
    var previewWidth = 264

    @Autowired
    @JvmField
    var previewHeight = 52

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = ActivityFakeWebThemeDetailBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initView() {

        // Passes false here, where the in-call page passes true.
        AppUtils2.setStatusBarTransparent(this, false)

        (binding as ActivityFakeWebThemeDetailBinding).ivBack.setOnClickListener(
            FakeWebThemeDetailCloseListener(
                this
            )
        )

        val data = createNewThemeData()

        // commitNow adds the fragment synchronously, so it is attached by the time initView
        // returns.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_container,
                FakeWebThemeDetailFragment.newInstance(data, source, previewWidth, previewHeight),
                StringDecoder.decode("")
            )
            .commitNow()
    }

    override fun initData() {
    }

    /**
     * Copies the injected fields into a new ThemeData and marks it as a theme with type 1; source
     * and preview size are not part of it.
     */
    private fun createNewThemeData(): ThemeData {
        val data = ThemeData()
        data.id = themeId.toString()
        data.isTheme = true
        data.title = themeTitle
        data.type = 1
        data.videoUrl = videoUrl
        data.detailCoverUrl = detailCoverUrl
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return data
    }
}
