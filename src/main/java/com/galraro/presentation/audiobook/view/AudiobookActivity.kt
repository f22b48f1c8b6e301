/*
 * Shows one audiobook: a collapsing header with artwork, title and author, above a RecyclerView
 * whose ConcatAdapter holds a product header, a loading row that is later swapped for the chapter
 * list, and a shelf of the author's other audiobooks. onCreate wires the presenter as both view
 * and router; the presenter pushes data in through the update and show methods, and user actions
 * in the adapters come back through small action and callback objects. While resumed, the activity
 * registers a media session callback and binds the sync service, whose listener methods drive the
 * header's download state; onPause unregisters and unbinds both. Playback binds the music player
 * service, after an explicit-content check when the config enables the filter.
 */
package com.galraro.presentation.audiobook.view

import app.ads.RewardViewWrapper
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.c_2
import com.galraro.R
import app.notification2.ViewUtils
import com.galraro.application.TunedApplication
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.common.CenterScrollLinearLayoutManager
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import kotlin.jvm.internal.Ref
import app.constraints.MultiBroadcastReceiver
import app.ops.AppConfig as ProductPickerAction
import app.playlist.ui.InsetsPaddingApplier as InsetsHandler
import app.callbacks.ToolbarOffsetListener as OffsetChangedListener
import app.callbacks.SwitchServiceConnection
import app.audiobook.AudiobookPresenter
import app.audiobook.ui.AudiobookActivityAction
import app.audiobook.ui.AudiobookActivityCallback
import app.audiobook.ui.AudiobooksByAuthorAdapter
import app.audiobook.ui.AudiobookProgressUpdater
import app.audiobook.ui.ChapterListAdapter
import app.audiobook.ui.ViewSuspendLambda
import app.audiobook.ui.PlaybackAlertDialogAction
import app.audiobook.ui.PlaybackServiceConnection
import app.audiobook.ui.SessionCallbackDispatcher
import app.audiobook.ui.AudiobookImageCoroutine
import app.sync.ExpandedPlayerContract
import app.productpicker.BottomSheetProductPicker
import app.service.ServiceConnectionListener
import app.ads.PlayerLifecycle
import app.ads.LifecycleActivity
import analytics.AnalyticsTracker
import util.applyInsets
import extensions.bindToService as bindServiceOf
import extensions.bindToServiceWithFlags as bindServiceWithFlags
import app.notification2.showAlert
import util.tint as dye
import app.extensions.secondaryMenuTarget
import app.notification2.hide
import extensions.isAudiobookChapter
import app.extensions.isExplicit
import extensions.isFinished
import extensions.loadBackground
import extensions.productId
import app.notification2.registerReceiverCompat
import app.notification2.setVisible as showIf
import app.notification2.openActivity
import extensions.totalDuration
import extensions.totalElapsedTime
import app.dispatch4.Logger
import adex.config.AppConfig
import app.loader.ImageManager
import app.notification2.onClick
import app.extensions.onClick
import app.search.results.onClick
import databinding.AudiobookBinding
import app.resources.ResourceUtils
import com.galraro.presentation.product.ProductHeaderAdapter
import app.download.LoadingAdapter
import servicebinding.shouldBindImportant
import bottomsheet.CollectionStatus
import app.di2.AppServices

/**
 * Implements ExpandedPlayerContract, whose sync callbacks below are matched against audiobookId to
 * decide whether an event concerns the audiobook on screen.
 */
class AudiobookActivity : LifecycleActivity(), ExpandedPlayerContract {

  /**
   * Inflated on first access, which is the setContentView call in onCreate, so every later view
   * lookup goes through this same instance.
   */
  val binding: AudiobookBinding by lazy {
    AudiobookBinding.inflate(layoutInflater)
  }

  var audiobookFlag: Boolean = false

  lateinit var presenter: AudiobookPresenter

  lateinit var imageManager: ImageManager

  lateinit var mediaSession: MediaSessionCompat

  lateinit var config: AppConfig
  lateinit var analytics: AnalyticsTracker

  lateinit var audiobookChapterAdapter: ChapterListAdapter

