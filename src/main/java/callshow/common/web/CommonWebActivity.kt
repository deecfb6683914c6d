/*
 * Hosts a single web page fragment that fills the screen, opened with the url and isShowBack
 * extras. The back key first steps back through the page history and leaves the screen only when
 * there is no history left. The up arrow finishes the screen at once.
 */
package callshow.common.web

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 通用网页页(路由 /common/CommonWebActivity): 打开参数 url 给出的网页, isShowBack 决定标题栏是否有返回键
 */
@Route(path = "/common/CommonWebActivity")
class CommonWebActivity : AppCompatActivity() {

    private lateinit var webFragment: FakeFragment

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The container id is kept across recreation so the restored fragment manager finds a view
        // with the same id to put its fragments back into.
        containerId = savedInstanceState?.getInt("containerId", View.NO_ID) ?: View.NO_ID
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId()
        }
        container.id = containerId
        setContentView(container)
        supportActionBar?.setDisplayHomeAsUpEnabled(intent.getBooleanExtra("isShowBack", true))
        webFragment = FakeFragment()
        // A missing url extra gives null here, and the fragment then loads nothing.
        webFragment.setUrl(intent.getStringExtra("url"))
        supportFragmentManager.beginTransaction().replace(container.id, webFragment).commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        if (!webFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
