/*
 * Shows one playlist's detail screen: a collapsing app bar with the cover art and title, and a
 * RecyclerView whose ConcatAdapter holds a product header in slot 0 and a second slot that holds,
 * in turn, a loading row, the track rows or an empty-state row. onCreate builds a
 * PlaylistPresenter from the application's subcomponent and sets this activity as both its view
 * and its router. The presenter then drives the screen through the public methods below, several
 * of which are thin aliases for one another. Between onResume and onPause the activity binds the
 * sync service and registers a media controller callback; the onSync* callbacks move the header's
 * download state and the per-track marks when the status concerns this playlist. finish passes the
 * playlist id back to the caller in some cases, and may commit pending changes, before it tears
 * down the list.
 */
package com.galraro.presentation.playlist.view

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.audiobook.ui.SessionCallbackDispatcher
import app.auto.browser.ResultDispatcher
import databinding.ActivityPlaylistBinding
import app.callbacks.SwitchServiceConnection
import app.callbacks.TextHelpers
import bottomsheet.CollectionStatus
import app.di2.AppServices
import app.dispatch4.Logger
import app.download.LoadingAdapter
import app.download.ProductListAdapter
import extensions.bindToService
import extensions.bindToServiceWithFlags
import extensions.broadcast
import app.extensions.currentTrackId
import app.notification2.showAlert
import app.extensions.isAdPlaying
import app.extensions.isCasting
import app.notification2.launchActivity
import app.notification2.hide
import app.notification2.show
import extensions.loadBackground as loadAppBarImage
import app.notification2.openActivity
import util.applyInsets as padBottomForMiniPlayer
import app.notification2.registerReceiverCompat
import app.extensions.secondaryMenuTarget
import app.util.showExplicitContentMessage as showExplicitTrackMessage
import app.extensions.showMessage
import app.notification2.launchActivity as startScreen
import app.extensions.tintIcon
import app.extensions.toDurationString
import app.extensions.unescapeHtml
import app.notification2.putExtras as withExtras
import app.loader.ImageManager
import app.mapping.ActivityActionHandler
import app.mapping.TrackManager
import servicebinding.shouldBindImportant
import app.player.PlayerAction
import app.playlist.presenter.PlaylistPresenter
import app.playlist.ui.InsetsPaddingApplier
import app.playlist.ui.MusicServiceConnection
import app.playlist.ui.PlaylistAlertConfigurer
import app.playlist.ui.PlaylistEventHandler
import app.playlist.ui.PlaylistIntentBuilder
import app.playlist.ui.PlaylistMenuAction
import app.playlist.ui.SingleItemAdapter
import app.premium.PremiumDialog
import app.productpicker.AddProductDialog
import app.productpicker.BottomSheetProductPicker
import app.callbacks3.ActionDispatcher
import app.productpicker.DialogDismissAction
import app.productpicker.DismissListener
import app.radio.playTracksOnRadio
import app.constraints.MultiBroadcastReceiver
import app.resources.ResourceUtils
import app.search.results.MultiActionLambda
import app.service.ServiceConnectionListener
import app.sync.ExpandedPlayerContract
import app.tracklist.TrackAdapter
import app.tracklist.TrackListAdapter
import app.ui.dialog.LoadingDialogHelper
import events.clicks
import com.bumptech.glide.c_2
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.radio.SocialRadio
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus

