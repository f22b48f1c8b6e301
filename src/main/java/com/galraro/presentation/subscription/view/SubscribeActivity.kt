/*
 * Lists subscription packages in a recycler view and drives the subscribe flow from them. Tapping
 * a package shows the shared PackageDialog, and its subscribe action reaches subscribePackage,
 * which launches either the SMS process screen or the OTP screen. The result comes back to
 * packageLauncher. On success it removes the package from the adapter, closes the dialog, stores
 * the returned access token on the presenter and reloads the user's subscriptions. On failure it
 * shows a timed error. onCreate sets this activity as the presenter's view and router, and
 * separate launchers handle the terms, unsubscribe and MSISDN/PIN results.
 */
package com.galraro.presentation.subscription.view

import app.ads.RewardViewWrapper
import presenters.SubscribePresenter
import app.ads.LifecycleActivity
import adex.config.AppConfig
import extensions.edgeToEdge
import app.notification2.hide
import app.notification2.navigationBarHeight
import app.notification2.show
import app.notification2.statusBarHeight
import otp.PackageAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.ViewCompat
import com.galraro.data.translation.TranslationProvider
import databinding.SubscribeBinding
import click.setOnClick
import dialogs.PackageDialog
import android.os.Bundle
import com.galraro.application.TunedApplication
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import decoration.SpaceItemDecoration
import com.galraro.data.packages.model.response.PackageCost
import subscription.process.BaseRealm

class SubscribeActivity : LifecycleActivity() {

