/*
 * Shows a confirmation screen for deleting the account. onCreate builds a subcomponent, wires its
 * presenter to the activity as both view and router, and sends delete button taps to
 * presenter.confirmDeleteAccount(). The description text depends on config.hasSupportContact and a
 * contact string. The toolbar's Up item finishes the activity.
 */
package com.galraro.presentation.myprofile.view

import account.DeleteAccountPresenter
import adex.config.AppConfig
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.updatePadding
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.ActivityDeleteAccountBinding
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.setInsetsListener
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import views.setOnSafeClick

/**
 * Confirmation screen before account deletion.
 */
class DeleteAccountActivity : LifecycleActivity() {

    val binding by lazy { ActivityDeleteAccountBinding.inflate(layoutInflater) }
    lateinit var presenter: DeleteAccountPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The cast throws ClassCastException unless the application object is a TunedApplication,
        // and a fresh subcomponent is made on every onCreate, including after the activity is
        // recreated.
        val component = (applicationContext as TunedApplication).createSubcomponent()
        val appComponent = component.componentContext as AppComponent
        imageManager = appComponent.getDownloadManager().also { c_2.c(it) }
        presenter = component.deleteAccountPresenterProvider.get()
        config = appComponent.cache.also { c_2.c(it) }
        // The presenter reaches back to the activity through view and router, so both are set
        // here, before the delete button can be tapped.
        presenter.apply {
            view = this@DeleteAccountActivity
            router = this@DeleteAccountActivity
        }

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.delete_account)

        binding.btnDelete.setOnSafeClick { presenter.confirmDeleteAccount() }

        binding.descriptionText.text = if (config.hasSupportContact) {
            val contact = getString(R.string.contact_us_at)
            // With support contact on, a blank contact string gives the plain description;
            // otherwise the contact is appended after a colon, so description "A" and contact "B"
            // give "A: B".
            if (contact.isBlank()) getString(R.string.delete_account_description) else getString(R.string.delete_account_description) + ": " + contact
        } else {
            getString(R.string.delete_account_description_no_contact)
        }
        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbarLayout.toolbar) { }
        // The lambda pads the scroll view's top by the system window top inset and hands back the
        // same insets it received.
        binding.nestedScrollView.setInsetsListener { view, windowInsets ->
            @Suppress("DEPRECATION")
            view.updatePadding(top = windowInsets.systemWindowInsetTop)
            windowInsets
        }
        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up finishes with any return transition rather than navigating to a parent activity,
            // and returning true marks the item as handled.
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