class PlaylistActivity : LifecycleActivity(), ExpandedPlayerContract {

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_STATE = 0
    }

    lateinit var presenter: PlaylistPresenter
    lateinit var imageManager: ImageManager
    lateinit var mediaSession: MediaSessionCompat
    lateinit var config: AppConfig
    lateinit var analytics: AnalyticsTracker
    lateinit var gson: Gson
    /**
     * Created on first access, which onCreate makes through setContentView, so every later view
     * lookup uses that same inflated binding.
     */
    val binding by lazy { PlaylistMenuAction(this@PlaylistActivity, 1).invoke() as ActivityPlaylistBinding }
    var syncService: SyncServiceImpl? = null
    var syncServiceConnection: ServiceConnectionListener? = null
    /** The sync connection under the name the presenter's callbacks keep it by. */
    var syncConnection: ServiceConnectionListener?
        get() = syncServiceConnection
        set(value) {
            syncServiceConnection = value
        }
    var accentColor = 0
    /**
     * Null until setInCollection runs; finish adds the product id to its result only when this is
     * exactly false, so null counts as unknown rather than as not collected.
     */
    var inCollection: Boolean? = null
    var collectionListener: BottomSheetProductPicker? = null
    var hasChanges = false
    /**
     * Nullable, and finish compares it with == true, so null behaves the same as false.
     */
    var isSyncPending: Boolean? = false
    var isLocked = false
    var coverImageUrl: String? = null
    var mediaCallback: SessionCallbackDispatcher? = null
    var favoriteMenuItem: MenuItem? = null
    var secondaryMenuItem: MenuItem? = null
    var isEditable = false
    var isBusy = false
    var needsRefresh = false
    /**
     * Stays -1 until bindPlaylist runs; every sync callback compares currProductId against it, so
     * before binding only a status carrying -1 would match.
     */
    var playlistId = -1
    var hasEdits = false
    /**
     * The track adapter for list slot 1, which is either a TrackListAdapter or a TrackAdapter;
     * each method tries both casts, so only the branch for the actual type runs. showTrackRows and
     * updateTracks dereference it with !!, so it must be set before either one puts it into the
     * list.
     */
    var trackRow: RecyclerView.Adapter<*>? = null
    /**
     * Registered in onCreate for the add-to-playlist action and unregistered in onDestroy, so it
     * listens for the activity's whole lifetime, not only while it is resumed.
     */
    val syncReceiver = MultiBroadcastReceiver(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each dependency fetched from the subcomponent is passed to c_2.c before it is stored.
        // config() and analytics() are each called twice: once for the presenter and once for this
        // activity's own fields.
        val component = (applicationContext as TunedApplication).createSubcomponent()
        val dependencies: AppServices = component
        val presenterAnalytics = dependencies.analytics()
        c_2.c(presenterAnalytics)
        val trackManager = component.trackManagerProvider.get() as TrackManager
        val presenterConfig = dependencies.config()
        c_2.c(presenterConfig)
        presenter = PlaylistPresenter(presenterAnalytics, trackManager, presenterConfig)
        val loader = dependencies.imageManager()
        c_2.c(loader)
        imageManager = loader
        val session = dependencies.mediaSession()
        c_2.c(session)
        mediaSession = session
        val appConfig = dependencies.config()
        c_2.c(appConfig)
        config = appConfig
        val tracker = dependencies.analytics()
        c_2.c(tracker)
        analytics = tracker
        val gsonInstance = dependencies.gson
        c_2.c(gsonInstance)
        gson = gsonInstance

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbar, binding.bottomNav, PlaylistEventHandler(this, 9))
        binding.rvContent.padBottomForMiniPlayer(InsetsPaddingApplier(0))

        // The presenter gets its view and router here, before any click listener or lifecycle
        // component registered below can call into it.
        presenter.view = this
        presenter.router = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.tintIcon(Color.WHITE)
        accentColor = ContextCompat.getColor(this, R.color.color_accent)

        // Captured by the listener below, so a repeated callback with an unchanged offset returns
        // early and does no work.
        var lastVerticalOffset = 0

        binding.playlistAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == lastVerticalOffset) return@OnOffsetChangedListener
            lastVerticalOffset = verticalOffset
            // verticalOffset runs from 0 when the bar is fully expanded to -totalScrollRange when
            // it is collapsed, so the ratio runs from 1 down to 0. For example, a range of 400 and
            // an offset of -100 give 1 + (-0.25) = 0.75.
            val scrollRatio = 1 + (verticalOffset / appBarLayout.totalScrollRange.toFloat())

            // The toolbar title is white only within 10 px of full expansion (offsets 0 to -10)
            // and transparent beyond that, while tvTitle and the two icons fade with the ratio
            // instead.
            if (verticalOffset < -10) binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
            else binding.toolbar.setTitleTextColor(Color.WHITE)

            binding.ivStar.alpha = scrollRatio
            binding.ivShare.alpha = scrollRatio
            binding.tvTitle.alpha = scrollRatio
        })

        (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Change animations are turned off just above, so the frequent notifyItemChanged(0) calls
        // on the header rebind that row without a crossfade.
        binding.rvContent.run {
            layoutManager = LinearLayoutManager(context)
            // Slot 0 is always the ProductListAdapter header, and slot 1 starts as a
            // LoadingAdapter. The mark* methods read adapters[0] directly, and each swap method
            // removes adapters[1] and appends one adapter, which keeps the list at two entries.
            adapter = ConcatAdapter(
                ProductListAdapter(
                    config,
                    ProductType.PLAYLIST,
                    { presenter.onPlayClick() },
                    { presenter.addDownloadJob() },
                    { presenter.removeDownloadJob() },
                    null,
                    { showMenuMoreDialog() }
                ),
                LoadingAdapter(null)
            )
        }

        binding.fab.clicks { presenter.onFabClick() }
        binding.ivShare.clicks { presenter.onShareClick() }
        binding.ivStar.clicks { presenter.onFollowClick() }
        binding.playlistArt.clicks { presenter.onImageClick() }

        lifecycleComponents.apply {
            add(RewardViewWrapper(presenter))
            add(playerLifecycle)
        }

        // The header starts in the READY download state as soon as the adapter exists; sync
        // callbacks and setDownloadButtonState move it from there.
        markDownloadReady()
        registerReceiverCompat(syncReceiver, IntentFilter("com.galraro.android.ADD_TO_PLAYLIST_INTENT"))
    }

    override fun onDestroy() {
        unregisterReceiver(syncReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A callback is registered only when the session has a controller. The same instance is
        // kept in mediaCallback so that onPause can unregister exactly that one.
        mediaSession.controller?.let { controller ->
            val callback = SessionCallbackDispatcher(this, 6)
            mediaCallback = callback
            controller.registerCallback(callback)
        }
        // A new connection is made on every resume because onPause unbinds and nulls the previous
        // one. shouldBindImportant on the root view chooses between binding with flags and the
        // plain bind.
        syncServiceConnection = SwitchServiceConnection(this, 10)
        if (binding.root.shouldBindImportant()) {
            bindToServiceWithFlags(SyncServiceImpl::class, syncServiceConnection!!, 65)
        } else {
            bindToService(SyncServiceImpl::class, syncServiceConnection!!)
        }
        // After the refresh, the current track is highlighted from the session metadata, unless an
        // ad is playing, in which case the existing highlight is left unchanged.
        presenter.refreshTracks()
        val metadata = mediaSession.controller?.metadata
        if (metadata != null && metadata.isAdPlaying()) return
        highlightCurrentTrack(mediaSession.controller?.metadata?.currentTrackId())
    }

    override fun onPause() {
        Logger.log("><><><> remove PlaylistActivity listener")
        // The listener is removed before the unbind. Nulling syncService afterwards makes
        // onSyncProgress skip its containsProduct check until the next connection sets the field
        // again.
        syncService?.removeListener(this)
        syncServiceConnection?.let { unbindService(it) }
        syncService = null
        syncServiceConnection = null
        mediaCallback?.let { callback -> mediaSession.controller?.unregisterCallback(callback) }
        mediaCallback = null
        super.onPause()
    }

    override fun finish() {
        val resultIntent = Intent()
        // The id goes back only when the playlist is known not to be collected and nothing
        // changed. It is read from the parcelable "playlist" extra first, falling back to the
        // "playlist_id" int extra and then to -1; in every other case RESULT_OK is sent with an
        // empty intent.
        if (inCollection == false && !hasChanges) {
            val launchIntent = intent
            // API 33 and above use the typed getParcelableExtra; older levels read the value
            // untyped and cast it to Playlist.
            val playlist = (if (Build.VERSION.SDK_INT >= 33) launchIntent.getParcelableExtra("playlist", Playlist::class.java)
            else launchIntent.getParcelableExtra<Parcelable>("playlist")) as Playlist?
            resultIntent.putExtra("updated_product_id", playlist?.id ?: intent.getIntExtra("playlist_id", -1))
        }
        // Changes are committed only when both hasChanges and a pending sync hold.
        if (hasChanges && isSyncPending == true) {
            // a pending sync is deferred while the presenter is busy
            if (isBusy) needsRefresh = true
            else presenter.commitChanges()
        }
        setResult(RESULT_OK, resultIntent)
        // Animations are ended and the animator and adapter detached before super.finish, so the
        // list holds no adapter or running animation while the activity closes.
        binding.rvContent.clearAnimation()
        binding.rvContent.itemAnimator?.endAnimations()
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = null
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playlist_detail, menu)
        favoriteMenuItem = menu.findItem(R.id.menu_favorite)
        secondaryMenuItem = menu.findItem(R.id.menu_secondary)
        // For example, an editable, unlocked, unchanged playlist shows the favorite item only when
        // config.showNewFavorite is on; making any change hides it when the menu is next created.
        favoriteMenuItem?.isVisible = isEditable && config.showNewFavorite && !hasChanges && !isLocked
        secondaryMenuItem?.isVisible = isEditable && canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home runs finishAfterTransition, which leads to finish and its result logic. The
            // menu_secondary item opens the router's secondaryMenuTarget.
            android.R.id.home -> finishAfterTransition()
            R.id.menu_secondary -> {
                val router = presenter.router
                router.openActivity(router.secondaryMenuTarget(), true, ActivityActionHandler(1))
            }
            R.id.menu_favorite -> presenter.onFollowClick()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Only a status for this playlist switches the header to PROGRESSING.
     */
    override fun onSyncStarted(syncStatus: SyncStatus) {
        if (syncStatus.currProductId == playlistId) markDownloadProgressing()
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    /**
     * A finished sync sets the header back to PENDING rather than COMPLETE; the COMPLETE state
     * comes from onSyncTrackSynced.
     */
    override fun onSyncFinished(syncStatus: SyncStatus) {
        if (syncStatus.currProductId == playlistId) {
            val rvAdapter = binding.rvContent.adapter as ConcatAdapter?
            val root = rvAdapter?.adapters?.get(0) as ProductListAdapter?
            root?.setDownloadState(ProductDownloadState.PENDING)
            root?.notifyItemChanged(0)
        }
    }

    override fun onSyncProgress(currentTrackIndex: Long, totalTrackCount: Long, syncStatus: SyncStatus) {
        val service = syncService
        // The header is marked as progressing whenever the bound service holds this playlist,
        // whatever product the status itself is about.
        if (service != null && service.containsProduct(playlistId, ProductType.PLAYLIST.value)) {
            markDownloadProgressing()
        }

        (trackRow as? TrackListAdapter)?.run {
            val index = indexOfTrackId(syncStatus.currTrackProductId)
            if (index != -1) {
                val element = tracks[index]
                // The row changes only on the final step. For example, 3 of 5 leaves the row as it
                // is, while 5 of 5 sets isDownloaded and isCached and rebinds that one row.
                if (currentTrackIndex == totalTrackCount) {
                    element.isDownloaded = true
                    element.isCached = true
                    notifyItemChanged(index)
                }
            }
        }

        (trackRow as? TrackAdapter)?.run {
            // TrackAdapter receives every step, so it can show partial progress rather than only
            // the finished state.
            val index = indexOfTrackId(syncStatus.currTrackProductId)
            if (index != -1)
                updateProgress(index, currentTrackIndex, totalTrackCount)
        }
    }

    override fun onSyncTrackSynced(syncStatus: SyncStatus) {
        if (syncStatus.currProductId == playlistId) markDownloadComplete()
    }

    override fun onSyncIdle(syncStatus: SyncStatus) {
    }

    override fun onSyncError(syncStatus: SyncStatus) {
    }

    override fun onSyncQueued(syncStatus: SyncStatus) {
    }

    /**
     * Hiding or collapsing the expanded player triggers a refresh, so the rows reflect what
     * changed while the player was open.
     */
    override fun onPlayerHidden() {
        presenter.refreshTracks()
    }

    override fun onPlayerCollapsed() {
        presenter.refreshTracks()
    }

    fun bindPlaylist(playlist: Playlist) {
        // Stored first, so sync callbacks that arrive after binding match this playlist.
        playlistId = playlist.id
        supportActionBar?.title = unescapeHtml(playlist.name)
        binding.tvTitle.text = unescapeHtml(playlist.name)
        // Transparent because the header is shown expanded at this point; the offset listener sets
        // the title color again as the bar scrolls.
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        if (playlist.isVideo) binding.tvActivityType.setText(R.string.global_video)
        updateTrackCountText(playlist.playlistTrackCount, playlist.duration, playlist.isVideo)

        // The header's description is replaced only when the unescaped text is not blank;
        // otherwise whatever it already shows stays.
        val adapter = binding.rvContent.adapter as ConcatAdapter?
        if (!unescapeHtml(playlist.description).isNullOrBlank()) {
            val productListAdapter = adapter?.adapters?.get(0) as ProductListAdapter?
            productListAdapter?.description = unescapeHtml(playlist.description)
            productListAdapter?.notifyDataSetChanged()
        }

        // The cover loads only when the unescaped URL is non-null; with no URL, playlistArt keeps
        // its current image.
        unescapeHtml(playlist.coverImage)?.let { loadCoverImage(it) }
    }

    /** The header's more button: the playlist's product sheet (ActionDispatcher kind 20 fills it). */
    fun showMenuMoreDialog() {
        val playlist = presenter.playlist ?: return
        BottomSheetProductPicker(this, ActionDispatcher(20, playlist, this)).show()
    }

    fun loadCoverImage(url: String) {
        // The same URL is loaded twice: once as the app bar background, and once into playlistArt
        // resized to the playlist_art_size dimension.
        imageManager.with(this)
        binding.playlistAppBar.loadAppBarImage(imageManager, url, PlaylistEventHandler(this, 5))

        val size = ResourceUtils.dimenPx(R.dimen.playlist_art_size, this)

        // imageManager.with(this) is called again before the second chain, which then runs load,
        // resize and into in that order.
        imageManager.with(this)
        imageManager.load(url)
        imageManager.resize(size)
        imageManager.into(binding.playlistArt, callback = PlaylistEventHandler(this, 6))

        // Recorded only after both loads have been started; resetPlaylistArt clears it again.
        coverImageUrl = url
    }

    fun showSubscriptionPrompt(clearQueue: Boolean) {
        // When complete auth is required and the queue is to be cleared, ContentActivity opens
        // instead of the dialog.
        if (config.needsCompleteAuth && clearQueue) {
            startScreen(ContentActivity::class, ActivityActionHandler(2))
            return
        }
        val dialog: Dialog = PremiumDialog(this, false)
        // The dismiss listener is attached only when clearQueue is set; otherwise dismissing the
        // dialog does nothing further.
        if (clearQueue) dialog.setOnDismissListener(DismissListener(this, 14))
        dialog.show()
    }

    fun playTracks(playlist: Playlist, tracks: ArrayList<Track>, shouldShuffle: Boolean) {
        // Playback is refused only when not shuffling and every track is explicit. all returns
        // true on an empty list, so an empty unshuffled list also lands here and, since its size
        // is not 1, gets the no-explicit-tracks message.
        if (!shouldShuffle && tracks.all { it.isExplicit }) {
            LoadingDialogHelper.dismiss()
            if (tracks.size == 1) showExplicitTrackMessage()
            else showMessage(R.string.message_no_explicit_tracks, this, 0)
            return
        }

        val playerAction = PlayerAction(18)
        val metadata = mediaSession.controller?.metadata
        // While casting, an alert is shown instead and no local queue is built.
        if (metadata != null && metadata.isCasting()) {
            showAlert(PlaylistAlertConfigurer(this, playerAction, this, tracks, playlist))
            return
        }

        // The loading dialog opens before the queue is set, and DialogDismissAction is handed to
        // setQueue along with it.
        LoadingDialogHelper.show(this, false)
        SocialRadio.instance?.setQueue(
            this,
            tracks,
            null,
            playlist,
            MultiActionLambda(3),
            DialogDismissAction(this, 1)
        )
    }

    fun startMusicPlayer(playlist: Playlist, targetTracks: ArrayList<Track>, targetTrackPosition: Int?, shouldRepeatPlaylist: Boolean, showPlayer: Boolean, shuffle: Boolean) {
        // The caller's argument order (position, repeat, showPlayer, shuffle) differs from this
        // constructor's order (position, tracks, playlist, shuffle, repeat, showPlayer), so any
        // change here must keep the mapping by name.
        MusicServiceConnection(
            this,
            targetTrackPosition,
            targetTracks,
            playlist,
            shuffle,
            shouldRepeatPlaylist,
            showPlayer
        ).let { bindToService(MusicPlayerServiceImpl::class, it) }
    }

    fun openVideoPlayer(
        playlist: Playlist,
        tracks: ArrayList<Track>,
        startPosition: Int?,
        shouldShuffleTracks: Boolean,
        repeatPlaylist: Boolean
    ) {
        if (isSearchOnTop()) {
            // The logged id is null when there is no start position or when the position falls
            // outside the list, because getOrNull is used rather than indexing.
            val tunedId = if (startPosition == null) null else tracks.getOrNull(startPosition)?.id
            analytics.logSearchResultPlay(tunedId)
        }

        // The config flag chooses the player; both branches pass the same arguments to
        // PlaylistIntentBuilder and differ only in the activity class and the builder's final
        // number.
        if (config.enablePremiumVideoPlayer)
            launchActivity(
                PremiumVideoPlayerActivity::class,
                false,
                PlaylistIntentBuilder(
                    this,
                    tracks,
                    startPosition,
                    shouldShuffleTracks,
                    repeatPlaylist,
                    playlist,
                    0
                )
            )
        else
            launchActivity(
                BasicVideoPlayerActivity::class,
                false,
                PlaylistIntentBuilder(
                    this,
                    tracks,
                    startPosition,
                    shouldShuffleTracks,
                    repeatPlaylist,
                    playlist,
                    1
                )
            )
    }

    fun showAddToPlaylistDialog(releaseId: Int, tracks: ArrayList<Track>, isVideo: Boolean) {
        val releaseTitles = ArrayList<String>(tracks.size)
        for (track in tracks) TextHelpers.addReleaseTitle(track, releaseTitles)
        val productTitle = releaseTitles.singleOrNull()
        // Distinct release ids, for example releases 7, 7 and 9 give [7, 9]. The next lines build
        // an identical mutable copy of this list for the dialog's albumIds.
        val releaseIds = tracks.map { it.releaseId }.distinct()
        // Video takes priority over config. For example, a non-video request adds as ALBUM when
        // allowAlbumEverywhere is on and as SONG when it is off.
        val addProductType = if (isVideo) AddProductType.VIDEO else if (config.allowAlbumEverywhere) AddProductType.ALBUM else AddProductType.SONG
        // Each track becomes a pair of its playlist entry id and its track id.
        val trackIds = (tracks.map { PlaylistTrack(it.playlistTrackId, it.id) }).toMutableList()
        val excludedReleaseIds = tracks.map { it.releaseId }.distinct().toMutableList()

        val callback = ResultDispatcher(this, addProductType, releaseIds, tracks.map { it.id }, 4)
        AddProductDialog(
            this,
            releaseId,
            addProductType,
            tracks = trackIds,
            albumIds = excludedReleaseIds,
            onResult = callback
        ).show()
    }

    /** In download-only mode only kept tracks play, so the rows mark which tracks are on the device. */
    fun updateStreamSetting(restricted: Boolean) {
        (trackRow as? TrackAdapter)?.setCacheEnabled(restricted)
    }

    /**
     * A null position becomes -1; TrackListAdapter also receives -1 as the pair's second value.
     */
    fun highlightCurrentTrack(currentTrackPosition: Int?) {
        (trackRow as? TrackListAdapter)?.let {
            // Adapter updates made while RecyclerView is computing a layout throw, so in that case
            // the update is posted to the main looper and runs after the current pass.
            if (binding.rvContent.isComputingLayout) Handler(Looper.getMainLooper()).post { it.updateSelection(Pair(currentTrackPosition ?: -1, -1)) }
            else it.updateSelection(Pair(currentTrackPosition ?: -1, -1))
        }

        (trackRow as? TrackAdapter)?.let {
            if (binding.rvContent.isComputingLayout) Handler(Looper.getMainLooper()).post { it.setSelected(currentTrackPosition ?: -1) }
            else it.setSelected(currentTrackPosition ?: -1)
        }
    }

    /**
     * The same flag is set on whichever adapter kind trackRow is.
     */
    fun setPlaybackEnabled(enabled: Boolean) {
        (trackRow as? TrackListAdapter)?.explicitEnabled = enabled
        (trackRow as? TrackAdapter)?.setHideExplicit(enabled)
    }

    fun setInCollection(value: Boolean) {
        inCollection = value
        // value is a non-null Boolean, so this maps to IN_COLLECTION or NOT_IN_COLLECTION. With no
        // sheet open, collectionListener is null and only the star icons update.
        collectionListener?.updateCollectionStatus(if (inCollection == true) CollectionStatus.IN_COLLECTION else if (inCollection == false) CollectionStatus.NOT_IN_COLLECTION else CollectionStatus.PENDING_UPDATE)
        binding.ivStar.setImageResource(if (value) R.drawable.ic_star_on else R.drawable.ic_star_off)
        binding.ivStar.contentDescription = getString(if (value) R.string.normal_unfollow else R.string.normal_follow)
        favoriteMenuItem?.setIcon(if (value) R.drawable.ic_menu_star_on else R.drawable.ic_menu_star_off)
    }

    fun showErrorMessage() {
        LoadingDialogHelper.dismiss()
        showMessage(R.string.global_tap_to_try_again, this, 0)
    }

    fun showTrackRows() {
        // Sets the header to its loading state.
        val concatAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = concatAdapter?.adapters?.firstOrNull { it is ProductListAdapter } as ProductListAdapter?
        root?.loadingStatus = true
        root?.notifyItemChanged(0)
        // Slot 1 is replaced by trackRow only when no LoadingAdapter remains in the list, that is,
        // after the loading row has already been swapped out.
        if (concatAdapter != null && !concatAdapter.adapters.any { wrapper -> wrapper is LoadingAdapter }) {
            concatAdapter.removeAdapter(concatAdapter.adapters[1])
            concatAdapter.addAdapter(trackRow!!)
        }
    }

    fun updateTracks(tracks: ArrayList<Track>, isPodcast: Boolean) {
        // Clears the header's loading state.
        val concatAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = concatAdapter?.adapters?.firstOrNull { it is ProductListAdapter } as ProductListAdapter?
        root?.loadingStatus = false
        root?.notifyItemChanged(0)

        // Slot 1 is swapped for trackRow only when no track adapter is already present, so
        // repeated updates only refill the existing rows.
        if (concatAdapter != null && !concatAdapter.adapters.any { wrapper -> wrapper is TrackAdapter || wrapper is TrackListAdapter }) {
            concatAdapter.removeAdapter(concatAdapter.adapters[1])
            concatAdapter.addAdapter(trackRow!!)
        }

        (trackRow as? TrackListAdapter)?.apply {
            showFooter = isPodcast
            setTracks(tracks)
        }

        (trackRow as? TrackAdapter)?.apply {
            addFooter = isPodcast
            setData(tracks)
        }

        // Highlighting is skipped while an ad is playing, just as in onResume.
        val metadata = mediaSession.controller?.metadata
        if (metadata != null && metadata.isAdPlaying()) return
        highlightCurrentTrack(mediaSession.controller?.metadata?.currentTrackId())
    }

    fun markDownloadReady() {
        // The ConcatAdapter maps the child's position 0 to the first list row, so each of these
        // three methods redraws only the header.
        val rvAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = rvAdapter?.adapters?.get(0) as ProductListAdapter?
        root?.setDownloadState(ProductDownloadState.READY)
        root?.notifyItemChanged(0)
    }

    fun markDownloadProgressing() {
        val rvAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = rvAdapter?.adapters?.get(0) as ProductListAdapter?
        root?.setDownloadState(ProductDownloadState.PROGRESSING)
        root?.notifyItemChanged(0)
    }

    fun markDownloadComplete() {
        val rvAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = rvAdapter?.adapters?.get(0) as ProductListAdapter?
        root?.setDownloadState(ProductDownloadState.COMPLETE)
        root?.notifyItemChanged(0)
    }

    fun showEmptyState() {
        val concatAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = concatAdapter?.adapters?.firstOrNull { it is ProductListAdapter } as ProductListAdapter?
        root?.loadingStatus = false
        root?.notifyItemChanged(0)

        // A fresh SingleItemAdapter replaces slot 1 only when none is present, so calling this
        // again adds nothing.
        if (concatAdapter != null && !concatAdapter.adapters.any { wrapper -> wrapper is SingleItemAdapter }) {
            concatAdapter.removeAdapter(concatAdapter.adapters[1])
            concatAdapter.addAdapter(SingleItemAdapter())
        }
    }

    fun broadcastPlaylistUpdate(coverImage: String?, isVideo: Boolean, updatedCount: Int, updatedDuration: Int) {
        // The local track-count line updates before the broadcast is sent.
        updateTrackCountText(updatedCount, updatedDuration, isVideo)
        val bundle = bundleOf(
            Pair("playlist_update_updated_count", updatedCount),
            Pair("playlist_update_updated_duration", updatedDuration)
        )
        // A non-null cover is both reloaded here and added to the extras; with a null cover, the
        // art stays and no cover key is sent.
        coverImage?.let {
            loadCoverImage(coverImage)
            bundle.putString("playlist_update_updated_cover", it)
        }
        val updateIntent = Intent("com.galraro.android.PLAYLIST_UPDATE_INTENT")
        updateIntent.withExtras(Pair("playlist_update_id", playlistId))
        // The bundle's count and duration keys are added after the id extra.
        updateIntent.putExtras(bundle)
        broadcast(updateIntent)
    }

    /** The same update broadcast, its extras put on by [configure] (a deletion's flag, new counts). */
    fun broadcastPlaylistUpdate(configure: Intent.() -> Any?) {
        val updateIntent = Intent("com.galraro.android.PLAYLIST_UPDATE_INTENT")
        updateIntent.withExtras(Pair("playlist_update_id", playlistId))
        // configure runs after the id extra is set, so it adds to that intent and can also
        // overwrite the id.
        updateIntent.configure()
        broadcast(updateIntent)
    }

    fun updateTrackCountText(trackCount: Int, duration: Int, isVideo: Boolean) {
        // Builds, for example, "<duration> • 12 tracks", where trackCount serves as both the
        // plural quantity and the format argument.
        StringBuilder().also { builder ->
            builder.append(duration.toDurationString(this))
            builder.append(" ")
            builder.append(getString(R.string.global_bullet))
            builder.append(" ")

            // The video check comes before the podcast check, so a video playlist in the podcast
            // app still shows the video plural.
            when {
                isVideo -> builder.append(resources.getQuantityString(R.plurals.pluralize_video, trackCount, trackCount))
                config.isPodcastApp -> builder.append(resources.getQuantityString(R.plurals.pluralize_episode, trackCount, trackCount))
                else -> builder.append(resources.getQuantityString(R.plurals.pluralize_track, trackCount, trackCount))
            }

            binding.tvTrackCount.text = builder.toString()
        }
    }

    /**
     * The header's download button: 1 ready to download, 2 downloading, 4 downloaded, 5 ready to
     * download again (the presenter's states; any other number hides it).
     */
    fun setDownloadButtonState(state: Int) {
        val rvAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = rvAdapter?.adapters?.get(0) as ProductListAdapter?
        root?.setDownloadState(
            when (state) {
                1 -> ProductDownloadState.READY
                2 -> ProductDownloadState.PROGRESSING
                4 -> ProductDownloadState.COMPLETE
                5 -> ProductDownloadState.RE_DOWNLOAD_READY
                else -> ProductDownloadState.HIDDEN
            }
        )
        root?.notifyItemChanged(0)
    }

    /** Runs [update] on the track rows, when they are the list adapter that shows download marks. */
    fun notifyTracks(update: (TrackListAdapter) -> Unit) {
        (trackRow as? TrackListAdapter)?.let(update)
    }

    /** The title (kept when no name is given) and the track count line. */
    fun updatePlaylistHeader(name: String?, isVideo: Boolean, trackCount: Int, duration: Int) {
        if (name != null) binding.tvTitle.text = name
        updateTrackCountText(trackCount, duration, isVideo)
    }

    /**
     * setFollowing leads here, and both end in setInCollection.
     */
    fun setFollowState(following: Boolean) = setInCollection(following)

    fun setFollowing(following: Boolean) = setFollowState(following)

    fun bindPlaylistDetails(name: String?, isVideo: Boolean, trackCount: Int, duration: Int) =
        updatePlaylistHeader(name, isVideo, trackCount, duration)

    /**
     * This and the next alias forward to the header-state and empty-row methods above.
     */
    fun markDownloading() = markDownloadProgressing()

    fun displayNoTracks() = showEmptyState()

    /** The loaded tracks, shown in place of the loading row; the footer shows on the podcast app. */
    fun showTracks(tracks: ArrayList<Track>) = updateTracks(tracks, config.isPodcastApp)

    /** The header's loading state while the playlist itself is fetched. */
    fun showProgressBar(show: Boolean) {
        // The playlist's request shows it as it subscribes, on its IO thread: views change on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) return runOnUiThread { showProgressBar(show) }
        val concatAdapter = binding.rvContent.adapter as ConcatAdapter?
        val root = concatAdapter?.adapters?.firstOrNull { it is ProductListAdapter } as ProductListAdapter?
        root?.loadingStatus = show
        root?.notifyItemChanged(0)
    }

    /**
     * Runs the same result and teardown logic as any other finish.
     */
    fun closeActivity() = finish()

    // What the presenter asks of the screen, under the names it asks by.

    /** No track has art: the cover goes back to the placeholder. */
    fun resetPlaylistArt() {
        // Nulling the URL keeps coverImageUrl in step with the placeholder shown.
        coverImageUrl = null
        binding.playlistArt.setImageResource(R.drawable.ic_playlist_placeholder)
    }

    /** Offline, a playlist can be neither shared nor followed. */
    fun offlineSpecific(playlist: Playlist) {
        // Both header icons are hidden here, and onlineSpecific shows them again.
        binding.ivShare.hide(null)
        binding.ivStar.hide(null)
    }

    fun onlineSpecific(playlist: Playlist) {
        binding.ivShare.show(null)
        binding.ivStar.show(null)
    }

    /** The tracks are loaded again from the start: the header shows its loading state. */
    fun refreshPostConfigChange() = showTrackRows()

    fun showSyncInProgress() = markDownloadProgressing()

    /** The header's button offers the download. */
    fun showDownloadOptions() = markDownloadReady()

    /** The header's button offers what a downloaded playlist can do. */
    fun showDownloadedOptions() = markDownloadComplete()

    /** Video playlists open the video player; the rest play in the music service. Either ends the wait that the play button showed. */
    fun playPlaylist(playlist: Playlist, tracks: List<Track>, startIndex: Int? = null, shuffle: Boolean = false,
                     repeat: Boolean = false, isOffline: Boolean = playlist.isOffline, restricted: Boolean = false) {
        // The loading dialog is dismissed before either player starts.
        LoadingDialogHelper.dismiss()
        // The tracks are copied into a new ArrayList because both callees take an ArrayList. In
        // the music branch, repeat goes to shouldRepeatPlaylist, true to showPlayer, and shuffle
        // to shuffle.
        if (playlist.isVideo) openVideoPlayer(playlist, ArrayList(tracks), startIndex, shuffle, repeat)
        else startMusicPlayer(playlist, ArrayList(tracks), startIndex, repeat, true, shuffle)
    }
}
