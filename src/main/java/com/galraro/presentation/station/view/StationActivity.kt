package com.galraro.presentation.station.view

import adex.config.AppConfig
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.service.Page
import app.station.StationOverviewFragment
import com.galraro.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.binding.StationBinding
import extensions.bindToService
import app.productpicker.ActionSheetDialog
import app.notification2.ViewUtils
import app.station.FeedScreen
import app.station.StationActionHandler
import app.station.StationServiceConnection
import app.station.StationViewBinder
import app.station.shelf.StationPresenter
import app.ui.dialog.LoadingDialogHelper
import com.galraro.application.TunedApplication
import com.galraro.data.station.model.Station
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * A station's page: its art, tabs and pager, and the play button that starts the station through
 * the music player service. Opened with the "station" extra (a [Station]) or "station_id".
 */
class StationActivity : LifecycleActivity() {

    val binding: StationBinding by lazy { StationViewBinder(this, 2).invoke() as StationBinding }
    lateinit var presenter: StationPresenter
    lateinit var config: AppConfig
    /** Read for the 404 message choice, as the audiobook screen reads config.isPremium. */
    val userSettings: AppConfig get() = config
    lateinit var viewPagerAdapter: app.service.ViewPagerAdapter
    var accentColor = DEFAULT_VALUE
    var artHeight = 0
    var tintArtwork = false
    var isSaved: Boolean? = null
    val isInCollection: Boolean? get() = isSaved
    var directSearchOutlineUpdate: (() -> Unit)? = null
    var actionSheetDialog: ActionSheetDialog? = null
    /** The error dialog that the last failed station load showed. */
    var errorDialog: android.app.Dialog? = null
    var menuStationOverview: MenuItem? = null
    var menuShare: MenuItem? = null

    // The callers' getter-call forms; JVM names of their own, as the properties' getters already
    // have these names.
    @JvmName("bindingOf")
    fun getBinding() = binding
    @JvmName("configOf")
    fun getConfig() = config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The player sheet, as on the other content pages, so what the station plays shows here.
        lifecycleComponents += PlayerLifecycle(this, true)
        val component = (applicationContext as TunedApplication).createSubcomponent()
        presenter = component.stationPresenterProvider.get() as StationPresenter
        config = presenter.config
        presenter.view = this
        presenter.router = this
        // The pager: the station's overview (play, featuring artists, similar stations) and the
        // user's votes on its tracks; their pages come with the station.
        viewPagerAdapter = app.service.ViewPagerAdapter(this)
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is off, so the shelves keep their drags and pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.stationTabs, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.getPageTitle(position)
        }.attach()
        binding.ivStar.setOnClickListener { presenter.toggleFavorite() }
        binding.ivShare.setOnClickListener { presenter.showShareDialog() }
        presenter.restoreState(intent.extras)
        binding.root.post { StationViewBinder(this, 0).invoke() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    fun showStation(station: Station) {
        binding.toolbar.title = ViewUtils.localised(this, station.name)
    }

    /** Fills the station's pages, which end the wait that its load by id showed (CallbackDispatcher kind 12). */
    fun setupStation(station: Station, trackHash: String?, playStation: Boolean) {
        LoadingDialogHelper.dismiss()
        showStation(station)
        val args = bundleOf("station" to station, "track_hash" to trackHash, "auto_play" to playStation)
        viewPagerAdapter.setPages(listOf(Page(getString(R.string.pager_station_track), FeedScreen::class, args),
            Page(getString(R.string.pager_station_votes), StationOverviewFragment::class, args)))
        if (playStation) startStation(station, trackHash)
    }

    /** Starts [station] on the music player service; the connection unbinds once it has started. */
    fun startStation(station: Station, trackHash: String?) {
        (binding.viewPager.getChildAt(0) as? FeedScreen)?.let {
            bindToService(MusicPlayerServiceImpl::class, StationServiceConnection(it, station, trackHash ?: "", 1))
        }
    }

    fun setTierLocked(locked: Boolean) {
        binding.progressBarStation.isEnabled = !locked
    }

    fun addToCollection(inCollection: Boolean) {
        isSaved = inCollection
        binding.ivStar.isSelected = inCollection
    }

    /** The report dialog; its title and button come from StationActionHandler 5. */
    fun reportContent(station: Station) {
        AlertDialog.Builder(this).also { StationActionHandler(this, 5).invoke(it) }
            .setMessage(ViewUtils.localised(this, station.name)).show()
    }

    fun blockContent(station: Station) {
        station.blocked = true
        reportContent(station)
    }

    fun unblockContent(station: Station) {
        station.blocked = false
    }

    fun setupDirectSearchOutline(view: FeedScreen) {
        view.invalidate()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0
    }
}
