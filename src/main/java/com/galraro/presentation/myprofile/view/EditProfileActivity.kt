/*
 * Lets the user edit profile details. onCreate builds an EditProfilePresenter directly from the
 * subcomponent's user config holder and the app session, and makes the activity its view and
 * router. It then sets each row's state from AppConfig flags; the gender and image rows send their
 * clicks to the presenter. Images chosen through imagePicker go to the presenter, are kept as
 * bytes under userImageType, and set hasChanges, while the Done button asks the presenter to save.
 */
package com.galraro.presentation.myprofile.view

import adex.config.AppConfig
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.updatePadding
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.EditProfileBinding
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.setInsetsListener
import app.notification2.setRowState
import com.bumptech.glide.c_2
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.application.TunedApplication
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.UserImageType
import editprofile.EditProfilePresenter
import views.setOnSafeClick

/**
 * Modify the details about user.
 */

class EditProfileActivity : LifecycleActivity() {
    val binding: EditProfileBinding by lazy { EditProfileBinding.inflate(layoutInflater) }
    lateinit var presenter: EditProfilePresenter

    /**
     * Holds the last picked image bytes for each slot, and stays null until a picker result
     * arrives for that slot.
     */
    var profileImageBytes: ByteArray? = null
    var backgroundImageBytes: ByteArray? = null

    var gender = Gender.UNSPECIFIED
    /**
     * Decides which type the next picker result is sent to the presenter as, and which byte field
     * stores it.
     */
    var userImageType = UserImageType.PROFILE

    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    var hasChanges: Boolean = false

    /**
     * Built during construction. The callback uses presenter, a lateinit property assigned in
     * onCreate, so onCreate must have run before a result is delivered.
     */
    val imagePicker = ImagePickerHelper(this) { bytes ->
        presenter.updateUserImage(userImageType, bytes)
        // For a type other than PROFILE or BACKGROUND, the bytes still reach the presenter and
        // hasChanges is still set, but neither byte field changes.
        when (userImageType) {
            UserImageType.PROFILE -> profileImageBytes = bytes
            UserImageType.BACKGROUND -> backgroundImageBytes = bytes
            else -> Unit
        }
        hasChanges = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val component = (applicationContext as TunedApplication).createSubcomponent()
        val userConfigHolder = component.userConfigHolderProvider.get()
        val appComponent = component.componentContext as AppComponent

        // Unlike the other screens here, this presenter is built directly rather than taken from a
        // subcomponent provider.
        presenter = EditProfilePresenter(userConfigHolder, appComponent.session.also { c_2.c(it) })

        imageManager = appComponent.downloadManager.also { c_2.c(it) }
        config = appComponent.cache.also { c_2.c(it) }

        presenter.apply {
            view = this@EditProfileActivity
            router = this@EditProfileActivity
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.buttonDone.setOnSafeClick { presenter.doSaveContactDetails() }
        // Gender and both image rows take a config flag plus a click handler. The profile and
        // background rows share hasImageLayout.
        binding.layoutGender.setRowState(config.genderEditable) { presenter.doSelectGender() }
        binding.layoutProfileImage.setRowState(config.hasImageLayout) { presenter.doSelectProfileImage() }
        binding.layoutBackgroundImage.setRowState(config.hasImageLayout) { presenter.doSelectBackgroundImage() }
        // Last name and email get the inverse of isSocialLogin, so a social login passes false to
        // both rows.
        binding.layoutLastName.setRowState(!config.isSocialLogin)
        binding.layoutEmail.setRowState(!config.isSocialLogin)
        binding.layoutAge.setRowState(config.isAgeEditable)

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbar) { }
        binding.nestedScrollView.setInsetsListener { view, windowInsets ->
            @Suppress("DEPRECATION")
            view.updatePadding(top = windowInsets.systemWindowInsetTop)
            windowInsets
        }

        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * Up finishes the activity and consumes the item; all other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
