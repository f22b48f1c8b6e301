package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galraro.presentation.webview.view.RoutingWebViewActivity

/**
 * The routing web page's client ([kind] 1): web links load in the page; a link to one of the
 * app's own screens (any other scheme) closes the page, which then opens that screen.
 */
class RoutingWebViewClient(private val activity: RoutingWebViewActivity, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (url.scheme == "http" || url.scheme == "https") return false
        activity.routeTo(url.toString())
        return true
    }
}
