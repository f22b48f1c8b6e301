/*
 * Shows an artist with a collapsing header (artwork, name, star and share) over a pager that holds
 * one overview page. onCreate makes this activity the presenter's view and router, wires the app
 * bar scroll listener that colours the toolbar, the pager and tabs, and the config-driven
 * visibility. The presenter then fills the screen through showArtist and reports the follow state
 * through setFavorite and its two aliases. That state is kept in isFollowing for the options menu,
 * which is rebuilt on each invalidation, and for finish, which returns the artist id when the
 * artist was left unfollowed. Touches go only to the hint overlay while it is displayed.
 */
package com.galraro.presentation.artist.view

import androidx.palette.graphics.Palette
import app.callbacks.ArtistOverviewView
import app.callbacks.ArtistLoadCoroutine
import app.callbacks.ArtistActivityAction
import app.callbacks.ArtistActivityCallback
import bottomsheet.CollectionStatus
import com.google.android.material.tabs.TabLayoutMediator
import app.service.Page as Page2
import app.service.ViewPagerAdapter
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle
import app.ads.PlayerLifecycle as FloatingPlayerLifecycle
import adex.config.AppConfig
import androidx.core.content.ContextCompat
import app.notification2.hide
import app.notification2.isDisplayed
import extensions.loadBackground as loadAndColorBackground
import extensions.updateVisibility as selectFirstTab
import util.tint as setTintCompat
import app.notification2.openActivity as share
import app.extensions.secondaryMenuTarget as shareText
import app.notification2.showIf
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import com.google.android.material.appbar.AppBarLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.artist.model.Artist
import dagger.internal.Preconditions
import click.setOnClick
import kotlin.jvm.internal.Ref
import app.binding.ArtistActivityBinding
import androidx.core.os.bundleOf
import app.resources.ResourceUtils.dimensionPixelSize
import app.loader.ImageManager
import app.artist.ArtistPresenter2

class ArtistActivity : LifecycleActivity() {

  val binding: ArtistActivityBinding by lazy { ArtistActivityBinding.inflate(layoutInflater) }
  /**
   * Pixel height of the header image, read in onCreate; the app bar listener compares the scrolled
   * distance with it.
   */
  private var toolbarOffsetTarget: Int = 0
  private var statusColor: Int = 0

  private lateinit var imageManager: ImageManager
  private lateinit var viewPagerAdapter: ViewPagerAdapter
  /**
   * Null until a follow state is first reported; onCreateOptionsMenu applies it only when set, and
   * finish reports back only when it is false.
   */
  var isFollowing: Boolean? = null
  private var favoriteItem: MenuItem? = null
  private var autoPlayed = false

  lateinit var presenter: ArtistPresenter2
  lateinit var config: AppConfig

  /** The header image height, past which the collapsing header's toolbar colour fades in. */
  val artHeight: Int get() = toolbarOffsetTarget
  /** The toolbar colour of the collapsed header. */
  val accentColor: Int get() = statusColor
  var tintArtwork = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    val app = applicationContext as TunedApplication
    val component = app.createSubcomponent()
    presenter = component.artistPresenterProvider2.get() as ArtistPresenter2

    val appComponent = component.appComponent
    imageManager = Preconditions.checkNotNullFromComponent(appComponent.imageManager)
    Preconditions.checkNotNullFromComponent(component.appComponent.mediaSession)
    Preconditions.checkNotNullFromComponent(component.appComponent.translationManager)
    config = Preconditions.checkNotNullFromComponent(appComponent.config)
    Preconditions.checkNotNullFromComponent(component.appComponent.googleSdkProfileConfig)

    presenter.view = this
    presenter.router = this
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.toolbar.navigationIcon?.setTintCompat(Color.WHITE)

    val floatingPlayer = FloatingPlayerLifecycle(this, true)
    floatingPlayer.applyWindowInsets(binding.root, binding.toolbar, binding.headerLayout) { _ -> binding.viewPager.requestLayout() }

