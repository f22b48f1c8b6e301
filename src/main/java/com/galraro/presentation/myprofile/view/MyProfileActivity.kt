/*
 * Hosts the profile screen: a pager with Profile, Settings and Support pages tied to a tab row,
 * inside one of two app bar layouts picked by config.hasImageLayout. onCreate wires the presenter
 * as view and router and picks the matching toolbar, tabs and actions. It sets button states from
 * AppConfig and guest status, and applies an optional "selected_tab" extra, which onNewIntent also
 * honours. Taps on the image container or the edit button go to the presenter, and picked images
 * go to it as PROFILE. applyProfileImage loads a URI into the header once the app bar is laid out.
 */
package com.galraro.presentation.myprofile.view

import account.MyProfilePresenter
import adex.config.AppConfig
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.MenuItem
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle
import app.binding.MyProfileBinding
import app.di2.AppComponent
import app.fenririx.ui.AppBarOffsetListener
import app.loader.ImageManager
import app.notification2.runWhenLaidOut
import app.notification2.setRowState
import app.notification2.tint
import app.service.Page as Page2
import app.service.ViewPagerAdapter
import app.settings.FenriRixSettingsView
import app.settings.SettingsView
import app.settings.SupportSettingsView
import com.bumptech.glide.c_2
import com.google.android.material.appbar.AppBarLayout.ScrollingViewBehavior
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.UserImageType
import app.resources.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator
import views.setOnSafeClick

class MyProfileActivity : LifecycleActivity() {
    val binding by lazy { MyProfileBinding.inflate(layoutInflater) }
    lateinit var presenter: MyProfilePresenter

    private lateinit var imageManager: ImageManager

    private lateinit var sessionManager2: MediaSessionCompat

    lateinit var config: AppConfig
    lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Fixed to PROFILE, so every picker result is sent to the presenter as the profile image.
     */
    val imageType = UserImageType.PROFILE

    /**
     * Chosen once in onCreate from hasImageLayout; onNewIntent reuses activeTab to select tabs.
     */
    private lateinit var activeToolbar: androidx.appcompat.widget.Toolbar
    private lateinit var activeTab: com.google.android.material.tabs.TabLayout

    private val imagePicker = ImagePickerHelper(this) { bytes ->
        presenter.updateUserImage(imageType, bytes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val component = (applicationContext as TunedApplication).createSubcomponent()
        val appComponent = component.componentContext as AppComponent

        imageManager = appComponent.getDownloadManager().also { c_2.c(it) }
        presenter = component.myProfilePresenterProvider.get()

        c_2.c(appComponent.session)
        sessionManager2 = appComponent.getMediaSession().also { c_2.c(it) }

        config = appComponent.cache.also { c_2.c(it) }
        presenter.apply {
            view = this@MyProfileActivity
            router = this@MyProfileActivity
        }
        // The two app bars get opposite hasImageLayout flags, and only the image-less one is given
        // a click handler, which does nothing.
        binding.profileAppBar.setRowState(config.hasImageLayout)
        binding.noImageAppBar.setRowState(!config.hasImageLayout) { }

        // The cast throws ClassCastException unless the pager sits in a CoordinatorLayout, and
        // assigning layoutParams back applies the new ScrollingViewBehavior.
        val params = binding.viewpager.layoutParams as CoordinatorLayout.LayoutParams

        params.behavior = ScrollingViewBehavior()
        binding.viewpager.layoutParams = params
        activeToolbar = if (config.hasImageLayout) binding.toolbar else binding.noImageToolbar
        setSupportActionBar(activeToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The safe call leaves a toolbar with no navigation icon untinted.
        activeToolbar.navigationIcon?.tint(Color.WHITE)

        activeTab = if (config.hasImageLayout) binding.tabs else binding.noImageTabs

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, activeToolbar, binding.contentLayout) { _ -> }

        binding.profileAppBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))

        binding.flProfileImageContainer.setOnSafeClick {
            presenter.navigateToEditProfile()
        }
        viewPagerAdapter = ViewPagerAdapter(this)
        // List order fixes the tab positions: Profile is 0, Settings 1 and Support 2, so a
        // "selected_tab" extra of 2 selects Support.
        val pages = arrayListOf(
            Page2(getString(R.string.profile), FenriRixSettingsView::class, null),
            Page2(getString(R.string.settings), SettingsView::class, null),
            Page2(getString(R.string.support), SupportSettingsView::class, null))
        viewPagerAdapter.setPages(pages)
        viewPagerAdapter.onPageCreated = { _ -> }
        binding.viewpager.adapter = viewPagerAdapter
        // User swiping is off, so pages change only through the tabs.
        binding.viewpager.isUserInputEnabled = false
        TabLayoutMediator(activeTab, binding.viewpager) { tab, position ->

            tab.text = viewPagerAdapter.pages[position].title
        }.attach()

        // The actions row follows the same hasImageLayout choice as the toolbar and tabs.
        val actions = if (config.hasImageLayout) binding.imageActions else binding.noImageActions
        actions.setRowState(config.customEnabled)
        // Elvis binds tighter than &&, so with the guest check off the user never counts as a
        // guest, while with it on a missing current user counts as one. For example,
        // guestCheckEnabled true and currentUser null give true, so the edit button gets false.
        // The cast throws unless the repository is a UserRepository.
        val isGuestUser = config.guestCheckEnabled && (presenter.facade.userRepository as UserRepository).currentUser?.isGuestUser() ?: true
        binding.buttonEditProfile.setRowState(!isGuestUser)
        binding.buttonEditProfile.setOnSafeClick { presenter.navigateToEditProfile() }
        // getTabAt returns null for a position outside 0..2, and !! then throws
        // NullPointerException; onNewIntent repeats the same handling.
        if (intent.extras != null && intent.extras!!.containsKey("selected_tab")) {
            val selected = intent.extras!!.getInt("selected_tab")
            activeTab.getTabAt(selected)!!.select()
        }

        binding.buttonStartRadio.setRowState(config.hasRadio)
        binding.buttonStartRadio.setOnSafeClick { presenter.doStartRadio() }

        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
        // ViewLifecycle takes the adapter and activeTab, so it is built only after both are
        // assigned above.
        lifecycleComponents.add(ViewLifecycle(viewPagerAdapter, activeTab))
    }

    /**
     * Registers the load to run once the profile app bar is laid out, then requests a layout. A
     * background URI (isBgImage true) is ignored.
     */
    fun applyProfileImage(imageUri: String, isBgImage: Boolean) {
        binding.profileAppBar.runWhenLaidOut {
            if (!isBgImage) {
                loadProfileImage(imageUri)
            }
        }

        binding.profileAppBar.requestLayout()
    }

    /**
     * Sets up the shared imageManager in order: target view, URI, size from profile_image_small,
     * then display. A null info passes a null bitmap, which clears the image.
     */
    fun loadProfileImage(imageUri: String) {
        val dimenId = R.dimen.profile_image_small
        val preferredSize = ResourceUtils.getDimension(dimenId, this)
        imageManager.attachTo(binding.profileImage)
        imageManager.load(imageUri)
        imageManager.resize(preferredSize)
        imageManager.display { imageView, info, _ ->
            (imageView as? ImageView)?.setImageBitmap(info?.bitmap)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Applies the same tab selection when the existing activity receives a new intent.
        if (intent.extras != null && intent.extras!!.containsKey("selected_tab")) {
            val selected = intent.extras!!.getInt("selected_tab")
            activeTab.getTabAt(selected)!!.select()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through the back dispatcher rather than finishAfterTransition, so any
            // registered back callbacks handle it like a back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
