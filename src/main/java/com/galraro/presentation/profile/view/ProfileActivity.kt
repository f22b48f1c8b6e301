/*
 * Shows a user profile whose data comes from the injected ProfilePresenter. After onCreate sets
 * this activity as the presenter's view and router, the presenter calls back into
 * onProfileLoadSuccess, onProfileLoadFailed and setFollowState. onCreate also wires the toolbar,
 * window insets, the scroll-driven toolbar colour, the swipe-locked pager with its tabs, and the
 * header's share and follow buttons, each shown according to an AppConfig flag. The pager's pages
 * are created on the first successful load only. The shared loading dialog and both sheet dialogs
 * are closed in onPause so that none outlive the visible screen.
 */
package com.galraro.presentation.profile.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import bottomsheet.CollectionStatus
import com.google.android.material.appbar.AppBarLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import adex.config.AppConfig
import databinding.ActivityProfileBinding
import app.productpicker.ActionSheetDialog as SheetDialog
import events.clicks
import app.notification2.openActivity
import app.extensions.secondaryMenuTarget
import util.tint
import extensions.updateVisibility
import app.loader.ImageManager
import javax.inject.Inject
import app.ui.dialog.LoadingDialogHelper
import app.service.ViewPagerAdapter
import app.service.Page
import app.profile.ProfilePlaylistsView
import app.profile.RecentFeedLayout
import app.resources.ResourceUtils
import app.productpicker.BottomSheetProductPicker
import app.callbacks3.ActionDispatcher
import profile.ProfilePresenter
import profile.ProfileTab
import com.galraro.data.profile.model.Profile
import app.resources.ResourceUtils.getDimen as dimen
import com.google.android.material.tabs.TabLayoutMediator
import app.profile.ProfileActionCoroutine
import app.extensions.onClick

class ProfileActivity : LifecycleActivity() {

    companion object {
        const val initialPosition = 0
        const val PROFILE_COLOR = 0
    }

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var config: AppConfig

    val binding: ActivityProfileBinding by lazy {
        ActivityProfileBinding.inflate(layoutInflater)
    }

    lateinit var viewPagerAdapter: ViewPagerAdapter

    private var avatarSize = 0
    var toolbarColor = 0
    /** The avatar height the app bar scrolls by before the toolbar colour fades in. */
    val artHeight: Int get() = avatarSize
    /** The toolbar colour of the collapsed header, which onCreate keeps in toolbarColor. */
    val accentColor: Int get() = toolbarColor

    private var bottomSheet: SheetDialog? = null
    private var optionsDialog: BottomSheetProductPicker? = null

    /**
     * Null until setFollowState first runs. After that it holds the last follow state passed in.
     */
    var inCollection: Boolean? = null
    /**
     * Captured on each menu rebuild so the share item can be reached after onCreateOptionsMenu has
     * run.
     */
    private var followMenuItem: MenuItem? = null

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(binding.root)

        (applicationContext as TunedApplication).appComponent.inject(this)

        presenter.view = this
        presenter.router = this

        // Base toolbar.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.tint(Color.WHITE)

        toolbarColor = ContextCompat.getColor(this, R.color.color_allports)
        // Read once here. artHeight reports this value.
        avatarSize = dimen(R.dimen.profile_cover_size, this)

        val playerLifecycle = PlayerLifecycle(this, addPlayer = true)
        playerLifecycle.applyWindowInsets(
            root = binding.root,
            toolbar = binding.toolbar,
            extraView = binding.bottomNav
        ) {
            invalidateOptionsMenu()
        }

