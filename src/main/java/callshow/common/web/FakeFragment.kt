/*
 * A fragment that is only a WebView with JavaScript turned on, loading the address handed in by
 * setUrl. The address is read only when the view is created, so setUrl has to come before the
 * fragment is shown. onBackPressed lets the host send the back key into the page history first.
 */
package callshow.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 以网页呈现的 tab: 打开 setUrl 给出的地址
 */
class FakeFragment : Fragment() {

    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    private var webView: WebView? = null

    /** 网页还能后退时后退并返回 true; 否则返回 false, 由页面自己处理返回 */
    fun onBackPressed(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps clicked links inside this WebView instead of passing them to
        // an outside browser.
        webView.webViewClient = WebViewClient()
        url?.let { webView.loadUrl(it) }
        return webView
    }
}