  /**
   * Non-null only while the sync service is bound between onResume and onPause; callbacks that
   * reach it through syncService?.run do nothing when it is null.
   */
  var syncService: SyncServiceImpl? = null
  /**
   * Created in onResume and cleared in onPause, so each resume binds with a fresh connection
   * object.
   */
  var syncConnection: ServiceConnectionListener? = null

  /**
   * Holds a colour int, set in onCreate from a colour resource; accentColor and defaultColor both
   * read and write this one field, so writing defaultColor also changes what accentColor returns.
   */
  var playbackSpeed: Int = 0
  /** The toolbar colour of the collapsed header, which onCreate keeps in [playbackSpeed]. */
  val accentColor: Int get() = playbackSpeed
  /** The header colour, which the artwork's vibrant colour replaces once it is loaded. */
  var defaultColor: Int
    get() = playbackSpeed
    set(value) {
      playbackSpeed = value
    }
  var tintArtwork = false

  var showStar: Boolean? = null
  /** Whether the audiobook art loaded, as the art request reports it (null before it ends). */
  var showBar: Boolean? = null
  var productPicker: BottomSheetProductPicker? = null

  var presenterCallback: SessionCallbackDispatcher? = null
  var shareItem: MenuItem? = null
  var starItem: MenuItem? = null

  /**
   * Remembers that the share and star actions may be shown, because the options menu can be
   * created after updateHasDownloadState has run and must then apply the same visibility.
   */
  var hasDownloadState = false

  /**
   * Stays -1 until updateAudiobook runs; the sync callbacks compare it with the product ids in
   * SyncStatus.
   */
  var audiobookId = -1

  /**
   * Registered in onStart and unregistered in onStop, so it receives play status broadcasts only
   * while the activity is started.
   */
  val playStatusReceiver = MultiBroadcastReceiver(this, 3)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // The application object must be a TunedApplication; any other application class fails this
    // cast at startup.
    val appComponent = (applicationContext as TunedApplication).appComponent()
    presenter = appComponent.audiobookPresenterProvider.get()
    val appServices = appComponent.appServices as AppServices
    val imageManager = appServices.imageManager()
    c_2.c(imageManager)
    this.imageManager = imageManager
    val mediaSession = appServices.mediaSession()
    c_2.c(mediaSession)
    this.mediaSession = mediaSession
    val config = appServices.config()
    c_2.c(config)
    this.config = config
    val analytics = appServices.analytics()
    c_2.c(analytics)
    this.analytics = analytics

    // The same helper that applies the window insets is added to lifecycleComponents at the end of
    // onCreate.
    val drawerLayoutHelper = PlayerLifecycle(this, true)
    drawerLayoutHelper.applyWindowInsets(binding.root, binding.toolbar, binding.contentContainer,
        fab = { AudiobookActivityCallback(this, 2).invoke(it) })
    binding.rvContent.applyInsets(InsetsHandler(2))

    // Setting both view and router to this activity means presenter.router, used by the star menu
    // item, is this activity.
    presenter.also {
      it.view = this
      it.router = this
    }
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Tints the up arrow white; nothing happens when the toolbar has no navigation icon.
    binding.toolbar.navigationIcon?.run {
      dye(Color.WHITE)
    }
    // The colour must be stored before the offset listener below starts receiving app bar offsets.
    playbackSpeed = ContextCompat.getColor(this, 2131099790)
    val offset = Ref.IntRef()
    binding.audiobookAppBar.addOnOffsetChangedListener(OffsetChangedListener(offset, this, 2))