    private val binding by lazy { SubscribeBinding.inflate(layoutInflater) }
    lateinit var presenter: SubscribePresenter
    private lateinit var translations: TranslationProvider
    private lateinit var config: AppConfig

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Launchers are registered as field initialisers because the Activity Result API requires
     * registration before the activity is started.
     */
    private val packageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        with(it) {
            when (resultCode) {
                RESULT_SUCCESS -> {

                    //remove package from adapter list
                    val packageId = data?.getIntExtra(PARAM_SELECTED_PACKAGE_ID, -1) ?: -1
                    (binding.rvPackages.adapter as PackageAdapter).removePackageId(packageId)

                    //close dialog if open
                    if (getSubscribeDialog().isVisible) {
                        getSubscribeDialog().dialog?.dismiss()
                    }

                    //set returned data object properties
                    presenter.accessToken = data?.getStringExtra(PARAM_SELECTED_PACKAGE_ACCESS_TOKEN) ?: ""
                    presenter.getUserSubscriptions()
                }
                RESULT_FAILED -> {
                    //show packages not subscribed error
                    RequestCode.PACKAGES_NOT_SUBSCRIBED_ERROR.showErrorWithTimer(
                        this@SubscribeActivity, this.data!!
                    ) { dialog ->
                        dialog.textViewErrorTitle.text = translations.translate(
                            ctx = this@SubscribeActivity,
                            key = "subscribe_failed"
                        )
                        dialog.textViewErrorMessage.text = translations.translate(
                            ctx = this@SubscribeActivity,
                            key = "sub_error_message"
                        ).replace("<br>", "\n")
                    }
                }

                else -> notifyLauncherResult(it)
            }
        }
    }

    private val obtainMsisdnAndPin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        with(it) {
            when (resultCode) {
                RESULT_SUCCESS -> {
                }

                RESULT_FAILED -> showPackageError()
                else -> {
                }
            }
            // The package list is refreshed after every result code, including success and codes
            // the when ignores.
            refreshPackages()
        }
    }

    private val unsubscribeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        with(it) {
            when (resultCode) {
                RESULT_SUCCESS -> {
                    //clear subscriptions
                    presenter.subscriptionsList.clear()
                }

                RESULT_FAILED -> {
                }
                else -> notifyLauncherResult(it)
            }
        }
    }

    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        with(it) {
            when (resultCode) {
                RESULT_SUCCESS -> {
                    // Accepting the terms reloads packages through the presenter and then closes
                    // this screen.
                    presenter.getPackages()
                    finish()
                }

                RESULT_FAILED -> {
                }
                else -> notifyLauncherResult(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //get dependency injection presenter
        val app = applicationContext as TunedApplication
        val component = app.component()
        presenter = component.subscribePresenterProvider.get()
        translations = component.dependencies.translations()
        config = component.dependencies.config()
        presenter.view = this
        presenter.router = this

        // Insets listener on root layout
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets -> insets }

        // Edge-to-Edge
        if (config.edgeToEdgeEnabled) {
            window.edgeToEdge()
        }

        // Adjust margins for the system bars
        val layoutParams = (binding.llContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = navigationBarHeight()
            topMargin = statusBarHeight()
        }
        binding.llContent.layoutParams = layoutParams

        //setup packages recycler view
        binding.rvPackages.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //setup recycler view decoration
        binding.rvPackages.addItemDecoration(
            SpaceItemDecoration(null)
        )
        // Each tapped item goes to gotoSubscribePackage, which opens the package dialog rather
        // than subscribing at once.
        binding.rvPackages.adapter = PackageAdapter(this) { packageModel ->
            gotoSubscribePackage(packageModel)
        }

        // The retry button inside the error layout shown by showPackageError reloads the list
        // through refreshPackages.
        binding.buttonPackageRetry.setOnClick {
            refreshPackages()
        }

        binding.buttonUnsubscribe.setOnClick {
            presenter.unsubscribeOnClick()
        }

        binding.textViewTermsAndCondition.setOnClick {
            gotoTermsAndCondition()
        }

        binding.textViewTitle.text = translations.translate(
            ctx = this, key = "subscribe_title"
        )
        binding.textViewError.text = translations.translate(
            ctx = this, key = "subscribe_error"
        )
        binding.textViewTermsAndCondition.text = translations.translate(
            ctx = this, key = "welcome_terms"
        )
        // Back closes the package dialog first when it is attached, and only finishes the activity
        // when no dialog is added.
        onBackPressedDispatcher.addCallback {
            if (getSubscribeDialog().isAdded) {
                getSubscribeDialog().dismiss()
            } else {
                finish()
            }
        }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * The given text is used as a translation key, and a null text falls back to the
     * "subscribe_description" key. The description then replaces its loading spinner.
     */
    fun showDescription(text: String?) {
        binding.pbPackageDescription hide null
        binding.textViewDescription show null
        binding.textViewDescription.text =
            translations.translate(this, text ?: "subscribe_description", transform = { it })
    }

    /**
     * The packages spinner gives way to the error layout that holds the retry button.
     */
    fun showPackageError() {
        binding.progressBarPackages hide null
        binding.layoutPackageError show null
    }

    /**
     * The static PackageDialog.dialog reference is dismissed and cleared before the adapter is
     * marked as refreshing and reloads its items.
     */
    fun refreshPackages() {
        PackageDialog.dialog?.dismiss()
        PackageDialog.dialog = null
        (binding.rvPackages.adapter as PackageAdapter).refreshing = true
        (binding.rvPackages.adapter as PackageAdapter).refreshItems()
    }

    private fun gotoTermsAndCondition() {
        launch(
            termsLauncher, Intent(
                this, SubscribeTermsActivity::class.java
            )
        )
    }

    /**
     * A single dialog instance serves every package. gotoSubscribePackage overwrites its
     * packageModel before each show.
     */
    private val subscribeDialog = PackageDialog()

    fun getSubscribeDialog() = subscribeDialog

    /** A tapped package shows its dialog, whose Subscribe goes on to [subscribePackage]. */
    private fun gotoSubscribePackage(packageModel: PackageCost) {
        subscribeDialog.packageModel = packageModel
        subscribeDialog.show(supportFragmentManager, "package")
    }

    /**
     * The carrier's step for the package, whose result comes back to [packageLauncher]: the SMS step
     * where the carrier takes the subscription by SMS (the package's setting), else the OTP step.
     */
    fun subscribePackage(packageModel: PackageCost) = launch(
        packageLauncher, packageModel.setting?.smsDestination?.let { destination ->
            Intent(this, SubscribeProcessActivity::class.java).putExtra("sub_process_state", BaseRealm.SMS.name)
                .putExtra("sub_process_sms_no", destination).putExtra("sub_process_sms_body", packageModel.setting?.smsText)
                .putExtra("sub_process_cost_id", packageModel.costId)
        } ?: Intent(this, SubscribeOtpActivity::class.java).putExtra(PARAM_SELECTED_PACKAGE_ID, packageModel.costId)
    )
}
