/*
 * Runs a podcast detail screen whose list is one ConcatAdapter: the header at index 0, a loading
 * placeholder at index 1 that showEpisodes swaps for the episode list, and the similar-podcasts
 * footer at index 2. The injected presenter is given this activity as both view and router, and
 * then drives the screen through the show* and set* methods. onResume binds the sync service and
 * registers a media-session callback, and onPause undoes both; onStart and onStop pair the
 * play-status broadcast receiver. Sync callbacks are filtered by podcastId and update the header's
 * download state or mark finished episodes. Playback goes through startPlayback, which may raise
 * an alert before binding the music service.
 */
package com.galraro.presentation.podcast.view

import app.ads.RewardViewWrapper
import app.mapping.ActivityActionHandler
import app.productpicker.BottomSheetProductPicker
import analytics.AnalyticsTracker as Tracker
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks.SwitchServiceConnection
import app.callbacks.ToolbarOffsetListener
import app.notification2.onClick
import bottomsheet.CollectionStatus
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.common.CenterScrollLinearLayoutManager
import app.download.LoadingAdapter
import com.galraro.presentation.product.ProductHeaderAdapter
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import servicebinding.shouldBindImportant
import adex.config.AppConfig
import app.binding.PodcastActivityBinding as PodcastBinding
import app.resources.ResourceUtils.getDimension
import app.dispatch2.DispatchRunnable
import podcast.episodes.EpisodeAdapter
import app.podcast.host.PodcastActivityAction
import app.podcast.host.PodcastActivityThunk
import app.podcast.host.PodcastServiceConnection
import app.podcast.host.SimilarShelfAdapter
import app.podcast.host.PodcastCoroutine
import app.extensions.onClick
import app.notification2.applyInsets as applyInsetsPadding
import extensions.bindToService
import extensions.bindToServiceWithFlags
import extensions.isPlayingMusic
import extensions.isPlayingPodcast
import extensions.loadBackground as loadImage
import extensions.playingEpisodeId
import app.notification2.registerReceiverCompat
import extensions.setClickAction
import extensions.setVisibleState
import app.notification2.openActivity
import app.extensions.secondaryMenuTarget as shareTarget
import app.notification2.showAlert as showPlaybackAlert
import app.extensions.tintIcon as tintDrawable
import app.loader.ImageManager
import app.playlist.ui.InsetsPaddingApplier
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.sync.ExpandedPlayerContract
import app.dispatch4.Logger
import app.audiobook.ui.PlaybackAlertDialogAction
import app.audiobook.ui.SessionCallbackDispatcher as PodcastMediaCallback
import app.podcast.presenter.PodcastPresenter
import app.constraints.MultiBroadcastReceiver
import app.service.ServiceConnectionListener

