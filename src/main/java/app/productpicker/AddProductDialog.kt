/*
 * A bottom sheet lets the user pick songs, videos or albums for a playlist, or tracks for a radio
 * queue, across pages built from config and the product type. Pages read and edit the shared track
 * rows through the callbacks created for each page. Track and album edits are buffered as pending
 * additions and removals until dismiss sends them to the presenter. The presenter's done and error
 * callbacks then close the sheet or reopen it for another try. A short audio preview plays in a
 * private MediaPlayer, asking the music service to yield first and to resume when the preview
 * ends.
 */
package app.productpicker

import com.galraro.R
import adex.config.AppConfig
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.audiobook.ui.SessionCallbackDispatcher
import app.binding.ProductPickerBinding
import app.bottomsheet.presenter.AddToPlaylistPresenter2
import app.extensions.itemKey
import clicks.onClickDebounced as onSingleClick
import media.MediaItem
import app.notification2.getNavBarLayoutListener
import app.notification2.startService as sendServiceCommand
import app.notification2.setVisible
import app.ops.IntentActionHandler
import app.productpicker.TrackListCallbacks
import app.reward.message.IntentExtraPutter
import app.service.Page
import app.service.ViewPagerAdapter
import app.text.setTextResource
import app.ui.dialog.LoadingDialogHelper
import app.notification2.handleCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galraro.application.TunedApplication
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import java.util.Timer
import javax.inject.Inject

/**
 * Acts as both view and router for the presenter; onResult receives album ids in ALBUM mode and
 * track ids otherwise, and only once changes were saved or confirmed.
 */
