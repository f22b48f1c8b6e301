package com.galraro.presentation.player.view

import app.player.callbacks.ExpandedPlayerArtworkAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import app.player.callbacks.PlayerUpdateRunnable
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.service.sync.model.SyncStatus
import app.binding.ExpandedPlayerBinding
import app.di2.AppComponent
import app.player.presenter2.ExpandedPlayerPresenter
import provider.ConfigProvider
import sync.SyncStatusListener
import app.notification2.ViewUtils

/**
 * View implementation for the expanded player.
 */
class ExpandedPlayerContentView(
    context: Context,
    attrs: AttributeSet? = null
) : CollapsedPlayerContentView(context, attrs),
    SyncStatusListener {

    lateinit var binding: ExpandedPlayerBinding

    var tempoValue: Int? = null

    var downloadStatus: Int? = null

    var isLyricMode: Boolean = false

    var chordPanelOpen: Boolean = false

    var chordOffset: Int = 0

    var isPrimarySeekTracking: Boolean = false

    // Product id of the track currently shown; -1 when none
    var currentProductId: Int = -1

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    var tempoScale: Float = 1.0f

    var pitchScale: Float = 1.0f

    var isFirstLoad: Boolean = true

    var selectedPosition: Int = -1

    val items = ArrayList<Any>()

    val artworkAction = ExpandedPlayerArtworkAction(this, 15)

    lateinit var presenter: ExpandedPlayerPresenter

    init {
        // Skipped in the layout editor, so there the presenter stays unassigned and touching it
        // would throw UninitializedPropertyAccessException.
        if (!isInEditMode) {
            val appServices = (context.applicationContext as TunedApplication).appServices()
            val appComponent = appServices.appComponent as AppComponent
            val imageManager = appComponent.imageManager()
            c_2.c(imageManager)
            this.imageManager = imageManager
            val analyticsTracker = appComponent.analyticsTracker()
            c_2.c(analyticsTracker)
            this.analyticsTracker = analyticsTracker
            val appConfig = appComponent.appConfig()
            c_2.c(appConfig)
            this.appConfig = appConfig
            val configProvider = appServices.configProviderRef.get() as ConfigProvider
            val presenterAnalytics = appComponent.analyticsTracker()
            c_2.c(presenterAnalytics)
            val presenterConfig = appComponent.appConfig()
            c_2.c(presenterConfig)
            // The presenter gets its own analytics and config lookups from the component rather
            // than reusing the fields set above.
            presenter = ExpandedPlayerPresenter(configProvider, presenterAnalytics, presenterConfig)
            presenter.view = this
            // The view acts as both the presenter's view and its router.
            presenter.router = this
        }
    }

    override fun onSyncStarted(syncStatus: SyncStatus) {
    }

    // Sync updates are only applied when they concern the track currently shown
    override fun onTrackSynced(syncStatus: SyncStatus) {
        // While nothing is shown (-1), only a status that also carries -1 would match.
        if (syncStatus.currTrackProductId == currentProductId) {
            showTrackDownloaded()
        }
    }

    override fun onTrackSyncFailed(syncStatus: SyncStatus) {
        if (syncStatus.currTrackProductId == currentProductId) {
            showTrackDownloadFailed()
        }
    }

    override fun onSyncProgress(syncStatus: SyncStatus) {
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncFinished(syncStatus: SyncStatus) {
    }

    /**
     * Displays content with a fun animation.
     */
    fun showContent() {
        // Lyrics slide in by the current chord offset, and only then is the container offset reset
        // to 0.
        ViewUtils.slideIn(binding.flLyric, offset = chordOffset)
        updateContainerOffset(binding.llLyricAndChordContainer, 0)
        if (isLyricMode) {
            showLyrics(true, true)
        }
        if (chordPanelOpen) {
            showChords(true, true)
        }
        ViewUtils.fadeIn(binding.flCoverImageContainer)
        if (config.tempoControlEnabled) {
            ViewUtils.fadeIn(binding.llTempo)
            // The overlay needs both tempo control enabled and seek tracking active.
            if (isPrimarySeekTracking) {
                ViewUtils.fadeIn(binding.ivTempoControlOverlay)
            }
        }
        // The update runs 500 ms later on the UI thread, after the fades above have started.
        binding.playerContent.postDelayed(PlayerUpdateRunnable(this, 2), 500L)
    }
}
