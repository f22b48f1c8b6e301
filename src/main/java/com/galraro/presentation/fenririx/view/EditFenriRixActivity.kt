/*
 * Shows a form that creates or edits a FenriRix profile. The "is_create_profile" intent extra
 * chooses the mode, which sets the title and the action button's background and text, and hides
 * the save container in create mode. The presenter comes from the application component, and this
 * activity is set as both its view and its router. The public methods fill the form, toggle the
 * shared loading dialog, and restore the action button after failure or success.
 */
package com.galraro.presentation.fenririx.view

import app.ui.dialog.LoadingDialogHelper
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.EditFenriRixBinding
import app.di2.AppComponent
import app.extensions.ViewExtensions
import app.loader.ImageManager
import androidx.core.widget.doAfterTextChanged
import com.galraro.data.fenririx.model.FenriRix
import app.notification2.ViewUtils
import app.notification2.gone
import app.notification2.ViewUtils.setGoneUnless
import fenririx.landing.EditFenriRixPresenter

import android.os.Bundle
import android.view.MenuItem

import com.bumptech.glide.c_2
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.R
import com.galraro.application.TunedApplication

class EditFenriRixActivity : LifecycleActivity() {

	/**
	 * This is assigned in onCreate before any click handler is wired. Reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var presenter: EditFenriRixPresenter

	lateinit var imageLoader: ImageManager

	var isCreateMode: Boolean = false
	/**
	 * This stays null until the image picker delivers bytes.
	 */
	var imageBytes: ByteArray? = null

	val binding by lazy { EditFenriRixBinding.inflate(layoutInflater) }

	/**
	 * The callback stores the received bytes in imageBytes.
	 */
	val onBackPressedHelper = ImagePickerHelper(this) { bytes: ByteArray -> imageBytes = bytes }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		(applicationContext as TunedApplication).component.run {
			presenter = editFenriRixPresenterProvider.get() as EditFenriRixPresenter
			val imageManager = (appComponent as AppComponent).getDownloadManager()
			c_2.c(imageManager)
			imageLoader = imageManager
			// This must follow the presenter assignment above, because it sets properties on that
			// same instance.
			presenter.view = this@EditFenriRixActivity
			presenter.router = this@EditFenriRixActivity
		}

		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// A missing extra defaults to false, which means edit mode.
		isCreateMode = intent.getBooleanExtra("is_create_profile", false)
		binding.tvPageTitle.setText(
			if (isCreateMode) R.string.add_family_profile_title_text
			else R.string.edit_family_profile_title_text
		)

		val playerLifecycle = PlayerLifecycle(this, true).apply {
			applyWindowInsets(
				rootView = binding.root,
				toolbar = binding.toolbar,
				nestedToolbar = binding.nestedToolbar
			)
		}

		// Save is enabled only when the name has a non-blank character. For example, "  " disables
		// it and "Ann" enables it. Before the first edit, this listener does not set it.
		binding.createCircleName.doAfterTextChanged { text ->
			binding.btnSave.isEnabled = !text.isNullOrBlank()
		}

		// Save button
		ViewExtensions.onClick(binding.btnSave) {
		}

		// Action button
		ViewExtensions.onClick(binding.btnAction) {
			// In both modes, tapping the action button asks the presenter to reward the user.
			presenter.rewardUser()
		}

		// Profile image
		ViewExtensions.onClick(binding.flProfileImageContainer) {
		}

		// Show/Hide Save button
		binding.flSaveButtonContainer.setGoneUnless(
			!isCreateMode
		)

		// Action button style
		binding.btnAction.apply {
			// Create mode uses the orange ripple background with the save label. Edit mode uses
			// the country background with the reward label.
			setBackgroundResource(
				if (isCreateMode) R.drawable.orange_ripple_rounded_button
				else R.drawable.country_rounded_button
			)

			setText(if (isCreateMode) R.string.save_button_text else
				R.string.rewards_reward_button)
		}

		// Lifecycle
		lifecycleComponents += playerLifecycle
		// The presenter is wrapped and registered alongside the player lifecycle.
		lifecycleComponents += RewardViewWrapper(presenter)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				finishAfterTransition()
				return true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Restores the action button to its mode's label, hides its progress bar, and shows a general
	 * error snackbar.
	 */
	fun showActionFailure() {
		binding.apply {
			btnAction.setText(
				if (isCreateMode) R.string.save_button_text
				else R.string.rewards_reward_button
			)
			progressBarAction.gone()
		}
		ViewUtils.showSnackbar(R.string.alert_general_error, this)
	}

	/** Fills the form with the profile being edited: its name, and its image when it has one. */
	fun showFenriRix(profile: FenriRix) {
		binding.createCircleName.setText(profile.name)
		// The image is loaded only when the profile has one. Otherwise the avatar is left as it
		// was.
		profile.image?.let { imageLoader.with(this).load(it).intoCircle(binding.avatar) }
	}

	/** The shared loading dialog while a profile switch runs; the switch's result hides it. */
	fun showLoading(show: Boolean) {
		if (show) LoadingDialogHelper.show(this, false) else LoadingDialogHelper.hideLoadingIfShowing()
	}

	/**
	 * Restores the button label and hides the progress bar, as showActionFailure does, but without
	 * the snackbar.
	 */
	fun finishWithSuccess() {
		binding.apply {
			btnAction.setText(
				if (isCreateMode) R.string.save_button_text
				else R.string.rewards_reward_button
			)
			progressBarAction.gone()
			// Records RESULT_OK for the calling activity, which receives it once this activity
			// finishes.
			setResult(RESULT_OK)
		}
	}

	companion object {
		const val NO_FLAGS = 0
	}
}
