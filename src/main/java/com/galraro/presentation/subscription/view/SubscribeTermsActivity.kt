/*
 * Shows the subscription terms before confirming. The activity fills in the translated terms text
 * with tappable links and the session's MSISDN when one exists. The confirm button goes to the
 * presenter's subscribeOnClick and the terms link goes to openTermsPage. The activity is set as
 * the presenter's view and router, and the subscribe screen's termsLauncher receives this screen's
 * result.
 */
package com.galraro.presentation.subscription.view

import app.ads.RewardViewWrapper
import presenters.SubscribeTermsPresenter
import app.ads.LifecycleActivity
import adex.config.AppConfig
import extensions.edgeToEdge
import app.notification2.navigationBarHeight
import android.text.method.LinkMovementMethod
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationProvider
import databinding.SubscribeTermsBinding
import click.setOnClick
import app.tuned.handlers.InsetsHelper as ViewInsets
import android.os.Bundle

class SubscribeTermsActivity : LifecycleActivity() {

    private val binding by lazy { SubscribeTermsBinding.inflate(layoutInflater) }
    lateinit var presenter: SubscribeTermsPresenter
    private lateinit var transLations: TranslationProvider
    private lateinit var config: AppConfig

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //get dependency injection presenter
        val app = applicationContext as TunedApplication
        val component = app.component()
        presenter = component.subscribeTermsPresenterProvider.get()
        transLations = component.dependencies.translations()
        config = component.dependencies.config()
        presenter.view = this
        presenter.router = this

        // Edge-to-Edge
        if (config.edgeToEdgeEnabled) {
            window.edgeToEdge()
        }

        // Adjust bottom padding for the navigation bar
        ViewInsets.applyBottomInset(
            binding.bottomContainer,
            binding.bottomContainer.paddingBottom + navigationBarHeight())

        binding.btnConfirm.setOnClick {
            presenter.subscribeOnClick()
        }

        binding.tvTermsText.text =  transLations.translate(this, "sub_terms")
        // LinkMovementMethod makes links inside the translated terms text respond to taps.
        binding.tvTermsText.movementMethod = LinkMovementMethod.getInstance()

        val msisdn = presenter.session.userSession.msisdn
        // presenter.view was set to this activity above, so this writes to this activity's own
        // binding. A null MSISDN leaves the layout's default text.
        if(msisdn != null) presenter.view.binding.tvMsisdn.text = msisdn


        binding.tvTermsLink.setOnClick {
            presenter.openTermsPage()
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }
}