class PodcastActivity : LifecycleActivity(),
    ExpandedPlayerContract {
    /**
     * Lazy, so the first access in onCreate's setContentView inflates the layout; every later
     * adapter lookup reads binding.rvContent.
     */
    val binding by lazy { PodcastBinding.inflate(layoutInflater) }
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts between
     * those two calls.
     */
    val playStatusReceiver = MultiBroadcastReceiver(this, 19)

    @Inject lateinit var presenter: PodcastPresenter
    @Inject lateinit var imageManager: ImageManager
    @Inject lateinit var mediaSession: MediaSessionCompat
    @Inject lateinit var config: AppConfig
    /**
     * Holds the analytics tracker, whatever its name suggests; analytics below simply returns it.
     */
    @Inject lateinit var cacheManager: Tracker
    /** The injected tracker under the name the service connection logs plays by. */
    val analytics: Tracker get() = cacheManager
    /** Plays are logged only where the build tracks them. */
    val isTrackingEnabled: Boolean get() = config.trackingEnabled

    lateinit var episodeAdapter: EpisodeAdapter
    /**
     * Only cleared here, in onPause; while it is null, onSyncProgress's containsProduct check
     * yields null, so the header is not switched to progress from that callback.
     */
    var syncService: SyncServiceImpl? = null
    var syncServiceConnection: ServiceConnectionListener? = null
    /** The sync connection under the name the presenter's callbacks keep it by. */
    var serviceConnectionListener: ServiceConnectionListener?
        get() = syncServiceConnection
        set(value) {
            syncServiceConnection = value
        }
    /**
     * Stays 0 until onCreate sets it to the immersed highlight colour.
     */
    var accentColor: Int = 0
    /** The header colour, which the artwork's background colour replaces once it is loaded. */
    var backgroundColor: Int
        get() = accentColor
        set(value) {
            accentColor = value
        }
    var tintArtwork = false

    /**
     * Null until setInCollection first runs; after that it holds the last result passed in.
     */
    var inCollection: Boolean? = null
    var collectionListener: BottomSheetProductPicker? = null
    var mediaCallback: PodcastMediaCallback? = null
    var starMenuItem: MenuItem? = null
    var shareMenuItem: MenuItem? = null
    /**
     * Set by showActionButtons; onCreateOptionsMenu reads it because the menu can be created after
     * the content is ready.
     */
    var contentReady: Boolean = false
    var pendingRefresh: Boolean? = false
    /**
     * Sync callbacks compare status ids against this, so before showPodcast runs they only match a
     * status whose id is -1.
     */
    var podcastId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).appComponent.inject(this)
        // The delegate is added to lifecycleComponents at the end of this block, after the
        // adapters exist.
        PlayerLifecycle(
            this,
            addPlayer = true
        ).also { delegate ->
            delegate.applyWindowInsets(
                binding.root,
                binding.toolbar,
                binding.playerContainer,
                fab = { PodcastActivityAction(this, 0).invoke(it) }
            )
            binding.rvContent.applyInsetsPadding(InsetsPaddingApplier(1))
            // View and router are both this activity, so presenter.router in onOptionsItemSelected
            // resolves back to it.
            presenter.view = this
            presenter.router = this
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.navigationIcon?.tintDrawable(Color.WHITE)
            // Default header colour, used until backgroundColor is replaced.
            accentColor = ContextCompat.getColor(this, R.color.immersed_highlight)

            // The IntRef is a mutable int handed to the offset listener, which keeps its own state
            // in it across offset changes.
            Ref.IntRef().also {
                binding.podcastAppBar.addOnOffsetChangedListener(ToolbarOffsetListener(it, this, 9))
            }

            (binding.rvContent.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false

            // The adapter order set here is relied on by every index cast below: 0 must be
            // ProductHeaderAdapter, 1 is replaced in showEpisodes, and 2 must be
            // SimilarShelfAdapter. Reordering them makes those casts throw ClassCastException.
            binding.rvContent.run {
                layoutManager = CenterScrollLinearLayoutManager(this@PodcastActivity)
                adapter = ConcatAdapter(
                    ProductHeaderAdapter(
                        config,
                        ProductType.PODCAST,
                        PodcastActivityThunk(this@PodcastActivity, 5),
                        PodcastActivityThunk(this@PodcastActivity, 6),
                        PodcastActivityThunk(this@PodcastActivity, 7),
                        rateListener = PodcastActivityThunk(this@PodcastActivity, 0),
                        showRatingListener = PodcastActivityThunk(this@PodcastActivity, 1)
                    ),
                    LoadingAdapter(null),
                    SimilarShelfAdapter(
                        config,
                        imageManager,
                        PodcastActivityAction(this@PodcastActivity, 1),
                        PodcastActivityAction(this@PodcastActivity, 2),
                        PodcastActivityThunk(this@PodcastActivity, 3),
                        PodcastActivityThunk(this@PodcastActivity, 4)
                    )
                )
            }

            // Built here but not attached to the list until showEpisodes, so updates made before
            // then change data that is not yet shown.
            episodeAdapter = EpisodeAdapter(PodcastActivityAction(this, 7), PodcastActivityAction(this, 8))

            binding.ivShare.onClick(PodcastCoroutine(this, 1))
            binding.ivStar.onClick(PodcastCoroutine(this, 2))
            binding.podcastArt.onClick(PodcastCoroutine(this, 3))
            lifecycleComponents += RewardViewWrapper(presenter)
            lifecycleComponents += delegate
            // Must come after the adapter assignment above, because it casts adapters[0].
            showDownloadReady()
        }
    }

    /**
     * The menu may be built before or after showActionButtons runs, so visibility is taken from
     * contentReady rather than assumed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.podcast_product, menu)
        starMenuItem = menu.findItem(R.id.menu_action_star)
        shareMenuItem = menu.findItem(R.id.menu_action_share)
        starMenuItem?.apply {
            isVisible = contentReady
        }
        // Share also needs canShowInterstitial() to be true; showActionButtons applies the same
        // rule.
        shareMenuItem?.isVisible = contentReady && canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch reports the item as handled, including the fallback branch, which ignores what
     * super returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_action_star -> presenter.toggleFavorite().let { true }
        R.id.menu_action_share -> presenter.router.let { router ->
            router.openActivity(router.shareTarget(), true, ActivityActionHandler(6))
        }.let { true }
        android.R.id.home -> finishAfterTransition().let { true }
        else -> super.onOptionsItemSelected(item).let { true }
    }

    /**
     * The listener is removed and the connection unbound before both are nulled, so any sync
     * callback arriving later sees syncService as null.
     */
    override fun onPause() {
        Logger.log("><><><> remove PodcastActivity listener")
        syncService?.removeListener(this)
        syncServiceConnection?.let { unbindService(it) }
        syncService = null
        syncServiceConnection = null
        // Unregisters the same instance stored in onResume, so the register and unregister calls
        // stay paired.
        mediaCallback?.also { mediaSession.controller?.unregisterCallback(it) }
        mediaCallback = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The callback is kept in mediaCallback so onPause can unregister that exact object.
        mediaSession.controller?.registerCallback(PodcastMediaCallback(this, 7).also { mediaCallback = it })
        syncServiceConnection = SwitchServiceConnection(this, 11)
        // The flagged bind is used only when shouldBindImportant reports true for the root view;
        // otherwise the plain bind is used.
        if (binding.root.shouldBindImportant()) {
            bindToServiceWithFlags(SyncServiceImpl::class, syncServiceConnection!!, 65)
        } else {
            bindToService(SyncServiceImpl::class, syncServiceConnection!!)
        }
        // Re-reads episode progress on every resume, so plays made while the screen was hidden are
        // reflected.
        presenter.refreshEpisodeProgress()
        (mediaSession.controller?.metadata)?.also { metadata ->
            if (metadata.isPlayingPodcast) {
                // Restores the playing highlight when the current media-session item is a podcast
                // episode.
                highlightEpisode(metadata.playingEpisodeId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Must match the action of the broadcasts the play-status receiver handles.
        val filter = IntentFilter("com.galraro.android.PODCAST_PLAY_STATUS_UPDATE_INTENT")
        registerReceiverCompat(playStatusReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(playStatusReceiver)
    }

    override fun onSyncStarted(status: SyncStatus) { /* do nothing */ }

    override fun onSyncProgressing(status: SyncStatus) {
        // Progress for other products is ignored; only this podcast moves its header to
        // PROGRESSING.
        if (status.currProductId == podcastId) {
            showDownloadProgress()
        }
    }

    override fun onSyncComplete(status: SyncStatus) {
        if (status.currProductId == podcastId) {
            showDownloadComplete()
        }
    }

    override fun onSyncProgress(
        currDownloadSize: Long,
        totalSize: Long,
        status: SyncStatus
    ) {
        // Checks the service's queue instead of currProductId, so the header shows progress
        // whenever this podcast is queued.
        if (syncService?.containsProduct(podcastId, ProductType.PODCAST.value) == true) {
            showDownloadProgress()
        }
        // Guards against a list that has no adapter yet.
        if (binding.rvContent.adapter != null) {
            // Looks up the track by id. For example, with episode ids [10, 11, 12] and
            // currTrackProductId 12 the index is 2, and only when currDownloadSize equals
            // totalSize (say 5000 of 5000) is that row marked downloaded and cached and refreshed.
            // Partial sizes change nothing.
            episodeAdapter.episodes.indexOfFirst { it.id == status.currTrackProductId }
                .takeIf { it != -1 }
                ?.also { index ->
                    episodeAdapter.episodes[index]
                        .also { episode ->
                            if (currDownloadSize == totalSize) {
                                episode.isDownloaded = true
                                episode.isCached = true
                                // The index is local to episodeAdapter; the ConcatAdapter maps it
                                // to the overall list position.
                                episodeAdapter.notifyItemChanged(index)
                            }
                        }
                }
        }
    }

    override fun onSyncFinished(status: SyncStatus) { /* do nothing */ }

    override fun onSyncPending(status: SyncStatus) {
        if (status.currProductId == podcastId) {
            ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter)
                .apply {
                    // Only the header reflects the pending state; episode rows are left as they
                    // are.
                    setDownloadState(ProductDownloadState.PENDING)
                    notifyItemChanged(0)
                }
        }
    }

    override fun onSyncCancelled(status: SyncStatus) { /* do nothing */ }

    override fun onSyncFailed(status: SyncStatus) { /* do nothing */ }

    override fun onSyncIdle(status: SyncStatus) { /* do nothing */ }

    /** Empties the similar-podcasts footer, as clearFooter does. */
    fun resetFooterAdapter() = clearFooter()

    /**
     * Puts the footer back to an empty, enabled, non-error state and redraws it in full.
     */
    fun clearFooter() {
        ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter)
            .apply {
                isDisabled = false
                isEmptyState = false
                items = emptyList()
                notifyDataSetChanged()
            }
    }

    /** The similar-podcasts footer shows its spinner while the related podcasts load (their answer clears isDisabled). */
    fun showEpisodeLoading() {
        ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter)
            .apply {
                // Disables the footer so it shows loading; clearFooter or the related-podcasts
                // answer sets isDisabled back to false.
                isDisabled = true
                notifyDataSetChanged()
            }
    }

    /**
     * Removes the share and star actions from both the header icons and the menu, and sets the
     * footer to loading.
     */
    fun showUnavailableState() {
        binding.ivShare.setClickAction(null)
        binding.ivStar.setClickAction(null)
        starMenuItem?.setVisible(false)
        shareMenuItem?.setVisible(false)

        ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter)
            .apply {
                isLoading = true
                notifyDataSetChanged()
            }
        // Replaces any host click set by showPodcast with a listener that does nothing.
        binding.tvHost.setOnClickListener { }
    }

    fun showPodcast(podcast: Podcast) {
        // Set first so sync callbacks arriving from here on match this podcast.
        podcastId = podcast.id
        supportActionBar?.title = podcast.title
        // The toolbar title is made invisible because the title is shown in binding.title instead.
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        binding.title.text = podcast.title
        ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter)
            .apply {
                description = podcast.description
                sortLabel = R.string.episodes.run { this@PodcastActivity.getString(this) }
                notifyDataSetChanged()
            }

        // Only a podcast with listed hosts gets a clickable credit; otherwise the credit text
        // comes from getHostString and no click is set here.
        if (podcast.hosts.isNotEmpty()) {
            binding.tvHost.text = R.string.credit.run {
                this@PodcastActivity.getString(this, podcast.hostString)
            }
            binding.tvHost.onClick(PodcastCoroutine(this, 0))
        } else {
            binding.tvHost.text = R.string.credit.run {
                this@PodcastActivity.getString(this, podcast.getHostString(this@PodcastActivity))
            }
        }

        // With no image, neither the app-bar background nor the artwork loads, and the header
        // keeps its default colour.
        podcast.image?.apply {
            imageManager.attach(this@PodcastActivity)
            binding.podcastAppBar.loadImage(imageManager, this, PodcastActivityAction(this@PodcastActivity, 5))

            // The dimension is truncated by toInt() when passed to setSize.
            val size = getDimension(R.dimen.product_art_width, this@PodcastActivity)

            val ivProduct = binding.podcastArt
            imageManager.attach(this@PodcastActivity)
                .load(this)
                .setSize(size.toInt())
                .into(ivProduct, callback = PodcastActivityAction(this@PodcastActivity, 6))
        }
    }

    /** Shows the favourite state, as the follow-error callback restores it. */
    fun setFollowing(following: Boolean) = setInCollection(following)

    /**
     * Keeps inCollection, the picker's status, the header star and the menu star in step with one
     * value.
     */
    fun setInCollection(result: Boolean) {
        inCollection = result
        collectionListener?.updateCollectionStatus(
            when (result) {
                true -> CollectionStatus.IN_COLLECTION
                false -> CollectionStatus.NOT_IN_COLLECTION
                else -> CollectionStatus.PENDING_UPDATE
            }
        )
        binding.ivStar.setImageResource(
            if (result) R.drawable.ic_star_ring else R.drawable.ic_star_dark_ring
        )
        starMenuItem?.setIcon(
            if (result) R.drawable.ic_star_circle else R.drawable.ic_star_dark_circle
        )
    }

    /**
     * Marks the content as ready, so the menu shows star and share when it is created later, and
     * clears the footer loading set by showUnavailableState.
     */
    fun showActionButtons() {
        binding.ivShare.setVisibleState(false)
        binding.ivStar.setVisibleState(false)
        contentReady = true
        starMenuItem?.isVisible = true
        shareMenuItem?.isVisible = canShowInterstitial()

        ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter)
            .apply {
                isLoading = false
                notifyDataSetChanged()
            }
    }

    /**
     * Sets the header's download state; it is called once from onCreate, after the adapters are in
     * place.
     */
    fun showDownloadReady() {
        ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter)
            .apply {
                setDownloadState(ProductDownloadState.READY)
                // The header is a single row at position 0 of its own sub-adapter.
                notifyItemChanged(0)
            }
    }

    fun showDownloadProgress() {
        ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter)
            .apply {
                setDownloadState(ProductDownloadState.PROGRESSING)
                notifyItemChanged(0)
            }
    }

    fun showDownloadComplete() {
        ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter)
            .apply {
                setDownloadState(ProductDownloadState.COMPLETE)
                notifyItemChanged(0)
            }
    }

    /**
     * Needs the index layout from onCreate: header at 0, placeholder or episode list at 1.
     */
    fun showEpisodes(episodes: List<Episode>, episodeId: Int?) {
        val concatAdapter = binding.rvContent.adapter as ConcatAdapter
        val header = (concatAdapter.adapters[0] as ProductHeaderAdapter)
            .apply {
                isLoading = false
                notifyItemChanged(0)
            }
        // the loading placeholder is swapped for the episode list once, in its place
        if (concatAdapter.adapters.none { it is EpisodeAdapter }) {
            with(concatAdapter) {
                // The first time, this removes the LoadingAdapter; inserting at 1 keeps the footer
                // at index 2.
                removeAdapter(adapters[1])
                addAdapter(1, episodeAdapter)
            }
        }

        // Set before setEpisodes so the rows bind with the highlight already chosen.
        episodeId
            ?.also { episodeAdapter.highlightedEpisodeId = it }
        episodeAdapter.setEpisodes(episodes)

        // A null or negative id skips the delayed task; any other id posts it 500 ms later on the
        // main looper, with the header and the id.
        episodeId
            ?.takeIf { it >= 0 }
            ?.also { id ->
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, header, id, 21), 500)
            }

        (mediaSession.controller?.metadata)?.also { metadata ->
            if (metadata.isPlayingPodcast) {
                highlightEpisode(metadata.playingEpisodeId)
            }
        }
    }

    /**
     * A null id becomes -1, which is passed on to the adapter.
     */
    fun highlightEpisode(episodeId: Int?) = episodeAdapter.setPlayingEpisodeId(episodeId ?: -1)

    fun startPlayback(
        podcast: Podcast,
        episodes: ArrayList<Episode>,
        episodeId: Int?,
        isAutoPlay: Boolean,
        overrideForeground: Boolean
    ) {
        // With the warning off, playback starts at once. It also starts at once when
        // overrideForeground is false and every episode is explicit, which includes an empty list.
        // Otherwise an alert appears only if the session's metadata reports music playing; a
        // missing controller, missing metadata or non-music item falls through to
        // startMusicService.
        when {
            !config.explicitWarningEnabled -> {
                startMusicService(podcast, episodes, episodeId, isAutoPlay)
            }
            !overrideForeground && episodes.all { it.isExplicit } -> {
                startMusicService(podcast, episodes, episodeId, isAutoPlay)
            }
            else -> {
                (mediaSession.controller?.metadata)
                        ?.takeIf { it.isPlayingMusic() }
                        ?.also {
                            showPlaybackAlert(
                                PlaybackAlertDialogAction(
                                    this,
                                    this,
                                    podcast,
                                    episodes,
                                    episodeId,
                                    isAutoPlay,
                                    1
                                )
                            )
                        }
                        ?: startMusicService(podcast, episodes, episodeId, isAutoPlay)
            }
        }
    }

    fun startMusicService(
        podcast: Podcast,
        episodes: ArrayList<Episode>,
        episodeId: Int?,
        isAutoPlay: Boolean
    ) {
        // The episodes are copied into a new ArrayList<Any> for the connection, which receives the
        // id, podcast and autoplay flag once the service binds.
        val connection = PodcastServiceConnection(
            this,
            episodeId,
            ArrayList<Any>(episodes),
            podcast,
            isAutoPlay
        )
        bindToService(MusicPlayerServiceImpl::class, connection)
    }

    companion object {
        const val NONE_VALUE = 0

        /**
         * Writes the new played state and time both to the adapter's episode and to the
         * presenter's episode with the same id.
         */
        @JvmStatic
        fun updateEpisodePlayState(
            activity: PodcastActivity,
            episodeId: Int,
            isPlayed: Boolean,
            playedTime: Long
        ) {
            val index = activity
                .episodeAdapter
                .episodes
                .indexOfFirst { it.id == episodeId }
            // An id not found in the adapter changes nothing, and the presenter's list is not
            // touched either.
            if (index != -1) {
                activity
                    .episodeAdapter
                    .episodes[index]
                    .also { productObject ->
                        productObject.isPlayed = isPlayed
                        productObject.elapsedTime = playedTime
                    }

                activity
                    .presenter
                    .episodes
                    ?.find { it.id == episodeId }
                    ?.also {
                        it.isPlayed = isPlayed
                        it.elapsedTime = playedTime
                    }

                // If the episode is the one playing and is now marked played, the playing id is
                // cleared to -1 instead of refreshing the row. For example, with playingEpisodeId
                // 12 and episodeId 12, isPlayed true clears the id, while isPlayed false only
                // notifies the row.
                if (activity.episodeAdapter.playingEpisodeId != episodeId || !isPlayed) {
                    activity.episodeAdapter.notifyItemChanged(index)
                } else {
                    activity.episodeAdapter.setPlayingEpisodeId(-1)
                }
            }
        }
    }
}
