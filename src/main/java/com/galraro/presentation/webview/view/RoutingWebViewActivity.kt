/*
 * Shows a web page from the intent's "title_key" and "url_key" extras through
 * RoutingWebViewClient. Navigation out of the page works in a fixed order: routeTo stores the
 * destination and finishes the activity, then onDestroy calls launchPendingDeeplink. That method
 * starts a DEEPLINK intent carrying the destination and clears it.
 */
package com.galraro.presentation.webview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.ads.LifecycleActivity
import app.binding.ActivityRoutingWebViewBinding
import app.notification2.addPairExtra
import app.notification2.startActivitySafely
import app.webview.RoutingWebViewClient

class RoutingWebViewActivity : LifecycleActivity() {
    private val binding: ActivityRoutingWebViewBinding by lazy { ActivityRoutingWebViewBinding.inflate(layoutInflater) }

    /**
     * Empty means there is no destination to open.
     */
    private var pendingDeeplink: String = ""

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Sends the destination as a "deeplink_destination" extra on an intent with the app's DEEPLINK
     * action, and only when one is pending.
     */
    fun launchPendingDeeplink() {
        val deeplinkDestination = pendingDeeplink
        if (deeplinkDestination.isNotEmpty()) {
            val startDeepLink = Intent("com.galraro.android.DEEPLINK")
                .apply { addPairExtra("deeplink_destination" to deeplinkDestination) }
            this.startActivitySafely(startDeepLink)
        }

        // Cleared whether or not a launch happened, so a destination is sent at most once.
        pendingDeeplink = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.title = intent.getStringExtra("title_key")

        val url = intent.getStringExtra("url_key")

        binding.webView.webViewClient = RoutingWebViewClient(this@RoutingWebViewActivity, 1)

        with(binding.webView.settings) {
            // JavaScript and DOM storage are on with a wide viewport; unlike the PDF screen, zoom
            // settings stay at their defaults.
            javaScriptEnabled = true

            domStorageEnabled = true
            useWideViewPort = true
        }
        // Without a URL extra, nothing is loaded.
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689475, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This menu item closes the screen; no destination is pending, so nothing is launched
            // afterwards.
            2131361856 -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** The page led to [destination], one of the app's screens: it opens once this page closes. */
    fun routeTo(destination: String) {
        // Stored before finishing, so the onDestroy that follows finds it.
        pendingDeeplink = destination
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown, so the next screen starts only as this one is
        // destroyed.
        launchPendingDeeplink()
    }

}
