/*
 * Shows a consent gateway page in a web view. The activity reads the gateway, success and failure
 * URLs and a selected package cost id from the launching intent, then hands itself to a
 * ConsentWebViewClient before loading the gateway URL.
 */
package com.galraro.presentation.otp.view

import app.base.BaseActivity
import otp.ConsentWebViewClient
import android.os.Bundle
import com.galraro.application.TunedApplication
import databinding.ConsentWebViewBinding

class ConsentWebViewActivity : BaseActivity() {
    private val binding by lazy { ConsentWebViewBinding.inflate(layoutInflater) }
    lateinit var gatewayUrl: String
    lateinit var successUrl: String
    lateinit var failureUrl: String
    var selectedCostId = -1

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //setup dependency injection
        val app = applicationContext as TunedApplication
        app.component()

        //extract config params from intent bundle
        gatewayUrl = intent.getStringExtra("consent_gateway_url") ?: return
        successUrl = intent.getStringExtra("consent_gateway_success_url") ?: return
        failureUrl = intent.getStringExtra("consent_gateway_failure_url") ?: return
        // -1 marks that no package cost id was passed.
        selectedCostId = intent.getIntExtra("selected_package_costId", -1)
        binding.webView.webViewClient = ConsentWebViewClient(this)
        // JavaScript and DOM storage are turned on before loadUrl, so the gateway page has them
        // from its first load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.loadUrl(gatewayUrl)
    }
}