    (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    // Set before the adapter so the first layout pass uses the centering layout manager.
    binding.rvContent.layoutManager = CenterScrollLinearLayoutManager(this)
    // The order of these adapters is load-bearing. Index 0 is cast to ProductHeaderAdapter and
    // index 2 to AudiobooksByAuthorAdapter elsewhere in this class, so reordering them or inserting
    // another adapter causes a ClassCastException at runtime.
    binding.rvContent.adapter = ConcatAdapter(
        ProductHeaderAdapter(config, ProductType.AUDIOBOOK,
            addToCollectionCallback = AudiobookActivityAction(this, 4),
            removeFromCollectionCallback = AudiobookActivityAction(this, 5),
            stopDownloadCallback = AudiobookActivityAction(this, 6),
            playCallback = AudiobookActivityAction(this, 1)),
        LoadingAdapter(null),
        AudiobooksByAuthorAdapter(config,
            imageManager,
            AudiobookActivityCallback(this, 0),
            AudiobookActivityCallback(this, 1),
            AudiobookActivityAction(this, 2),
            AudiobookActivityAction(this, 3)))

    // Not put into the ConcatAdapter here: showChapters inserts it at index 1 in place of the
    // LoadingAdapter, which keeps the header at index 0 and the author shelf at index 2.
    audiobookChapterAdapter = ChapterListAdapter(
        AudiobookActivityCallback(this, 7),
        AudiobookActivityCallback(this, 8))

    binding.audiobookArt.onClick(AudiobookImageCoroutine(this, 1))

    // Both components are handed to the base activity's lifecycleComponents list.
    lifecycleComponents.add(RewardViewWrapper(presenter))
    lifecycleComponents.add(drawerLayoutHelper)
    // Must run after the ConcatAdapter is set, since it casts adapters[0]; the header therefore
    // starts in the READY download state.
    showDownloadReady()
  }

  /**
   * Share shows only once updateHasDownloadState has set the flag; star additionally needs
   * canManageCollection, so a sub-profile never sees it.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(2131689476, menu)
    shareItem = menu.findItem(R.id.action_share)
    starItem = menu.findItem(R.id.action_star)
    shareItem?.isVisible = hasDownloadState
    starItem?.isVisible = hasDownloadState && canManageCollection()
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Returns true for every item, including ones passed to super in the else branch, whose result
   * is not used.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finishAfterTransition()
      R.id.action_star -> {
        val router = presenter.router
        // Opens the secondary menu target through the presenter's router, which onCreate set to
        // this activity.
        router.openActivity(router.secondaryMenuTarget(), true, ProductPickerAction(12))
      }
      R.id.action_share -> presenter.shareAudiobook()
      else -> super.onOptionsItemSelected(item)
    }
    return true
  }

  /**
   * Recomputes the audiobook's overall progress from its chapters: for 30 of 120 minutes elapsed
   * the ratio is 0.25 and progress 25, while a finished audiobook is always shown as 100
   * regardless of the ratio.
   */
  fun updateAudiobookPlayTime() {
    val chapters = audiobookChapterAdapter.chapters
    val elapsedTime = chapters.totalElapsedTime()
    val ratio = elapsedTime.toFloat() / chapters.totalDuration()
    val progress = if (chapters.isFinished()) {
      100
    } else {
      (ratio * 100).toInt()
    }
    val finished = chapters.isFinished()
    val totalElapsedTime = chapters.totalElapsedTime()
    // Copies the finished flag and total elapsed time into the presenter's audiobook so its copy
    // agrees with the chapter list.
    presenter.audiobook?.let {
      it.isFinished = finished
      it.totalElapsedTime = totalElapsedTime
    }
    // With no elapsed time the progress container is hidden and the updater never runs.
    binding.progressContainer.showIf(elapsedTime > 0L,
        onShown = { AudiobookProgressUpdater(this@AudiobookActivity, progress, 0)() })
  }

  /**
   * Applies a play update for one chapter to both the adapter's list and the presenter's list so
   * the two stay in step; an id that is not in the adapter's list changes neither.
   */
  fun updateAudiobookPlayedTime(chapterId: Int, played: Boolean, elapsedTime: Long) {
    val index = audiobookChapterAdapter.chapters.indexOfFirst {
      (it as AudiobookChapter).id == chapterId
    }
    if (index == -1) {
      return
    }
    (audiobookChapterAdapter.chapters[index] as AudiobookChapter).also {
      it.isPlayed = played
      it.elapsedTime = elapsedTime
    }
    presenter.chapters?.firstOrNull { it.id == chapterId }?.also {
      it.isPlayed = played
      it.elapsedTime = elapsedTime
    }
    // a finished chapter that is currently selected gets deselected instead of redrawn
    if (played && audiobookChapterAdapter.selectedChapterId == chapterId) {
      audiobookChapterAdapter.setSelectedChapter(-1)
      return
    }
    audiobookChapterAdapter.notifyItemChanged(index)
  }

