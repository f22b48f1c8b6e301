/*
 * Shows a web page whose toolbar title and address come from the launching intent's "title_key"
 * and "url_key" extras. Page loading is handed to PdfWebViewClient. A single toolbar menu item
 * closes the screen with its exit transition.
 */
package com.galraro.presentation.webview.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ads.LifecycleActivity
import app.binding.ActivityPdfWebViewBinding
import app.webview.PdfWebViewClient

class PDFWebViewActivity : LifecycleActivity() {

    val binding: ActivityPdfWebViewBinding by lazy { ActivityPdfWebViewBinding.inflate(layoutInflater) }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        // Left null, and so blank, when the extra is absent.
        supportActionBar?.title = intent.getStringExtra("title_key")

        val url = intent.getStringExtra("url_key")

        binding.webView.webViewClient = PdfWebViewClient( this@PDFWebViewActivity)

        // Enables JavaScript and DOM storage, pinch zoom without on-screen zoom buttons, and a
        // wide viewport that starts zoomed out to fit the page width.
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // Without a URL extra, nothing is loaded and the page stays empty.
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
            // This menu item finishes the screen with its transition; every other item goes to the
            // superclass.
            2131361856 -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
