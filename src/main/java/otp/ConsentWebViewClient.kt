package otp

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galraro.presentation.otp.view.ConsentWebViewActivity

/**
 * The carrier's consent gateway: a page under the success or failure address ends the screen with
 * that result and the package cost it was opened for; any other page loads in the WebView.
 */
class ConsentWebViewClient(private val activity: ConsentWebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val result = when {
            url.startsWith(activity.successUrl) -> Activity.RESULT_OK
            url.startsWith(activity.failureUrl) -> Activity.RESULT_CANCELED
            else -> return false
        }
        activity.setResult(result, Intent().putExtra("selected_package_costId", activity.selectedCostId))
        activity.finish()
        return true
    }
}