        // scroll listen
        var scrollRange = 0
        // Caches totalScrollRange on the first callback where it is non-zero. The toolbar gets
        // toolbarColor only when the header is fully collapsed, for example a range of 400 and an
        // offset of -400, and stays transparent at every other offset.
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                if (scrollRange == 0) scrollRange = appBar.totalScrollRange
                binding.toolbar.setBackgroundColor(
                    if (scrollRange + verticalOffset == 0) toolbarColor else Color.TRANSPARENT)
            })

        viewPagerAdapter = ViewPagerAdapter(this)
        binding.viewPager.apply {
            adapter = viewPagerAdapter
        }
        // Swiping is off, so pages switch only from the tabs or from setCurrentItem in
        // onProfileLoadSuccess.
        binding.viewPager.isUserInputEnabled = false

        // Tab text is looked up by position in the adapter's pages, which stay empty until the
        // first successful load.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.pages[position].title
        }.attach()
        binding.tabUnderline.updateVisibility(config.findPlayerAdsEnabled)

        //lifecycle
        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))

        // follow button
        binding.flFollowButtonContainer.updateVisibility(config.findCollectionEnabled)
        binding.shareButton.updateVisibility(config.findInterstitialEnabled)
        binding.followButton.updateVisibility(config.findInterstitialEnabled)
        // The header's buttons: share, and follow or unfollow (ProfileActionCoroutine's actions).
        binding.shareButton.onClick(ProfileActionCoroutine(this, 1))
        binding.buttonFollow.onClick(ProfileActionCoroutine(this, 2))
        binding.followButton.onClick(ProfileActionCoroutine(this, 3))

        // title bracket
        binding.flBracketContainer.updateVisibility(config.findShareEnabled, onHidden = {
            binding.flBracketContainer.setOnClickListener(null)
        })
        // Tapping the art overlay expands a collapsed header again.
        binding.userProfileArtOverlay.clicks {
            binding.appBar.setExpanded(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        // The options entry appears only when findAdapterEnabled is set.
        menu.findItem(R.id.profile_options)?.isVisible = config.findAdapterEnabled
        followMenuItem = menu.findItem(R.id.share_btn)
        followMenuItem?.isVisible = canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()

            R.id.profile_options -> {
                // Without a loaded profile the tap does nothing. The dialog is kept in
                // optionsDialog so that setFollowState can update it and onPause can close it.
                presenter.profile?.let { profile ->
                    optionsDialog = BottomSheetProductPicker(this, ActionDispatcher(28, profile, this))
                    optionsDialog?.show()
                }
            }

            R.id.share_btn -> {
                val router = presenter.router
                router.openActivity(router.secondaryMenuTarget(), true) { }
            }
            else -> super.onOptionsItemSelected(item)
        }

        // Every item is reported as handled, including items passed to the superclass.
        return true
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog is held in LoadingDialogHelper. Any exception from dismiss is
        // swallowed, so the field is still cleared and the sheets still close.
        LoadingDialogHelper.loadingDialog?.let { dialog ->
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.loadingDialog = null
        bottomSheet?.dismiss()
        optionsDialog?.dismiss()
    }

    fun setFollowState(selected: Boolean) {
        inCollection = selected
        // True maps to IN_COLLECTION and false to NOT_IN_COLLECTION, so an open options dialog
        // shows the same state as the header.
        optionsDialog?.updateCollectionStatus(if (inCollection == true)
            CollectionStatus.IN_COLLECTION else if (inCollection == false)
            CollectionStatus.NOT_IN_COLLECTION else CollectionStatus.PENDING_UPDATE)
        // Re-enables the follow button and restores full opacity. The label, the icon button's
        // drawable and its spoken description are then all chosen from selected.
        binding.buttonFollow.isEnabled = true
        binding.buttonFollow.isSelected = selected
        binding.buttonFollow.alpha = 1f
        binding.buttonFollow.setText(
            if (selected) R.string.artist_following else R.string.artist_follow)
        binding.followButton.setImageDrawable(ContextCompat.getDrawable(this,
            if (selected) R.drawable.ic_follower else R.drawable.ic_unfollower))
        binding.followButton.contentDescription = getString(if (selected) R.string.normal_unfollow else R.string.normal_follow)
        // A RESULT_OK result for the calling screen is set only when findAddToLibraryText is on.
        if (!config.findAddToLibraryText) return
        setResult(Activity.RESULT_OK)

    }

    fun loadCover(imageUrl: String?) {
        // Uses the app bar's current measured height as the target size, so the result depends on
        // layout having run.
        val height = binding.appBar.height
        imageManager.with(this)
        imageManager.load(imageUrl)
        imageManager.resize(height)
        imageManager.fetch { bitmap -> binding.userProfileArt.setImageBitmap(bitmap) }
    }

    /**
     * The profile arrived: its name goes in the toolbar, its image in the header, and the pager
     * opens on the tab the screen was started with. Its pages are the profile's recent feed and,
     * when [hasPlaylists] tells that it has public playlists, those playlists.
     */
    fun onProfileLoadSuccess(profile: Profile, selectedTab: ProfileTab, hasPlaylists: Boolean) {
        LoadingDialogHelper.dismiss()
        supportActionBar?.title = profile.name
        loadCover(profile.image)
        // Pages are built only while the adapter is empty, so a later load keeps the first set
        // even if hasPlaylists changes.
        if (viewPagerAdapter.itemCount == 0) {
            val pages = arrayListOf(Page(getString(R.string.profile_tab_recent), RecentFeedLayout::class,
                ResourceUtils.createBundle("feed_id" to profile.id.toString())))
            if (hasPlaylists) {
                pages.add(Page(getString(R.string.profile_tab_playlists), ProfilePlaylistsView::class,
                    ResourceUtils.createBundle("profile_ID_key" to profile.id)))
            }
            viewPagerAdapter.setPages(pages)
        }
        // The tab's ordinal is used as the page index. For example, ordinal 1 with only the recent
        // page (itemCount 1) fails the check and the pager stays on page 0. Passing false makes
        // the jump without animation.
        if (selectedTab.ordinal < viewPagerAdapter.itemCount) {
            binding.viewPager.setCurrentItem(selectedTab.ordinal, false)
        }
        // Rebuilds the menu so onCreateOptionsMenu checks item visibility again now that the
        // profile is loaded.
        invalidateOptionsMenu()
    }

    /** The profile could not be loaded: the error is shown and the screen closes. */
    fun onProfileLoadFailed() {
        // The loading dialog is dismissed before the toast appears and the closing transition
        // starts.
        LoadingDialogHelper.dismiss()
        app.notification2.ViewUtils.showToast(R.string.err_general, this, android.widget.Toast.LENGTH_LONG)
        finishAfterTransition()
    }
}