  /**
   * Resets the author shelf to an empty list that is neither loading nor showing content, then
   * rebinds the whole shelf.
   */
  fun clearAuthorAudiobooks() {
    val footerAdapter = (binding.rvContent.adapter as ConcatAdapter).adapters[2] as AudiobooksByAuthorAdapter
    footerAdapter.isLoading = false
    footerAdapter.showContent = false
    footerAdapter.audiobooks = emptyList()
    footerAdapter.notifyDataSetChanged()
  }

  /**
   * Stores the id first so that sync callbacks arriving afterwards can match this audiobook.
   */
  fun updateAudiobook(audiobook: Audiobook) {
    audiobookId = audiobook.id
    supportActionBar?.title = audiobook.title
    // The action bar title is set but drawn transparent, while tvAudiobookTitle shows the same
    // text in the header.
    binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    binding.tvAudiobookTitle.text = audiobook.title
    binding.progressContainer.showIf(audiobook.totalElapsedTime > 0L,
        onShown = { AudiobookProgressUpdater(this@AudiobookActivity, audiobook.getNumericProgress(), 1)() })

    ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter).also {
      it.description = audiobook.description
      it.descriptionTitle = getString(2131951756)
      it.notifyDataSetChanged()
    }
    // The config flag chooses which of two format strings wraps the author text.
    val authorsRes = if (config.contentByAuthorLabel) {
      2131951747
    } else {
      2131951755
    }
    // Only when the audiobook has authors does the author line get a click handler; otherwise it
    // shows the text from getAuthorString(this) without one.
    if (audiobook.authors.isNotEmpty()) {
      binding.tvAudiobookAuthor.text = getString(authorsRes, audiobook.getAuthorString())
      binding.tvAudiobookAuthor.onClick(AudiobookImageCoroutine(this, 0))
    } else {
      binding.tvAudiobookAuthor.text = getString(authorsRes, audiobook.getAuthorString(this))
    }
    // With no image neither the app bar background nor the artwork is loaded; with one, the
    // background and the artwork are two separate requests, the artwork resized to a dimension
    // resource and reporting through its own callback.
    audiobook.image?.let { image ->
      imageManager.with(this)
      binding.audiobookAppBar.loadBackground(imageManager,
          image, AudiobookActivityCallback(this, 4))
      val height = ResourceUtils.getDimension(2131165402, this)
      imageManager.with(this)
      imageManager.load(image)
      imageManager.resize(height.toInt())
      imageManager.into(binding.audiobookArt, callback = AudiobookActivityCallback(this, 5))
    }
  }

  /**
   * With the filter off playback starts at once; with it on, skipExplicit or an all-explicit
   * chapter list also starts at once (an empty list counts as all explicit), otherwise an alert is
   * shown if the media currently in the session is explicit, and playback starts directly if not.
   */
  fun updateChapters(
    audiobook: Audiobook,
    chapters: List<*>,
    chapterId: Int?,
    didStart: Boolean,
    skipExplicit: Boolean
  ) {
    if (config.explicitFilterEnabled) {
      if (skipExplicit || chapters.all { (it as AudiobookChapter).isExplicit }) {
        startPlayback(audiobook, chapters, chapterId)
        return
      }
      val metadata = mediaSession.controller?.getMetadata()
      if (metadata != null && metadata.isExplicit()) {
        showAlert(
            PlaybackAlertDialogAction(this, this, audiobook, chapters, chapterId, didStart, 0))
        return
      }
      startPlayback(audiobook, chapters, chapterId)
      return
    }
    startPlayback(audiobook, chapters, chapterId)
  }

  /**
   * Starting playback means binding the music player service; the chapters, start chapter and
   * audiobook travel in the connection object passed to the bind.
   */
  fun startPlayback(
    audiobook: Audiobook,
    chapters: List<*>,
    chapterId: Int?
  ) {
    bindServiceOf(MusicPlayerServiceImpl::class,
        PlaybackServiceConnection(this, chapterId, chapters, audiobook, 0))
  }

  /** The collection star shows for the signed-in user's own profile, not for a sub-profile. */
  fun canManageCollection(): Boolean =
    presenter.facade.userRepository.currentUser?.isSubProfile != true

  /**
   * A null chapter id becomes -1, which the adapter treats as no selection.
   */
  fun updateSelectedChapter(chapterId: Int?) {
    audiobookChapterAdapter.setSelectedChapter(chapterId ?: -1)
  }

  /**
   * The header star image and the menu star icon each pick one of two drawables from membership;
   * the product picker is updated only when one is open.
   */
  fun updateInCollection(isInCollection: Boolean) {
    val inCollection: Boolean? = isInCollection
    showStar = inCollection
    productPicker?.setCollectionStatus(when (inCollection) {
      true -> CollectionStatus.IN_COLLECTION
      false -> CollectionStatus.NOT_IN_COLLECTION
      else -> CollectionStatus.PENDING_UPDATE
    })
    binding.ivStar.setImageResource(if (isInCollection) {
      2131231226
    } else {
      2131231223
    })
    starItem?.setIcon(if (isInCollection) {
      2131231227
    } else {
      2131231224
    })
  }

  /**
   * Hides share and star in both the header and the menu, disables the author shelf's actions and
   * replaces the author line's click handler; hasDownloadState is left as it is, so a menu created
   * later still follows that flag.
   */
  fun hideActions() {
    binding.ivShare.hide(null)
    binding.ivStar.hide(null)
    shareItem?.isVisible = false
    starItem?.isVisible = false
    ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as AudiobooksByAuthorAdapter).also {
      it.actionsDisabled = true
      it.notifyDataSetChanged()
    }
    binding.tvAudiobookAuthor.onClick(ViewSuspendLambda(3, null, 0))
  }

  /** The chapters follow the explicit-content setting: explicit ones are dimmed while it is off. */
  fun hideExplicitCards(explicitAllowed: Boolean) {
    // Rebinds the chapter list only when the setting actually changes, avoiding a full refresh on
    // repeated calls.
    if (audiobookChapterAdapter.allowExplicit != explicitAllowed) {
      audiobookChapterAdapter.allowExplicit = explicitAllowed
      audiobookChapterAdapter.notifyDataSetChanged()
    }
  }

  /**
   * The header's share and star images are hidden and the menu items take over; the flag is set so
   * a menu created later gets the same visibility.
   */
  fun updateHasDownloadState() {
    binding.ivShare.showIf(false)
    binding.ivStar.showIf(false)
    hasDownloadState = true
    shareItem?.isVisible = true
    starItem?.isVisible = canManageCollection()
    ((binding.rvContent.adapter as ConcatAdapter).adapters[2] as AudiobooksByAuthorAdapter).also {
      it.actionsDisabled = false
      it.notifyDataSetChanged()
    }
  }

  /**
   * Position 0 of the header adapter is the row holding the download button, so only that row is
   * rebound.
   */
  fun showDownloadComplete() {
    ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter).also {
      it.updateDownloadState(ProductDownloadState.COMPLETE)
      it.notifyItemChanged(0)
    }
  }

  fun showDownloadProgressing() {
    ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter).also {
      it.updateDownloadState(ProductDownloadState.PROGRESSING)
      it.notifyItemChanged(0)
    }
  }

  fun showDownloadReady() {
    ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter).also {
      it.updateDownloadState(ProductDownloadState.READY)
      it.notifyItemChanged(0)
    }
  }

  /**
   * These sync events need no reaction on this screen; the empty bodies only satisfy the contract.
   */
  override fun onWaitingForSyncSlot(syncStatus: SyncStatus) {
  }

  override fun onGenericSyncError(syncStatus: SyncStatus) {
  }

  /**
   * Every progress event shows the header as progressing while the service holds this audiobook; a
   * chapter whose id matches currTrackProductId is marked downloaded and cached only when compile
   * equals total, for example 5 of 5, so partial progress never redraws a chapter.
   */
  override fun onProductDownloadStateChanged(compile: Long, total: Long, syncStatus: SyncStatus) {
    syncService?.run {
      if (containsProduct(audiobookId, ProductType.AUDIOBOOK.value)) {
        showDownloadProgressing()
      }
    }

    if (binding.rvContent.adapter != null) {
      audiobookChapterAdapter.chapters.indexOfFirst { (it as AudiobookChapter).id == syncStatus.currTrackProductId }.also {
        if (it != -1) {
          (audiobookChapterAdapter.chapters[it] as AudiobookChapter).apply {
            if (compile == total) {
              isDownloaded = true
              isCached = true
              audiobookChapterAdapter.notifyItemChanged(it)
            }
          }
        }
      }
    }
  }

  override fun onProductInfoChanged(syncStatus: SyncStatus) {
  }

  /**
   * Only a completed sync of this audiobook, matched by currProductId, flips the header to
   * complete.
   */
  override fun onSyncComplete(syncStatus: SyncStatus) {
    if (audiobookId == syncStatus.currProductId) {
      showDownloadComplete()
    }
  }

  override fun onStartingSync(syncStatus: SyncStatus) {
    if (audiobookId == syncStatus.currProductId) {
      showDownloadProgressing()
    }
  }

  override fun onSyncIdle(syncStatus: SyncStatus) {
  }

  override fun onSyncStopped(syncStatus: SyncStatus) {
  }

  /**
   * A sync error for this audiobook puts the header back to PENDING.
   */
  override fun onSyncError(syncStatus: SyncStatus) {
    if (audiobookId == syncStatus.currProductId) {
      ((binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter).also {
        it.updateDownloadState(ProductDownloadState.PENDING)
        it.notifyItemChanged(0)
      }
    }
  }

  /**
   * The listener is removed before unbinding and both fields are nulled, so sync callbacks that
   * arrive later find no service and do nothing.
   */
  override fun onPause() {
    Logger.log("><><><> remove AudiobookActivity listener")
    syncService?.removeListener(this)
    this.syncConnection?.run {
      unbindService(this)
    }
    syncService = null
    syncConnection = null
    // Unregisters the same dispatcher instance that onResume registered and stored.
    presenterCallback?.let { callback ->
      mediaSession.controller?.unregisterCallback(callback)
    }
    presenterCallback = null
    super.onPause()
  }

  /**
   * Each resume registers a new dispatcher and stores it in presenterCallback so onPause can
   * unregister exactly that instance.
   */
  override fun onResume() {
    super.onResume()
    mediaSession.controller?.registerCallback(SessionCallbackDispatcher(this, 0).also { presenterCallback = it })
    // The connection is created before either bind call, which is why the non-null assertions
    // below hold.
    syncConnection = SwitchServiceConnection(this, 1)
    if (binding.root.shouldBindImportant()) {
      // BIND_AUTO_CREATE | BIND_IMPORTANT
      this.bindServiceWithFlags(SyncServiceImpl::class, syncConnection!!, 65)
    } else {
      this.bindServiceOf(SyncServiceImpl::class, syncConnection!!)
    }
    // Re-selects the playing chapter on return, since the selection may have changed while paused;
    // non-audiobook media leaves the selection alone.
    mediaSession.controller?.getMetadata()?.run {
      if (isAudiobookChapter()) {
        updateSelectedChapter(productId())
      }
    }
  }

  /**
   * Paired with onStop: unregistering a receiver that was never registered throws
   * IllegalArgumentException, so the two must stay balanced.
   */
  override fun onStart() {
    super.onStart()
    this.registerReceiverCompat(playStatusReceiver,
        IntentFilter("com.galraro.android.AUDIO_BOOK_PLAY_STATUS_UPDATE_INTENT"))
  }

  override fun onStop() {
    super.onStop()
    this.unregisterReceiver(playStatusReceiver)
  }

  // The presenter's names for the screen's updates.

  fun showAudiobook(audiobook: Audiobook) = updateAudiobook(audiobook)

  /**
   * Alias the presenter uses for updateInCollection.
   */
  fun setBookmarked(bookmarked: Boolean) = updateInCollection(bookmarked)

  /**
   * Same index-0 cast as elsewhere, relying on the adapter order set in onCreate.
   */
  fun getHeaderAdapter() = (binding.rvContent.adapter as ConcatAdapter).adapters[0] as ProductHeaderAdapter

  /** The header's download button shows [state]. */
  fun setLeftButtonState(state: ProductDownloadState) {
    getHeaderAdapter().apply {
      setDownloadState(state)
      notifyItemChanged(0)
    }
  }

  /**
   * Overload for an explicit state; the other overload derives the state from a stored product.
   */
  fun updateDownloadState(state: ProductDownloadState) = setLeftButtonState(state)

  /**
   * The audiobook's stored copy as the presenter reads it: a synced copy shows the download as
   * complete, no copy or an unsynced one as ready.
   */
  fun updateDownloadState(product: Any?) = setLeftButtonState(
    if ((product as? roProduct)?.let { it.lastSyncDate >= 0 } == true) ProductDownloadState.COMPLETE
    else ProductDownloadState.READY
  )

  /** A failed request shows a toast; an audiobook with no stored copy (the local store's NoSuchElementException) is none. */
  fun showError(error: Throwable) { if (error !is NoSuchElementException) ViewUtils.showToast(R.string.error_unknown, this) }

  /**
   * Plays [chapters] from the chapter at position [mediaId] (the first when null); the audiobook
   * already carries whether it plays offline ([playOffline]).
   */
  fun openPlayer(audiobook: Audiobook, chapters: List<AudiobookChapter>, mediaId: Int?, playOffline: Boolean, explicit: Boolean) =
    startPlayback(audiobook, chapters, mediaId)

  /** The chapters take the loading row's place in the list; [chapterId] is highlighted (-1 for none). */
  fun showChapters(chapters: List<AudiobookChapter>, chapterId: Int) {
    // The header stops showing its loading state as soon as chapters arrive.
    val adapter = binding.rvContent.adapter as ConcatAdapter
    getHeaderAdapter().apply {
      isLoading = false
      notifyItemChanged(0)
    }
    // The swap happens only on the first call; later calls keep the inserted chapter adapter and
    // just replace its data.
    if (adapter.adapters.none { it is ChapterListAdapter }) {
      adapter.removeAdapter(adapter.adapters[1])
      adapter.addAdapter(1, audiobookChapterAdapter)
    }
    audiobookChapterAdapter.highlightedId = chapterId
    audiobookChapterAdapter.chapters = chapters
    // Progress is recomputed from the new chapter list so the container and the presenter's
    // audiobook reflect it.
    updateAudiobookPlayTime()
  }

  fun showOfflineMessage() = ViewUtils.showToast(R.string.no_internet_activity_is_offline, this)

  /**
   * The passed progress is not used; the value is recomputed from the chapter list.
   */
  fun showChapterProgress(progress: Int) = updateAudiobookPlayTime()

  /**
   * Alias that shows the header's download as progressing.
   */
  fun setDownloadLoading() = showDownloadProgressing()

  /**
   * Same index-2 cast as elsewhere, so the author shelf must stay third in the ConcatAdapter.
   */
  private val authorAdapter: AudiobooksByAuthorAdapter
    get() = (binding.rvContent.adapter as ConcatAdapter).adapters[2] as AudiobooksByAuthorAdapter

  /** The author's shelf shows its progress while the author's audiobooks load. */
  fun setBtnAuthorLoading() = authorAdapter.run {
    hasError = true
    notifyDataSetChanged()
  }

  /** A failed load of the author's audiobooks shows the shelf's error row, whose Retry loads them again. */
  fun showAuthorError() = authorAdapter.run {
    hasError = false
    showContent = true
    notifyDataSetChanged()
  }

  /** The author's other audiobooks, without this one. */
  fun showAuthor(audiobooks: List<Audiobook>, author: AudiobookAuthor) = authorAdapter.run {
    // Clears the loading, error and content flags before showing the list.
    isLoading = false
    hasError = false
    showContent = false
    // Removes the audiobook on screen by id: with ids 3, 7 and 9 and audiobookId 7, the shelf
    // shows 3 and 9.
    this.audiobooks = audiobooks.filter { it.id != audiobookId }
    notifyDataSetChanged()
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