class AddProductDialog(
    context: Context,
    private val playlistId: Int,
    val addProductType: AddProductType,
    tracks: MutableList<PlaylistTrack> = ArrayList(),
    albumIds: MutableList<Int> = ArrayList(),
    private val onResult: ((List<Int>) -> Any?)? = null,
    private val onTracksChanged: ((List<PlaylistTrack>, ItemListAdapter<*>) -> Unit)? = null
) :
    BaseBottomSheet(context), AddProductView, AddProductRouter {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val tracks: MutableList<PlaylistTrack> = tracks

    /** The same rows as the dialog's pages read them. */
    val playlistTracks: MutableList<PlaylistTrack> get() = tracks
    val albumIds: MutableList<Int> = albumIds

    val binding by lazy { ProductPickerBinding.inflate(layoutInflater) }

    /**
     * Track ids added in this session and not yet saved; toggleTrack fills it and removeTracks
     * drains it.
     */
    private val addedTrackIds = ArrayList<Int>()
    /**
     * Rows queued for removal from the playlist; dismiss sends their row ids and track ids to the
     * presenter.
     */
    private val selectedTracks = ArrayList<PlaylistTrack>()
    /**
     * Album ids that dismiss sends in ALBUM mode; the presenter's done callbacks clear them.
     */
    val addingAlbumIds = ArrayList<Int>()
    val removingAlbumIds = ArrayList<Int>()

    val selectedItems = ArrayList<MediaItem>()

    val deselectedItems = ArrayList<MediaItem>()

    /**
     * Gates onResult in finishSelection; set only when changes were submitted or a selection was
     * confirmed.
     */
    private var hasChanges = false
    /**
     * Blocks a second dismiss from resubmitting while a save is running; showSaveError clears it.
     */
    private var dismissing = false

    /**
     * Track ids already in the list when an insert-type sheet opened.
     */
    val originalTrackIds = ArrayList<Int>()
    val extraItems = ArrayList<(List<*>, List<*>) -> Unit>()

    fun addItem(item: MediaItem) {
        selectedItems.add(item)
        updateStartButton()
    }

    fun removeItem(item: MediaItem) {
        selectedItems.removeAll(ItemMatchFunction(item, 2))
        updateStartButton()
    }

    fun removeDeselected() {
        // Every pending deselection leaves the selection, so afterwards countPendingItems equals
        // selectedItems.size.
        deselectedItems.forEach { item -> selectedItems.removeAll(ItemMatchFunction(item, 0)) }
        deselectedItems.clear()
    }

    /**
     * A removal from the search or add-tracks list starts from the current selection: the items
     * still pending deselection on the selection page leave it first.
     */
    fun beginReplace() = removeDeselected()

    /**
     * Counts selected items whose key has no match among the pending deselections: with A, B and C
     * selected and B deselected, the result is 2.
     */
    fun countPendingItems(): Int {
        return selectedItems.count { item ->
            deselectedItems.none { it.itemKey() == item.itemKey() }
        }
    }

    fun updateStartButton() {
        val count = countPendingItems()
        // With nothing pending the button is dimmed to half opacity and shows a plain label;
        // otherwise it shows the count, worded differently for insert types.
        if (count == 0) {
            binding.flDraneraRadioStart.alpha = 0.5f
            binding.tvDraneraRadioStart.setTextResource(if (addProductType.isDraneraRadioInsert()) R.string.add_product_current_selection else R.string.add_product_current_selection_start)
        } else {
            binding.flDraneraRadioStart.alpha = 1f
            binding.tvDraneraRadioStart.text = if (addProductType.isDraneraRadioInsert()) {
                context.getString(R.string.add_product_start_selected_insert, count)
            } else {
                context.getString(R.string.add_product_start_selected, count)
            }
        }
    }

    @Inject
    lateinit var presenter: AddToPlaylistPresenter2

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var mediaSession: MediaSessionCompat
    private var mediaCallback: SessionCallbackDispatcher? = null
    lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * A fresh player is made for each preview, and the previous one is released first.
     */
    var mediaPlayer: MediaPlayer? = null
    @JvmField var timer: Timer? = null
    /**
     * True only while a preview has asked the music service to yield, so stopPreview knows whether
     * to send the resume command.
     */
    private var previewStarted = false
    /**
     * Read by playPreview; while it stays STATE_NONE, a non-insert preview sends no command to the
     * service.
     */
    var playbackState = PlaybackStateCompat.STATE_NONE

    private fun hasNoChanges() =
        addedTrackIds.isEmpty() && selectedTracks.isEmpty() && addingAlbumIds.isEmpty() && removingAlbumIds.isEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        (context.applicationContext as TunedApplication).appComponent.inject(this)

        presenter.view = this
        presenter.router = this
        applyMode()

        binding.flContent.handleCallback(context.getNavBarLayoutListener())

        if (addProductType.isDraneraRadioInsert()) {
            originalTrackIds.addAll(tracks.map { it.trackId })
        }

        binding.ivCross.onSingleClick {
            finishSelection()
        }

        binding.tvAddTrackTitle.setText(
            when (addProductType) {
                AddProductType.SONG, AddProductType.DRANERA_RADIO,
                AddProductType.DRANERA_RADIO_INSERT, AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT -> R.string.add_product_dialog_title_music
                AddProductType.VIDEO -> R.string.add_product_dialog_title_videos
                AddProductType.ALBUM -> R.string.add_product_dialog_title_albums
            }
        )

        var tracksLabel = if (config.useAltTracksTabTitle) {
            context.getString(R.string.add_product_tracks_label_alt)
        } else {
            context.getString(R.string.add_product_tracks_label)
        }

        val trackByArtistLabel = if (config.useAltArtistsTabTitle) {
            context.getString(R.string.add_product_album_label_alt)
        } else {
            context.getString(R.string.add_product_album_label)
        }

        viewPagerAdapter = ViewPagerAdapter(context)

        // When the tracks title is turned off, the search label replaces it whichever variant was
        // picked above.
        if (!config.showTracksTabTitle) {
            tracksLabel = context.getString(R.string.add_product_search_label)
        }
        val trackFragment = Page(
            tracksLabel,
            AddProductSearchView::class,
            bundleOf(
                Pair("add_product_type", addProductType),
                Pair("search_by_artist", false)
            )
        )
        val trackByArtistFragment = Page(
            trackByArtistLabel,
            AddProductSearchView::class,
            bundleOf(
                Pair("add_product_type", addProductType),
                Pair("search_by_artist", true)
            )
        )
        val favoriteSongsFragment = Page(
            context.getString(R.string.item_list_favorite_songs_title),
            AddProductBottomSheet::class,
            bundleOf(
                Pair("add_product_type", addProductType),
                Pair("product_list_type", "FAV_SONGS")
            )
        )
        val favoriteVideosFragment = Page(
            context.getString(R.string.item_list_favorite_songs_title),
            AddProductBottomSheet::class,
            bundleOf(
                Pair("add_product_type", addProductType),
                Pair("product_list_type", "FAV_VIDEOS")
            )
        )
        val playlistTracksFragment = Page(
            context.getString(R.string.dranera_radio_playlist_tracks_label),
            ProductSelectView::class,
            bundleOf(Pair("add_product_type", addProductType))
        )

        // Search always comes first. For example, VIDEO with artist search disabled gives search
        // and favorite videos, two pages, so tabs show; ALBUM with it disabled gives one page and
        // no tabs.
        val fragmentList = arrayListOf(trackFragment)

        if (config.searchByArtistEnabled) {
            fragmentList.add(trackByArtistFragment)
        }
        if (addProductType == AddProductType.SONG || addProductType.isDraneraRadio())
            fragmentList.add(favoriteSongsFragment)
        if (addProductType == AddProductType.VIDEO)
            fragmentList.add(favoriteVideosFragment)
        if (addProductType.isDraneraRadio())
            fragmentList.add(playlistTracksFragment)

        binding.tabs.setVisible(fragmentList.size > 1)

        // Each page is wired to this dialog (selection, add and remove, preview) as it is created.
        viewPagerAdapter.onPageCreated = TrackListCallbacks(this, 0)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {}
        })

        viewPagerAdapter.setPages(fragmentList)
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.pages[position].title
        }.attach()

        binding.flDraneraRadioStartGradient.setVisible(addProductType.isDraneraRadio())

        binding.flDraneraRadioStart.onSingleClick {
            finishSelection()
        }
        updateStartButton()

    }

    /**
     * Dranera types close straight away and never set hasChanges, so finishSelection never calls
     * onResult for them. Other types send pending changes to the presenter and leave the sheet
     * open behind a loading dialog instead of closing it here.
     */
    override fun dismiss() {
        // Radio types skip the save path entirely; their result comes through confirmSelection.
        if (addProductType.isDraneraRadio()) {
            super.dismiss()
            return
        }

        if (dismissing) return
        dismissing = true
        if (addProductType == AddProductType.ALBUM) {
            // With nothing pending the sheet closes straight away, and since hasChanges is still
            // false, onResult is not called.
            if (addingAlbumIds.isEmpty() && removingAlbumIds.isEmpty()) {
                finishSelection()
                return
            }
            // Both requests may be in flight at once; addTracksDone and removeTracksDone each wait
            // for the other's lists to empty before closing.
            hasChanges = true
            if (addingAlbumIds.isNotEmpty()) {
                presenter.addAlbums(addingAlbumIds)
            }
            if (removingAlbumIds.isNotEmpty()) {
                presenter.removeAlbums(removingAlbumIds, tracks)
            }
            // The sheet stays open behind the loading dialog until a presenter callback calls
            // finishSelection or showSaveError.
            LoadingDialogHelper.show(context, false)
            return
        }

        if (addedTrackIds.isEmpty() && selectedTracks.isEmpty()) {
            finishSelection()
            return
        }
        hasChanges = true
        if (addedTrackIds.isNotEmpty()) {
            presenter.addTracksToPlaylist(addedTrackIds)
        }
        if (selectedTracks.isNotEmpty()) {
            presenter.updatePlaylistTracks(
                selectedTracks.map { it.id },
                selectedTracks.map { it.trackId })
        }
        LoadingDialogHelper.show(context, false)
    }

    override fun addTracks(tracks: List<Track>) {
        // Tracks already selected go first, then the new ones, and the presenter confirms the
        // combined list.
        val currentTracks = selectedItems.filterIsInstance<Track>().toMutableList()
        currentTracks.addAll(tracks)

        presenter.confirmTracks(currentTracks)
    }

    fun finishSelection(
    ) {
        // A failure while closing the loading dialog is ignored, so the sheet still closes and the
        // helper is reset.
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.loadingDialog = null
        if (hasChanges) {
            if (addProductType == AddProductType.ALBUM) {
                onResult?.invoke(albumIds)
            } else {
                onResult?.invoke(tracks.map { it.trackId })
            }
        }
        // Calls the base dismiss directly, so the save logic in the override does not run again.
        super.dismiss()
    }

    /** The confirmed tracks become the sheet's rows, and it closes with their ids as its result. */
    fun confirmSelection(confirmed: List<Track>) {
        tracks.clear()
        // Each confirmed track becomes a row with -1 as its row id.
        tracks.addAll(confirmed.map { PlaylistTrack(-1, it.id) })
        hasChanges = true
        finishSelection()
    }

    fun toggleTrack(trackId: Int, adapter: ItemListAdapter<*>) {
        val track = selectedTracks.firstOrNull { it.trackId == trackId }

        // A track queued for removal is un-queued instead of being recorded as new. In both cases
        // a row is appended and the page adapter redrawn.
        if (track == null) {
            addedTrackIds.add(trackId)
        } else {
            selectedTracks.removeAt(selectedTracks.indexOfFirst { it.trackId == trackId })
        }
        tracks.add(PlaylistTrack(-1, trackId))
        adapter.setTracks(tracks)
    }

    fun removeTracks(list: List<PlaylistTrack>, adapter: ItemListAdapter<*>) {
        // An empty list changes nothing. Only the first row's track id decides whether this undoes
        // a pending addition or queues a removal.
        val track = list.firstOrNull() ?: return
        val trackId = track.trackId
        if (addedTrackIds.contains(trackId)) {
            // Drops every pending addition of that id, not only one.
            addedTrackIds.removeAll { it == trackId }
            config
        } else {
            selectedTracks.addAll(list)
        }
        // The rows leave the shared list in both cases, so every page reading playlistTracks sees
        // the removal.
        tracks.removeAll(list)
        adapter.setTracks(tracks)
    }

    /** The additions are saved; the sheet closes once no removal is still pending. */
    override fun addTracksDone() {
        addedTrackIds.clear()
        addingAlbumIds.clear()
        // Removals still pending keep the sheet open until removeTracksDone.
        if (selectedTracks.isEmpty() && removingAlbumIds.isEmpty()) finishSelection()
    }

    /** The removals are saved; the sheet closes once no addition is still pending. */
    override fun removeTracksDone() {
        selectedTracks.clear()
        removingAlbumIds.clear()
        if (addedTrackIds.isEmpty() && addingAlbumIds.isEmpty()) finishSelection()
    }

    override fun addTracksError() = showSaveError()

    override fun removeTracksError() = showSaveError()

    /** A failed save leaves the sheet open with its changes, so closing it tries again. */
    private fun showSaveError() {
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.loadingDialog = null
        // Clearing the guard lets the next dismiss resend the pending lists, which were left
        // intact.
        dismissing = false
        app.notification2.ViewUtils.showToast(R.string.error_generic, context, 0)
    }

    /** The sample of a search result arrived: it plays as the preview. */
    override fun samplePlayed(url: String) = playPreview(url)

    /** The sample could not be loaded, so no preview plays. */
    override fun closeSamplePlayed() = stopPreview(false)

    fun playPreview(url: String) {
        // Insert types always ask the service to yield. Other types ask only while the session
        // reports playing, so previewStarted stays false if nothing was playing.
        if (addProductType.isDraneraRadioInsert()) {
            context.sendServiceCommand(MusicPlayerServiceImpl::class, IntentActionHandler(28))
            previewStarted = true
        } else if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
            context.sendServiceCommand(MusicPlayerServiceImpl::class, IntentActionHandler(29))
            previewStarted = true
        }

        // Any timer from an earlier preview is cancelled before the player is replaced.
        timer?.cancel()
        timer = null
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(url)
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        // Both listeners receive this dialog, so preparing and completion report back here.
        mediaPlayer!!.setOnPreparedListener(PlaybackPreparedListener(this))
        mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this, 0))
        // Prepares in the background; playback starts only from the prepared listener.
        mediaPlayer!!.prepareAsync()
    }

    fun stopPreview(shouldPlayFullSong: Boolean) {
        // The timer is cancelled but kept in its field; playPreview clears the field on the next
        // preview.
        timer?.cancel()
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
        app.dispatch3.NoOpCallbacks.updateCurrentTrack(null, false)
        // The resume command goes out only if this preview made the service yield, and the flag is
        // reset so it is sent only once.
        if (shouldPlayFullSong && previewStarted) {
            if (addProductType.isDraneraRadioInsert()) {
                context.sendServiceCommand(MusicPlayerServiceImpl::class, ActionIntentHandler(0))
            } else {
                context.sendServiceCommand(MusicPlayerServiceImpl::class, ActionIntentHandler(1))
            }
            previewStarted = false
        }
    }

    override fun onStart() {
        super.onStart()

        // Passes the playlist id and the type name to the presenter every time the sheet starts.
        presenter.restoreState(bundleOf(Pair("playlist_id", playlistId), Pair("playlist_type", addProductType.name)))

        val fragment =
            viewPagerAdapter.getPageView(binding.tabs.selectedTabPosition)
        fragment?.dispatchResume()

        mediaSession.controller?.let { controller ->
            val callback = SessionCallbackDispatcher(this, 1)
            // Kept in a field so onStop can unregister the same callback.
            mediaCallback = callback
            controller.registerCallback(callback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closing the window ends any preview and resumes full playback if the preview had paused
        // it.
        stopPreview(true)
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()

        // Every active page is paused before any is stopped, in two separate passes.
        viewPagerAdapter.getActiveViews().forEach { fragment ->
            fragment.dispatchPause()
        }

        viewPagerAdapter.getActiveViews().forEach { fragment ->
            fragment.dispatchStop()
        }

        mediaCallback?.let {
            mediaSession.controller?.unregisterCallback(it)
        }
        mediaCallback = null
    }


}