    statusColor = ContextCompat.getColor(this, R.color.background)
    toolbarOffsetTarget = dimensionPixelSize(R.dimen.activity_artist_header_image_height, this)
    val offset = Ref.IntRef()

    binding.artistAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
      offset.element = verticalOffset
      // verticalOffset is 0 with the header fully expanded and grows negative as it collapses, so
      // its negation is the scrolled distance; with a 600 px target, -600 gives the solid
      // statusColor and -599 keeps the toolbar transparent.
      binding.toolbar.setBackgroundColor(if (-verticalOffset >= toolbarOffsetTarget) statusColor else Color.TRANSPARENT)
    })

    viewPagerAdapter = ViewPagerAdapter(this)
    binding.viewPager.adapter = viewPagerAdapter
    binding.viewPager.isUserInputEnabled = false
    binding.viewPager.offscreenPageLimit = 1

    TabLayoutMediator(binding.artistTabs, binding.viewPager) { tab, position ->
      tab.text = viewPagerAdapter.pages[position].title
    }.attach()
    viewPagerAdapter.onPageCreated = { invalidateOptionsMenu() }
    // The overview's More sheet reads the follow state from this screen and hands it its share and follow picks, as
    // the header's star and share do.
    val refreshMenu = viewPagerAdapter.onPageCreated
    // refreshMenu must be captured before this reassignment; the wrapper calls it after wiring, so
    // every created page still refreshes the options menu, whereas reading onPageCreated inside
    // the wrapper would call the wrapper itself.
    viewPagerAdapter.onPageCreated = { page ->
      if (page is ArtistOverviewView) {
        // A new action object is built and invoked on each call and its result is cast; a value of
        // another type throws ClassCastException.
        page.getCollectionStatusListener = { ArtistActivityAction(this, 3)() as CollectionStatus }
        page.onMoreOptionSelectedListener = { option -> ArtistActivityCallback(this, 5)(option) as Boolean }
      }
      refreshMenu?.invoke(page)
    }

    binding.tabUnderline.showIf(config.shouldUseOldArtistTabs)

    if (!config.shouldShowArtistPlayCount) binding.playCountContainer.hide()
    binding.ivShare.setOnClick { presenter.onShareClicked() }
    binding.ivStar.setOnClick { presenter.toggleFollow() }
    binding.artistArt.setOnClick { presenter.onArtworkClicked() }
    // A tap on the hint overlay hides it and records it as seen, so it stops taking every touch.
    binding.hintOverlay.setOnClick(ArtistLoadCoroutine(this, 3))

    lifecycleComponents += floatingPlayer
    lifecycleComponents += RewardViewWrapper(presenter)
    lifecycleComponents += ViewLifecycle(viewPagerAdapter, binding.artistTabs)

    binding.ivShare.showIf(config.shouldShowSharing())
    binding.ivStar.showIf(config.shouldShowArtistStar())
    binding.tvActivityType.setText(if (config.isLicensedFeature) R.string.artist_favorites else R.string.artist_follow)
  }


  /**
   * Every item is reported as handled; for other ids super still runs but its result is discarded.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finishAfterTransition()
      R.id.menuItemFavorite -> presenter.toggleFollow()
      R.id.menuItemShare -> {
        val activity = presenter.router
        activity.share(activity.shareText(), true) { }
      }
      else -> super.onOptionsItemSelected(item)
    }
    return true
  }

  fun showArtist(artist: Artist, shouldAutoPlay: Boolean) {
    val title = artist.getDisplayName(this)
    supportActionBar?.title = title
    binding.tvArtistName.text = title
    // The title is still set on the action bar but drawn in transparent text, so only tvArtistName
    // shows the name.
    binding.toolbar.setTitleTextColor(Color.TRANSPARENT)

    artist.image?.let {
      imageManager.from(this)
      binding.artistAppBar.loadAndColorBackground(imageManager, it) { invalidateOptionsMenu() }

      val size = dimensionPixelSize(R.dimen.player_activity_motion_layout_max_size, this)
      imageManager.from(this)
      imageManager.load(it)
      imageManager.resize(size)
      // A second load at the player's size feeds Palette; when the image has a vibrant swatch its
      // colour replaces the app bar background, otherwise the background stays as it was.
      imageManager.fetch { bitmap -> val palette = Palette.from(bitmap).generate()
        palette.vibrantSwatch?.let { swatch -> binding.artistAppBar.setBackgroundColor(swatch.rgb) }
      }
    }

    // Replaces all pages with the single overview, which receives the artist and the auto-play
    // flag under "artist" and "auto_play".
    viewPagerAdapter.setPages(arrayListOf(
        Page2(getString(R.string.artist_overview), ArtistOverviewView::class, bundleOf("artist" to artist, "auto_play" to shouldAutoPlay))
    ))

    // With the one overview page this is false, so the tab underline is hidden whatever the config
    // says.
    val tabs = viewPagerAdapter.pages.size > 1
    binding.tabUnderline.showIf(tabs && config.shouldUseOldArtistTabs)
    binding.artistTabs.selectFirstTab(tabs, { binding.artistTabs.requestLayout() }, { invalidateOptionsMenu() })
  }


  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.activity_artist_detail, menu)
    // The menu is rebuilt on each invalidateOptionsMenu, so the stored follow state is applied
    // again to the new item.
    favoriteItem = menu.findItem(R.id.menuItemFavorite)
    isFollowing?.let { setFavorite(it) }

    favoriteItem?.isVisible = run {
      config.shouldShowFavoriteButton()
    }

    // Share appears only when a player lifecycle is found and reports itself expanded; a missing
    // one counts as collapsed.
    menu.findItem(R.id.menuItemShare).isVisible = findPlayerLifecycle()?.isPlayerExpanded() == true

    return super.onCreateOptionsMenu(menu)
  }

  /** Shows the follow state, as the follow-error callback restores it. */
  fun setFollowing(following: Boolean) = setFavorite(following)

  /** Shows the follow state that the artist screen's follow check reports. */
  fun showFollowing(following: Boolean) = setFavorite(following)

  /**
   * Keeps the header star and the menu icon in step; before the menu exists favoriteItem is null
   * and only isFollowing records the state, for onCreateOptionsMenu to apply.
   */
  fun setFavorite(favorite: Boolean) {
    isFollowing = favorite
    binding.ivStar.setImageResource(if (favorite) R.drawable.ic_star_selected else R.drawable.ic_star)
    // Its word is what its next tap does.
    binding.ivStar.contentDescription = getString(if (favorite) R.string.normal_unfollow else R.string.normal_follow)
    favoriteItem?.setIcon(if (favorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    // While the hint overlay is displayed it gets every touch directly and false is returned, so
    // no view beneath it sees the event.
    if (binding.hintOverlay.isDisplayed()) {
      binding.hintOverlay.onTouchEvent(event)
      return false
    }
    return super.dispatchTouchEvent(event)
  }

  // Reports the unfollowed artist back to the caller
  @Suppress("DEPRECATION")
  override fun finish() {
    // Only an explicit unfollow sets a result; null or true leaves the result unchanged.
    if (isFollowing == false) {
      // The typed getParcelableExtra exists from API 33; older versions use the deprecated untyped
      // one, hence the suppression.
      val updatedArtist = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("artist", Artist::class.java) else intent.getParcelableExtra<Artist>("artist")
      // Falls back to the int extra, and to -1 when neither is present: with no "artist" and no
      // "artist_id" extra, -1 is sent as updated_product_id.
      val artistId = updatedArtist?.id ?: intent.getIntExtra("artist_id", -1)

      setResult(Activity.RESULT_OK, Intent()
          .putExtra("updated_product_id", artistId)
      )
    }
    super.finish()
  }


  companion object {
    const val DEFAULT_STATE = 0

    /**
     * Equal to Activity.RESULT_CANCELED, the value a caller sees when no result is set.
     */
    const val RESULT_NONE = Activity.RESULT_CANCELED
  }
}
