/*
 * Drives the PDF activity's WebView: https links load in place, other links go to openUrl, and
 * injected JavaScript strips two page elements. The progress bar follows page loading. retriedUrl
 * carries state between onPageFinished calls so that an empty page is reloaded once.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.notification2.hideProgress
import app.notification2.openUrl
import app.notification2.showProgress
import com.galraro.presentation.webview.view.PDFWebViewActivity

internal class PdfWebViewClient(private val activity: PDFWebViewActivity) : WebViewClient() {
    private var retriedUrl: String? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url?.toString().orEmpty().startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            activity.openUrl(request!!.url)
            return true
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // Runs on every resource load, so each element is removed once it exists; while it is
        // absent, that script fails without removing anything.
        activity.binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].remove(); })()")
        activity.binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-nJjxad-nK2kYb-i5oIFb')[0].remove(); })()")
        super.onLoadResource(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.binding.progressBar.showProgress()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        activity.binding.progressBar.hideProgress()
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The first empty finish for url U sets retriedUrl to U and reloads. If U finishes empty
        // again, it equals retriedUrl, so the else branch hides the spinner.
        if (view != null && view.contentHeight == 0 && url != retriedUrl) {
            // Empty page: keep the spinner and load the same url again, once
            retriedUrl = url
            activity.binding.progressBar.showProgress()
            if (url != null) {
                view.loadUrl(url)
            }
        } else {
            // Clearing this lets a later empty load of the same url get its own retry.
            retriedUrl = null
            activity.binding.progressBar.hideProgress()
            super.onPageFinished(view, url)
        }
    }
}
