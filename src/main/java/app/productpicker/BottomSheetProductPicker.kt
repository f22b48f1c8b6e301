package app.productpicker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.tag.model.TagType
import com.galraro.data.track.model.Track
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.radio.SocialRadio
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import adex.config.AppConfig
import analytics.AnalyticsTracker
import analytics.ProductEventFunction
import app.intents.IdIntentExtras as ArtistIntentExtras
import app.mapping.ProductTracksRepository as ProductFacade
import bottomsheet.ArtistStationStatus
import bottomsheet.BottomSheetOption
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType2
import app.bottomsheet.presenter.BottomSheetProductPresenter
import app.binding.LayoutBottomSheetProductPickerBinding
import app.dispatch4.Logger
import app.notification2.bindService as bindToService
import app.notification2.bindService as bindToServiceWithFlags
import app.notification2.formatDuration
import app.extensions.toDurationString as formatShortDuration
import app.notification2.isTablet
import app.notification2.launchActivity
import localisation.localisedValue as localizedString
import extensions.productId as mediaProductId
import app.notification2.navigationBarHeight
import app.notification2.openActivity
import app.notification2.putExtras
import app.notification2.requiresConfirmation as requiresPlaybackConfirmation
import app.notification2.runWithService
import app.notification2.sendBroadcastIntent as sendAppBroadcast
import app.notification2.gone as setGone
import app.notification2.visible as setVisible
import app.util.showExplicitContentMessage as showExplicitContentDialog
import app.notification2.showIf
import app.notification2.showAlert as showPlaybackConfirmation
import app.notification2.statusBarHeight
import app.notification2.topInset
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.resources.ResourceUtils
import network.isNetworkAvailable
import app.search.results.MultiActionLambda as PlaybackAction
import app.search.results.AlertContentAction
import app.playerstate.PlayerStateCache
import app.auto.browser.ResultDispatcher
import app.reward.message.IntentExtraPutter
import app.premium.PremiumDialog
import app.presentation.actions.PlayerViewUpdater
import app.presentation.actions.PremiumVideoPlayerCallback
import app.mapping.ProductTracksRepository
import app.queue.PlayerSource
import app.lanranex.ActivityNavigator
import app.radio.playTracksOnRadio
import app.service.ServiceConnectionListener
import app.audiobook.ui.SessionCallbackDispatcher
import app.sync.ExpandedPlayerContract
import app.ui.actions.ClickHandlers
import app.productpicker.OptionsAdapter as BottomSheetOptionsAdapter
import app.productpicker.SelectionAction as PickerCallbacks
import app.ui.dialog.LoadingDialogHelper
import app.notification2.onClick
import app.user.OwnerTypeMapper
import app.productpicker.DialogDismissAction
import app.productpicker.AddProductDialog as AddProductsDialog

class BottomSheetProductPicker(context: Context, builder: BottomSheetProductPicker.() -> Any?) :
    BaseBottomSheet(context), ExpandedPlayerContract {

    var itemType: ProductType2? = null
    var product: Product? = null
    var productId: Int? = null
    var collectionStatus: CollectionStatus = CollectionStatus.NONE
    var stationStatus: ArtistStationStatus = ArtistStationStatus.NONE
    var inHistory: Boolean = false
    var canOpenPlaylist: Boolean = false
    var canAddToPlaylist: Boolean = false
    var hostHidden: Boolean = false
    var canRemoveFromPlaylist: Boolean = true
    var coverImageUrl: String? = null
    var playbackSpeed: Float = 1f

    var onItemSelected: ((Playlist) -> Any?)? = null
    var onDismissed: ((Boolean) -> Unit)? = null
    var onFinished: (() -> Any?)? = null
    var productListener: PlayerViewUpdater? = null
    var onActionSelected: ((BottomSheetOption) -> Any?)? = null
    var onRetry: (() -> Any?)? = null
    var onCancel: (() -> Unit)? = null
    var onStatusChanged: ((Product?) -> Unit)? = null
    var onCollectionChanged: ((Boolean, Product) -> Unit)? = null
    /**
     * The caller's own option (SelectionAction ordinal 21, remove from queue, which the queue sheets
     * set through PickerCallback); with none the option only dismisses. Declared before init so that
     * its initializer does not run after builder() has set it.
     */
    var onCustomAction: (() -> Any?)? = null

    /** The collection callback under the name the list screens set it by. */
    var onPlayStatusChanged: ((Boolean, Product) -> Unit)?
        get() = onCollectionChanged
        set(value) {
            onCollectionChanged = value
        }

    /** Sets the status the sheet opens with, before it is shown (see [updateCollectionStatus]). */
    @JvmName("applyCollectionStatus")
    fun setCollectionStatus(status: CollectionStatus) {
        collectionStatus = status
    }
    var productObserver: ((Float) -> Any?)? = null

    /** The tablet speed dialog's choice, handled as the phone sheet's ticked speed is. */
    val speedListener = player.PlaybackSpeedListener { speed ->
        dismissHandled = false
        productObserver?.invoke(speed.playbackSpeed)
        onDismissed?.invoke(dismissResult)
    }

    var title: String? = null
    var dismissResult: Boolean = false
    var dismissHandled: Boolean = false
    /** Set while the credits sheet opened from this picker is showing. */
    var creditsDialogShown: Boolean = false
    /** Set by the downloads list when the product is a podcast episode. */
    var isEpisode: Boolean = false
    /** Set by the host page's episode sheet, which may offer the download (the episode sheets list no download entry in this version). */
    var allowDownload: Boolean = false

    var syncService: SyncServiceImpl? = null
    var syncConnection: ServiceConnectionListener? = null
    lateinit var imageManager: ImageManager
    lateinit var presenter: BottomSheetProductPresenter
    lateinit var config: AppConfig
    /** The configuration under the name the play connection reads it by (PlaybackServiceConnection). */
    val appConfig: AppConfig get() = config
    lateinit var analytics: AnalyticsTracker
    lateinit var gson: Gson
    lateinit var mediaSession: MediaSessionCompat
    var sessionCallback: SessionCallbackDispatcher? = null

    val binding: LayoutBottomSheetProductPickerBinding by lazy {
        LayoutBottomSheetProductPickerBinding.inflate(layoutInflater)
    }

    /**
     * builder() runs first so the caller's property assignments are in place before validation.
     * itemType is mandatory, and either product or productId must be given. When a product is
     * supplied its id overrides any productId passed in.
     */
    init {
        builder()
        if (itemType == null) throw IllegalStateException("itemType required")
        val source = product
        if (source == null && productId == null) throw IllegalStateException("source required")
        if (source != null) {
            productId = source.id
        }
    }

    /**
     * Any exception from dismissing the shared loading dialog is ignored, so the static reference
     * is always cleared before playback is handed to the music service.
     */
    fun sendTracksToPlayer(tracks: List<Track>, addToQueue: Boolean, playNext: Boolean, shuffle: Boolean) {
        LoadingDialogHelper.dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.dialog = null
        context.bindToService(
            MusicPlayerServiceImpl::class,
            PlayTracksConnection(this, tracks, shuffle, playNext, addToQueue)
        )
    }

    fun sendAudiobookPlayStatus(updatePlayed: Boolean) {
        val broadcast = Intent("com.galraro.android.AUDIO_BOOK_PLAY_STATUS_UPDATE_INTENT")
        broadcast.putExtras(Pair("play_status_update_id", product!!.id), Pair("updated_play_status", updatePlayed))
        context.sendAppBroadcast(broadcast)
    }

    fun sendPodcastPlayStatus(updatePlayed: Boolean) {
        val broadcast = Intent("com.galraro.android.PODCAST_PLAY_STATUS_UPDATE_INTENT")
        broadcast.putExtras(Pair("play_status_update_id", product!!.id), Pair("updated_play_status", updatePlayed))
        context.sendAppBroadcast(broadcast)
    }

    /**
     * Removes whichever member of the download group is present; the list is unchanged when none
     * is.
     */
    fun removeDownloadOption() {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val index = indexOfDownloadAction(list)
        if (index >= 0) {
            list.removeAt(index)
            adapter.setItems(list)
        }
    }

    /**
     * The callback fires before analytics. product must be non-null or this throws. Album and
     * Release report the same album events, and product types not listed here send no event.
     */
    fun notifyCollectionChanged(added: Boolean) {
        onCollectionChanged?.invoke(added, product!!)
        when (val current = product) {
            is Album -> {
                if (added) analytics.logAlbumCollect(current.name, current.id)
                else analytics.logAlbumUncollect(current.name, current.id)
            }
            is Release -> {
                if (added) analytics.logAlbumCollect(current.name, current.id)
                else analytics.logAlbumUncollect(current.name, current.id)
            }
            is Artist -> {
                val displayName = current.getDisplayName(context)
                if (added) analytics.logArtistFollow(current.id, displayName, null)
                else analytics.logArtistUnfollow(current.id, displayName, null)
            }
            is Station -> {
                val name = context.localizedString(current.name) ?: ""
                if (added) analytics.logStationCollect(current.id, name)
                else analytics.logStationUncollect(current.id, name)
            }
            is Playlist -> {
                val name = context.localizedString(current.name) ?: ""
                if (added) analytics.logPlaylistCollect(current.id, name)
                else analytics.logPlaylistUncollect(current.id, name)
            }
            is Track -> {
                val displayName = current.getDisplayName(context)
                if (added) analytics.logSongCollect(current.id, displayName)
                else analytics.logSongUncollect(current.id, displayName)
            }
            is Profile -> {
                val name = current.name ?: ""
                if (added) {
                    AnalyticsTracker.logSimpleEvent(analytics.eventLogger, "profile_follow", ProductEventFunction(name, current.id, 13))
                } else {
                    AnalyticsTracker.logSimpleEvent(analytics.eventLogger, "profile_unfollow", ProductEventFunction(name, current.id, 17))
                }
            }
            is Podcast -> {
                if (added) analytics.logPodcastCollect(current.id, current.title)
                else analytics.logPodcastUncollect(current.id, current.title)
            }
            is Audiobook -> {
                if (added) analytics.logAudiobookCollect(current.id, current.title)
                else analytics.logAudiobookUncollect(current.id, current.title)
            }
        }
    }

    /**
     * Builds the full option list for itemType, then removes entries switched off by config, then
     * swaps placeholder entries for their state-specific form in place. The removals must run
     * before the swaps, because each swap only fires when its placeholder survived. Needs config,
     * presenter, the options adapter and product all set, so it is only called after onCreate has
     * wired them.
     */
    fun buildOptions() {
        val list = when (itemType!!) {
            // A station found by search (bindStation) comes as STATION, the type the presenter
            // loads, follows and unfollows a station under, and gets the station's (MIX) sheet.
            ProductType2.STATION,
            ProductType2.MIX -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.REMOVE_FROM_HISTORY,
                BottomSheetOption.DOWNLOAD, BottomSheetOption.CLEAR_VOTE_DISABLED
            )
            ProductType2.ARTIST -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.START_STATION_DISABLED,
                BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.CLEAR_VOTE_DISABLED
            )
            ProductType2.AUDIOBOOK -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED,
                BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.GO_TO_AUTHOR, BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.AUDIOBOOK_CHAPTER -> arrayListOf(
                BottomSheetOption.MARK_AS_PLAYED, BottomSheetOption.GO_TO_AUTHOR
            )
            ProductType2.ALBUM -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED,
                BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.GO_TO_ARTIST,
                BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.PLAYLIST -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.DOWNLOAD_TO_CLOUD, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD
            )
            ProductType2.PLAYLIST_PUBLIC -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED,
                BottomSheetOption.GO_TO_DJ, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.DOWNLOAD
            )
            ProductType2.PLAYLIST_OWNER -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.DOWNLOAD_TO_CLOUD, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_SONGS, BottomSheetOption.ADD_VIDEOS, BottomSheetOption.CHANGE_PLAYLIST_NAME,
                BottomSheetOption.REMOVE_PLAYLIST, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD
            )
            ProductType2.PLAYLIST_VERIFIED_OWNER -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.DOWNLOAD_TO_CLOUD, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_SONGS, BottomSheetOption.ADD_VIDEOS, BottomSheetOption.CHANGE_PLAYLIST_NAME,
                BottomSheetOption.REMOVE_PLAYLIST, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.MAKE_PUBLIC,
                BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD
            )
            ProductType2.PLAYLIST_VERIFIED_PUBLIC_OWNER -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.DOWNLOAD_TO_CLOUD, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_SONGS, BottomSheetOption.ADD_VIDEOS, BottomSheetOption.CHANGE_PLAYLIST_NAME,
                BottomSheetOption.REMOVE_PLAYLIST, BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.MAKE_PUBLIC,
                BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD
            )
            ProductType2.SONG -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.PLAY_NEXT,
                BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.GO_TO_ALBUM, BottomSheetOption.REMOVE_FROM_HISTORY,
                BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.ARTIST_SONG -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.PLAY_NEXT,
                BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.GO_TO_ALBUM, BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.ALBUM_SONG -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO, BottomSheetOption.SHARE,
                BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.PLAY_NEXT,
                BottomSheetOption.ADD_TO_QUEUE, BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.PLAYLIST_SONG -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO,
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.REMOVE_FROM_PLAYLIST, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.PLAY_NEXT, BottomSheetOption.ADD_TO_QUEUE,
                BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.GO_TO_ALBUM, BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.SONG_PLAYER -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO,
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.GO_TO_ALBUM,
                BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.SONG_QUEUE -> arrayListOf(
                BottomSheetOption.START_RADIO_SHOW, BottomSheetOption.PLAY_VIDEO,
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.REMOVE_FROM_QUEUE, BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.GO_TO_ALBUM,
                BottomSheetOption.DOWNLOAD, BottomSheetOption.CREDITS
            )
            ProductType2.VIDEO -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.REMOVE_FROM_HISTORY
            )
            ProductType2.PLAYLIST_VIDEO -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.REMOVE_FROM_PLAYLIST,
                BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.GO_TO_ARTIST
            )
            ProductType2.BASIC_VIDEO_PLAYER -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.GO_TO_ARTIST
            )
            ProductType2.PREMIUM_VIDEO_PLAYER -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED, BottomSheetOption.ADD_TO_PLAYLIST,
                BottomSheetOption.GO_TO_ARTIST, BottomSheetOption.SET_PLAYBACK_SPEED
            )
            ProductType2.VIDEO_QUEUE -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED,
                BottomSheetOption.ADD_TO_PLAYLIST, BottomSheetOption.REMOVE_FROM_QUEUE, BottomSheetOption.GO_TO_ARTIST
            )
            ProductType2.PROFILE -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.FOLLOW_DISABLED
            )
            ProductType2.PODCAST -> arrayListOf(
                BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION_DISABLED,
                BottomSheetOption.GO_TO_HOST, BottomSheetOption.REMOVE_FROM_HISTORY, BottomSheetOption.DOWNLOAD
            )
            // The description travels as the option's payload, set on the option constant just
            // before it is listed. The cast requires product to be an Episode for this type.
            ProductType2.EPISODE_DESCRIPTION -> {
                val about = BottomSheetOption.EPISODE_DESCRIPTION
                about.payload = (product as Episode).description
                arrayListOf(about)
            }
            ProductType2.EPISODE -> arrayListOf(
                BottomSheetOption.SHOW_EPISODE_DESCRIPTION, BottomSheetOption.MARK_AS_PLAYED, BottomSheetOption.GO_TO_PODCAST,
                BottomSheetOption.GO_TO_HOST
            )
            ProductType2.PODCAST_EPISODE -> arrayListOf(
                BottomSheetOption.SHOW_EPISODE_DESCRIPTION, BottomSheetOption.MARK_AS_PLAYED,
                BottomSheetOption.GO_TO_HOST
            )
            // The presenter-only kinds (TRACK, MOVIE ...) never open the sheet.
            else -> throw IllegalStateException("The product sheet does not support $itemType")
        }
        if (!config.isRadioEnabled) {
            list.remove(BottomSheetOption.START_RADIO_SHOW)
        }
        if (!config.isShareEnabled) {
            list.remove(BottomSheetOption.SHARE)
        }
        if (!config.isPlaylistAllowed) {
            list.remove(BottomSheetOption.ADD_TO_PLAYLIST)
        }
        if (!config.isHostEnabled) {
            list.remove(BottomSheetOption.GO_TO_HOST)
        }
        if (itemType == ProductType2.PLAYLIST_VERIFIED_OWNER || itemType == ProductType2.PLAYLIST_VERIFIED_PUBLIC_OWNER) {
            if ((product as Playlist).isPublic.not()) {
                list.remove(BottomSheetOption.SHARE)
            }
        }
        if (itemType == ProductType2.PLAYLIST_OWNER || itemType == ProductType2.PLAYLIST_VERIFIED_OWNER || itemType == ProductType2.PLAYLIST_VERIFIED_PUBLIC_OWNER
        ) {
            if (presenter.isSubProfileUser()) {
                list.remove(BottomSheetOption.ADD_SONGS)
                list.remove(BottomSheetOption.ADD_VIDEOS)
            } else {
                (product as Playlist).run {
                    if (isVideo) list.remove(BottomSheetOption.ADD_SONGS) else list.remove(BottomSheetOption.ADD_VIDEOS)
                }
            }
        }
        if (config.isCloudEnabled) {
            if ((product as? Playlist)?.isVideo == true) {
                list.remove(BottomSheetOption.DOWNLOAD_TO_CLOUD)
            }
        } else {
            list.remove(BottomSheetOption.DOWNLOAD_TO_CLOUD)
        }

        if ((itemType == ProductType2.PLAYLIST_SONG || itemType == ProductType2.PLAYLIST_VIDEO) && !canRemoveFromPlaylist) {
            list.remove(BottomSheetOption.REMOVE_FROM_PLAYLIST)
        }

        // For playlist types product must be a Playlist, or the cast throws. Video playlists lose
        // download and queue actions.
        if (itemType!!.isPlaylistType() && (product as Playlist).isVideo) {
            list.remove(BottomSheetOption.DOWNLOAD)
            list.remove(BottomSheetOption.ADD_TO_QUEUE)
        }
        if (itemType == ProductType2.MIX) {
            if ((product as Station).type == Station.StationType.EXTERNAL) {
                list.remove(BottomSheetOption.DOWNLOAD)
                list.remove(BottomSheetOption.CLEAR_VOTE_DISABLED)
            }
        }
        if (!config.isQueueEnabled) {
            list.remove(BottomSheetOption.ADD_TO_QUEUE)
            list.remove(BottomSheetOption.PLAY_NEXT)
            list.remove(BottomSheetOption.REMOVE_FROM_QUEUE)
        }
        if (itemType!!.isPlaylistType() && !config.isPlaylistAllowed) {
            list.remove(BottomSheetOption.ADD_TO_QUEUE)
        }
        if (itemType == ProductType2.ALBUM && !config.albumsEnabled) {
            list.remove(BottomSheetOption.ADD_TO_QUEUE)
        }
        if (inHistory.not()) {
            list.remove(BottomSheetOption.REMOVE_FROM_HISTORY)
        }
        if (config.isSyncEnabled) {
            val settings = (presenter.productFacade as ProductTracksRepository).userRepository.getSettings()
            if (settings == null || !settings.allowSync) {
                list.remove(BottomSheetOption.DOWNLOAD)
            }
        } else {
            list.remove(BottomSheetOption.DOWNLOAD)
        }
        if (!config.downloadsEnabled && (itemType?.isSongType() == true)) {
            list.remove(BottomSheetOption.DOWNLOAD)
        }
        if (!config.isCollectionSongEnabled && itemType?.isSongType() == true) {
            list.remove(BottomSheetOption.ADD_TO_COLLECTION_DISABLED)
        }
        if (!config.isPlaylistAllowed && itemType == ProductType2.PLAYLIST) {
            list.remove(BottomSheetOption.ADD_TO_COLLECTION_DISABLED)
        }

        if (!config.isFollowEnabled) {
            list.remove(BottomSheetOption.FOLLOW)
            list.remove(BottomSheetOption.FOLLOW_DISABLED)
        }
        if (!config.isVoteEnabled) {
            list.remove(BottomSheetOption.CLEAR_VOTE)
            list.remove(BottomSheetOption.CLEAR_VOTE_DISABLED)
        }
        if (!config.isVideoPlaylistEnabled && itemType?.isVideoType() == true) {
            list.remove(BottomSheetOption.ADD_TO_PLAYLIST)
        }
        if (!config.isArtistLinkEnabled) {
            list.remove(BottomSheetOption.GO_TO_ARTIST)
        }
        // Series mode drops album links even when albums are enabled.
        if (!config.albumsEnabled || config.isSeriesEnabled) {
            list.remove(BottomSheetOption.GO_TO_ALBUM)
        }
        if (config.videosEnabled) {
            if (itemType?.isSongType() == true && (product as Track).video == null) {
                list.remove(BottomSheetOption.PLAY_VIDEO)
            }
        } else {
            list.remove(BottomSheetOption.PLAY_VIDEO)
        }
        // && binds tighter than ||. The first clause is therefore "track-like type with no
        // artists", and the album clauses accept either an Album or a Release product.
        if (
            itemType!!.isTrackItemType() && (product as Track).artists.isEmpty() ||
            (itemType == ProductType2.ALBUM && (product as? Album)?.primaryRelease?.artists?.isEmpty() == true) ||
            (itemType == ProductType2.ALBUM && (product as? Release)?.artists?.isEmpty() == true)
        ) {
            list.remove(BottomSheetOption.GO_TO_ARTIST)
        }
        if (itemType == ProductType2.PODCAST && (product as? Podcast)?.hostString?.isEmpty() == true) {
            list.remove(BottomSheetOption.GO_TO_HOST)
        }
        if (itemType == ProductType2.EPISODE || itemType == ProductType2.PODCAST_EPISODE) {
            if (hostHidden) list.remove(BottomSheetOption.GO_TO_HOST)
            else {
                val hostString = (product as? Episode)?.hostString
                if (hostString.isNullOrEmpty()) {
                    list.remove(BottomSheetOption.GO_TO_HOST)
                }
            }
        }
        val hasAuthor = (product as? Audiobook)?.getAuthorString()?.isNotEmpty() == true ||
            (product as? AudiobookChapter)?.getAuthorString()?.isNotEmpty() == true
        if (!config.isAuthorLinkEnabled || !hasAuthor) {
            list.remove(BottomSheetOption.GO_TO_AUTHOR)
        }
        // Checking if need to update isPlayed status manually
        val playedIndex = indexOfPlayedAction(list)
        // The played entry is rebuilt from the product's own flag. Products that are neither
        // Episode nor AudiobookChapter default to played, so they show UNMARK_AS_PLAYED.
        if (playedIndex >= 0) {
            list.removeAt(playedIndex)

            val isPlayed = when (product) {
                is Episode -> (product as Episode).isPlayed
                is AudiobookChapter -> (product as AudiobookChapter).isPlayed
                else -> true
            }

            val option = if (isPlayed) BottomSheetOption.UNMARK_AS_PLAYED else BottomSheetOption.MARK_AS_PLAYED

            list.add(playedIndex, option)
        }

        // Song types whose collection placeholder was removed above by isCollectionSongEnabled get
        // no collection entry here, since the index is -1.
        val collectionIndex = indexOfCollectionAction(list)
        if (collectionIndex >= 0) {
            list.removeAt(collectionIndex)
            val option = when (collectionStatus) {
                CollectionStatus.IN_COLLECTION -> if (itemType == ProductType2.PROFILE) BottomSheetOption.UNFOLLOW else BottomSheetOption.REMOVE_FROM_COLLECTION
                CollectionStatus.NOT_IN_COLLECTION -> if (itemType == ProductType2.PROFILE) BottomSheetOption.FOLLOW else BottomSheetOption.ADD_TO_COLLECTION
                // Unknown or in-flight status keeps the disabled form, so the action cannot be
                // tapped until updateCollectionStatus delivers a real status.
                CollectionStatus.NONE, CollectionStatus.PENDING_UPDATE -> if (itemType == ProductType2.PROFILE) BottomSheetOption.FOLLOW_DISABLED else BottomSheetOption.ADD_TO_COLLECTION_DISABLED
            }
            list.add(collectionIndex, option)
        }
        // at most one of the pair is present, the missing one contributes -1
        val publicIndex = list.indexOf(BottomSheetOption.MAKE_PUBLIC) + list.indexOf(BottomSheetOption.MAKE_PRIVATE) + 1
        // Only the verified owner playlist types carry MAKE_PUBLIC, so the Playlist cast is
        // reached only for them.
        if (publicIndex >= 0) {
            val currentPublicValue = (product as Playlist).isPublic
            list.removeAt(publicIndex)
            val option = if (currentPublicValue) BottomSheetOption.MAKE_PRIVATE else BottomSheetOption.MAKE_PUBLIC
            list.add(publicIndex, option)
        }
        // DOWNLOAD is first swapped for REMOVE_DOWNLOAD and then REMOVE_DOWNLOAD is removed. The
        // net effect in offline mode is that no entry of the download group remains.
        if ((presenter.productFacade as ProductTracksRepository).settingRepository.isOfflineModeEnabled()) {
            val downloadIndex = indexOfDownloadAction(list)
            if (downloadIndex >= 0) {
                list.removeAt(downloadIndex)
                list.add(downloadIndex, BottomSheetOption.REMOVE_DOWNLOAD)
            }
            list.removeAll { PickerActions(8)(it) == true }
            list.remove(BottomSheetOption.REMOVE_DOWNLOAD)
        }
        if ((!config.isPlaylistEditable || presenter.isSubProfileUser()) && canAddToPlaylist) {
            list.removeAll { PickerActions(9)(it) == true }
        }
        if ((!config.isPlaylistEditable || presenter.isSubProfileUser()) && inHistory) {
            list.removeAll { PickerActions(10)(it) == true }
        }
        // Series mode renames in place: ADD_SONGS becomes ADD_STORIES and GO_TO_ARTIST becomes
        // GO_TO_SERIES. Because this runs before singer mode, series wins when both flags are set.
        if (config.isSeriesEnabled) {
            val addIndex = list.indexOf(BottomSheetOption.ADD_STORIES) + list.indexOf(BottomSheetOption.ADD_SONGS) + 1
            if (addIndex >= 0) {
                list.removeAt(addIndex)
                list.add(addIndex, BottomSheetOption.ADD_STORIES)
            }
            val artistIndex = list.indexOf(BottomSheetOption.GO_TO_ARTIST)
            if (artistIndex >= 0) {
                list.removeAt(artistIndex)
                list.add(artistIndex, BottomSheetOption.GO_TO_SERIES)
            }
        }
        if (config.isSingerMode) {
            val artistIndex = list.indexOf(BottomSheetOption.GO_TO_ARTIST)
            if (artistIndex >= 0) {
                list.removeAt(artistIndex)
                list.add(artistIndex, BottomSheetOption.GO_TO_SINGER)
            }
        }
        // If stations are unavailable the station entry is dropped instead of replaced. Only READY
        // yields the enabled START_STATION.
        val stationIndex = list.indexOf(BottomSheetOption.START_STATION) + list.indexOf(BottomSheetOption.START_STATION_DISABLED) + 1
        if (stationIndex >= 0) {
            list.removeAt(stationIndex)
            if (config.isStationsAvailable) {
                val option = when (stationStatus) {
                    ArtistStationStatus.READY -> BottomSheetOption.START_STATION
                    else -> BottomSheetOption.START_STATION_DISABLED
                }
                list.add(stationIndex, option)
            }
        }
        (binding.rvOptions.adapter as BottomSheetOptionsAdapter).setItems(list)
    }

    /**
     * Clears the shared loading dialog the same way as sendTracksToPlayer before opening the
     * add-products dialog.
     */
    fun addTracksToPlaylist(tracks: List<Track>) {
        LoadingDialogHelper.dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.dialog = null
        val trackIds = tracks.map { it.id }.toList()
        val releaseIds = tracks.map { it.releaseId }.distinct()
        // Type precedence is video playlist, then series mode (ALBUM), then SONG. product must be
        // a Playlist.
        val type = if ((product as Playlist).isVideo) {
            AddProductType.VIDEO
        } else if (config.isSeriesEnabled) {
            AddProductType.ALBUM
        } else {
            AddProductType.SONG
        }
        // productId holds the playlist id here, because the picker was opened for the playlist
        // itself.
        val playlistId = productId!!
        val playlistTracks = ArrayList<PlaylistTrack>(tracks.size)
        for (track in tracks) {
            playlistTracks.add(PlaylistTrack(track.playlistTrackId, track.id))
        }
        // The dialog gets its own mutable copies of the track pairs and release ids. The callback
        // keeps the separate lists built above.
        val newTracks = playlistTracks.toMutableList()
        val newReleaseIds = tracks.map { it.releaseId }.distinct().toMutableList()
        AddProductsDialog(
            context, playlistId, type, newTracks, newReleaseIds,
            ResultDispatcher(this, type, releaseIds, trackIds, 1)
        ).show()
    }

    /**
     * Clears the shared loading dialog the same way before showing the playlist chooser.
     */
    fun showAddToPlaylist(trackIds: ArrayList<Int>, isVideos: Boolean) {
        LoadingDialogHelper.dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.dialog = null
        AddToPlaylistSheet(context, trackIds, isVideos).show()
    }

    fun openArtistPage(artistId: Int) {
        // Series mode opens the alternative artist screen for the same artist id.
        val target = if (config.isSeriesEnabled) HPArtistActivity::class else ArtistActivity::class
        context.launchActivity(target, ArtistIntentExtras(artistId, 26))
    }

    fun openPodcastHost(podcastHost: PodcastHostInfo) {
        context.launchActivity(PodcastHostActivity::class, IntentExtraPutter(podcastHost.id, 12))
    }

    fun playTracksOrRadio(tracks: List<Track>, allowExplicit: Boolean) {
        // an empty list counts as all explicit
        if (!allowExplicit && tracks.all { it.isExplicit }) {
            LoadingDialogHelper.dialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                }
            }
            LoadingDialogHelper.dialog = null
            // A single explicit track shows the explicit-content dialog; several show a toast.
            // Either way nothing is played.
            if (tracks.size == 1) {
                context.showExplicitContentDialog()
                return
            }
            Toast.makeText(context, 2131952145, Toast.LENGTH_SHORT).show()
            return
        }
        val action = PlaybackAction(9)
        val metadata = mediaSession.controller?.metadata
        // When the current session metadata asks for confirmation, playback is deferred to the
        // confirmation flow, which receives the same action and tracks.
        if (metadata != null && metadata.requiresPlaybackConfirmation()) {
            context.showPlaybackConfirmation(AlertContentAction(7, context, action, this, tracks))
            return
        }
        // product must also be a PlayerSource, since it becomes the playback source for the radio.
        SocialRadio.instance?.playTracksOnRadio(
            context, tracks, null, product as PlayerSource,
            ActivityNavigator(this, 1), DialogDismissAction(this, 0)
        )
    }

    /** The radio took the picked tracks: its screen opens (as a radio start from this sheet does). */
    fun loadProduct(intent: Intent) = ActivityNavigator(this, 1).invoke(intent)

    /**
     * usePremiumVideoPlayer selects the activity; the same tracks are handed to either one.
     */
    fun openVideoPlayer(tracks: List<Track>) {
        if (config.premiumVideoPlayerEnabled) {
            context.openActivity(PremiumVideoPlayerActivity::class, false, VideoPlayerIntentBuilder(this, tracks, 0))
            return
        }
        context.openActivity(BasicVideoPlayerActivity::class, false, VideoPlayerIntentBuilder(this, tracks, 1))
    }

    fun updateAudiobookChapterProgress() {
        val chapter = product as? AudiobookChapter ?: return
        binding.tvProgress?.text = "${chapter.numericProgress}%"
        binding.progressIndicator?.progress = chapter.numericProgress
        val builder = SpannableStringBuilder(chapter.duration.formatDuration(context))
        binding.tvExtraInfo.text = SpannedString.valueOf(builder)
    }

    fun updateAudiobookProgress() {
        val audiobook = product as? Audiobook ?: return
        // A non-positive totalTime falls back to duration. For example, totalTime 0 and duration
        // 5400 format 5400.
        val duration = audiobook.totalTime.takeIf { it > 0L } ?: audiobook.duration
        val builder = SpannableStringBuilder(duration.formatDuration(context))
        binding.progressIndicator?.progress = audiobook.numericProgress
        binding.tvProgress?.text = "${audiobook.numericProgress}%"
        if (audiobook.releaseDate != null) {
            builder.append(" \u2022 ")
            builder.append(audiobook.getReleaseDateString())
        }
        binding.tvExtraInfo.text = SpannedString.valueOf(builder)
    }

    fun updateEpisodeInfo() {
        val episode = product as? Episode ?: return
        val builder = SpannableStringBuilder(episode.duration.formatDuration(context))
        // The separator and info text are added when any of release date, played flag or elapsed
        // time is present. An elapsedTime of exactly 0 counts as present; only negative values
        // skip it.
        if (episode.releaseDate != null || episode.isPlayed || episode.elapsedTime >= 0L) {
            builder.append(" \u2022 ")
            builder.append(episode.getEpisodeInfoText(context, binding.tvExtraInfo))
        }
        binding.tvExtraInfo.text = SpannedString.valueOf(builder)
    }

    /**
     * If this audiobook is not the one in the media session, the status is broadcast at once. If
     * it is playing, the player service is told first, the cached player state is reset, and the
     * broadcast is posted 200 ms later, so receivers see it after that update was requested.
     */
    fun markAudiobookPlayed(updatePlayed: Boolean) {
        val playingId = mediaSession.controller?.metadata?.mediaProductId()
        val id = product!!.id
        if (playingId == null || id != playingId) {
            sendAudiobookPlayStatus(updatePlayed)
            return
        }
        context.runWithService(MusicPlayerServiceImpl::class, PickerActions(12))
        PlayerStateCache.reset()
        Handler(Looper.getMainLooper()).postDelayed({ sendAudiobookPlayStatus(updatePlayed) }, 200L)
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    /**
     * Same sequence as markAudiobookPlayed, using the podcast broadcast and the episode service
     * action.
     */
    fun markEpisodePlayed(updatePlayed: Boolean) {
        val playingId = mediaSession.controller?.metadata?.mediaProductId()
        val id = product!!.id
        if (playingId == null || id != playingId) {
            sendPodcastPlayStatus(updatePlayed)
            return
        }
        context.runWithService(MusicPlayerServiceImpl::class, PickerActions(11))
        PlayerStateCache.reset()
        Handler(Looper.getMainLooper()).postDelayed({ sendPodcastPlayStatus(updatePlayed) }, 200L)
    }

    /**
     * Clears the shared loading dialog before the error toast, so the two never show together.
     */
    fun showErrorToast() {
        LoadingDialogHelper.dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.dialog = null
        Toast.makeText(context, 2131952205, Toast.LENGTH_SHORT).show()
    }

    /**
     * onDismissed is reported with dismissResult only when nobody has set dismissHandled; the
     * dialog is closed in both cases.
     */
    override fun dismiss() {
        if (!dismissHandled) {
            onDismissed?.invoke(dismissResult)
        }
        super.dismiss()
    }

    /**
     * Passing null keeps the current product, but one must exist by now. The PLAYLIST type is
     * first resolved to an owner-specific type by a blocking lookup on the user repository;
     * blockingGet holds the calling thread until the owner type is mapped.
     */
    fun bindProduct(product: Product?) {
        if (product != null) {
            this.product = product
        }
        if (this.product == null) throw IllegalStateException("product required")
        binding.progressBar.setGone()
        binding.llContentContainer.setVisible()
        val presenter = presenter
        if (presenter.productType == ProductType2.PLAYLIST) {
            val playlist = presenter.product as Playlist
            val creatorId = playlist.creatorId
            val ownerType = c_2.k((presenter.productFacade as ProductTracksRepository).userRepository, false, 3)
                .map(OwnerTypeMapper(creatorId, 7))
                .blockingGet() as ProductType2
            presenter.productType = ownerType
            playlist.isOwner = ownerType == ProductType2.PLAYLIST_OWNER || ownerType == ProductType2.PLAYLIST_VERIFIED_OWNER ||
                ownerType == ProductType2.PLAYLIST_VERIFIED_PUBLIC_OWNER
        }
        val view = presenter.view
        val productPickerType = presenter.productType!!
        val isOwner = (presenter.product as? Playlist)?.isOwner
        // view is this sheet, so itemType is updated to the resolved owner type before the branch
        // below and before buildOptions read it.
        view.itemType = productPickerType
        if (isOwner != null) {
            (view.product as? Playlist)?.isOwner = isOwner
        }
        // The same dimension is used as the requested image size in every branch.
        val artRadius = ResourceUtils.getDimenPx(2131165284, context)
        when (itemType!!) {
            ProductType2.STATION,
            ProductType2.MIX -> {
                val station = this.product as Station
                productId = station.id
                title = context.localizedString(station.name) ?: ""
                val imageUrl = context.localizedString(station.coverImage)
                binding.tvTitle.text = title
                binding.tvSubTitle.setText(if (config.useAltStationSubtitle) 2131952332 else 2131953071)
                binding.llExtraInfoContainer.setGone()
                binding.ivProductArt.setImageResource(2131231389)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.ARTIST -> {
                val artist = this.product as Artist
                productId = artist.id
                title = artist.getDisplayName(context)
                val imageUrl = artist.image
                binding.tvTitle.text = title
                binding.tvSubTitle.setText(if (config.isSingerMode) 2131953016 else 2131951739)
                binding.llExtraInfoContainer.setGone()
                binding.ivProductArtRound.setImageResource(2131231379)
                binding.ivProductArt.setGone()
                binding.ivProductArtRound.setVisible()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.loadBitmap(PickerCallbacks(this, 4))
                }
            }
            ProductType2.AUDIOBOOK -> {
                val audiobook = this.product as Audiobook
                productId = audiobook.id
                title = audiobook.title
                val imageUrl = audiobook.image
                binding.tvTitle.text = title
                binding.tvSubTitle.text = audiobook.getAuthorString(context)
                updateAudiobookProgress()
                binding.tvExplicit.showIf(audiobook.isExplicit)
                binding.ivProductArt.setImageResource(2131231380)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.AUDIOBOOK_CHAPTER -> {
                val chapter = this.product as AudiobookChapter
                productId = chapter.id
                title = chapter.name
                val imageUrl = chapter.image ?: chapter.audiobookThumbnail
                binding.tvTitle.text = title
                binding.tvSubTitle.text = chapter.audiobookTitle
                updateAudiobookChapterProgress()
                binding.tvExplicit.showIf(chapter.isExplicit)
                binding.ivProductArt.setImageResource(2131231380)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            // An ALBUM picker accepts either an Album, read through its primaryRelease, or a bare
            // Release. Any other product throws.
            ProductType2.ALBUM -> {
                val album = this.product as? Album
                val albumRelease = this.product as? Release
                if (album == null && albumRelease == null) {
                    throw IllegalStateException("product object does not fix product type")
                }
                productId = album?.id ?: albumRelease!!.id
                title = album?.getDisplayName(context) ?: albumRelease!!.getDisplayName(context)
                val imageUrl = album?.primaryRelease?.image ?: albumRelease!!.image
                val trackIds = album?.primaryRelease?.trackIds ?: albumRelease!!.trackIds
                val tracksCount = trackIds.size
                val releaseYear = album?.primaryRelease?.releaseYear() ?: albumRelease!!.releaseYear()
                val duration = album?.primaryRelease?.duration ?: albumRelease!!.duration
                val durationString = duration.formatShortDuration(context)
                val strId = if (config.useAlternateTrackCount) 2131820559 else 2131820560
                binding.tvTitle.text = title
                binding.tvSubTitle.text =
                    album?.primaryRelease?.getArtistString(context, config) ?: albumRelease!!.getArtistString(context, config)
                binding.tvExplicit.showIf(album?.primaryRelease?.isExplicit ?: albumRelease!!.isExplicit)
                // Produces "<track count text> • <duration> • <year>". The plural resource is
                // picked by tracksCount and also receives it as the format argument.
                binding.tvExtraInfo.text =
                    "${context.resources.getQuantityString(strId, tracksCount, tracksCount)} \u2022 $durationString \u2022 $releaseYear"
                binding.ivProductArt.setImageResource(2131231378)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                binding.ivBlockchain?.showIf(album?.primaryRelease?.isBlockchain ?: albumRelease!!.isBlockchain)
                imageManager.setContext(context)
                imageManager.load(imageUrl)
                imageManager.sized(artRadius)
                imageManager.into(binding.ivProductArt)
            }
            ProductType2.PLAYLIST, ProductType2.PLAYLIST_PUBLIC, ProductType2.PLAYLIST_OWNER,
            ProductType2.PLAYLIST_VERIFIED_OWNER, ProductType2.PLAYLIST_VERIFIED_PUBLIC_OWNER
            -> {
                val playlist = this.product as Playlist
                productId = playlist.id
                title = context.localizedString(playlist.name) ?: ""
                val ownerName =
                    if (config.showCreatorName && itemType == ProductType2.PLAYLIST_PUBLIC) playlist.creatorName else null
                val imageUrl = context.localizedString(playlist.coverImage)
                // Public playlists show their COUNTRY tags joined, which is null when typedTags is
                // null. Plain PLAYLIST shows "creator • created date" when the creator name is not
                // blank. The owner types show only the date.
                val bottomText = if (itemType == ProductType2.PLAYLIST_PUBLIC) {
                    playlist.typedTags?.filter { it.type == TagType.COUNTRY }?.joinToString(transform = { PickerCallbacks(this, 5)(it) as CharSequence })
                } else {
                    val data = StringBuilder()
                    if (itemType == ProductType2.PLAYLIST) {
                        val creatorName = playlist.creatorName
                        if (creatorName != null && !creatorName.isBlank()) {
                            data.append(context.getString(2131952762, playlist.creatorName))
                            data.append(" \u2022 ")
                        }
                    }
                    data.append(playlist.getCreateDateString()).toString()
                }
                binding.tvTitle.text = title
                binding.tvSubTitle.showIf(ownerName != null, ClickHandlers(11, this, ownerName))
                binding.tvExplicit.setGone()
                binding.tvExtraInfo.text = bottomText
                binding.ivProductArt.setImageResource(2131231384)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                binding.ivEdit?.showIf(config.showPlaylistCoverEdit && canOpenPlaylist, ClickHandlers(8, this, playlist))
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.SONG, ProductType2.ARTIST_SONG, ProductType2.ALBUM_SONG, ProductType2.PLAYLIST_SONG,
            ProductType2.SONG_PLAYER, ProductType2.SONG_QUEUE,
            ProductType2.VIDEO, ProductType2.PLAYLIST_VIDEO, ProductType2.BASIC_VIDEO_PLAYER,
            ProductType2.PREMIUM_VIDEO_PLAYER, ProductType2.VIDEO_QUEUE
            -> {
                val track = this.product as Track
                productId = track.id
                title = track.getDisplayName(context)
                // A caller-supplied coverImageUrl takes priority over the track's own image.
                val imageUrl = coverImageUrl ?: track.image
                binding.tvTitle.text = title
                binding.tvSubTitle.text = track.getArtistString(context, config)
                binding.tvExplicit.showIf(track.isExplicit)
                // The player types hide the extra-info line; all other track types show it with a
                // click handler.
                binding.tvExtraInfo.showIf(
                    itemType != ProductType2.BASIC_VIDEO_PLAYER && itemType != ProductType2.PREMIUM_VIDEO_PLAYER,
                    ClickHandlers(9, this, track)
                )
                binding.ivProductArt.setImageResource(if (itemType!!.isVideoType()) 2131231391 else 2131231388)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                binding.ivBlockchain?.showIf(track.isBlockchain)
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.PROFILE -> {
                val profile = this.product as Profile
                productId = profile.id
                title = profile.name
                val imageUrl = profile.image
                binding.tvTitle.text = title
                binding.tvSubTitle.showIf(config.showProfileSubtitle, ClickHandlers(10, this, profile))
                binding.llExtraInfoContainer.setGone()
                binding.ivProductArt.setGone()
                binding.ivProductArtRound.setVisible()
                binding.ivProductArtRound.setImageResource(2131231387)
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.loadBitmap(PickerCallbacks(this, 0))
                }
            }
            ProductType2.PODCAST -> {
                val podcast = this.product as Podcast
                productId = podcast.id
                title = podcast.title
                val imageUrl = podcast.image
                val episodes = context.resources.getQuantityString(2131820562, podcast.episodeCount, podcast.episodeCount)
                val bottomText = StringBuilder()
                // The series count is shown only above 1. A podcast with 3 series and 12 episodes
                // reads "<3 series text> • <12 episodes text> • <duration>".
                if (podcast.seriesCount > 1) {
                    bottomText.append(context.getString(2131952829, podcast.seriesCount))
                    bottomText.append(" \u2022 ")
                }
                bottomText
                    .append(episodes)
                    .append(" \u2022 ")
                    .append(podcast.duration.formatDuration(context))
                binding.tvTitle.text = title
                binding.tvSubTitle.text = podcast.getHostString(context)
                binding.tvExplicit.showIf(podcast.isExplicit)
                binding.tvExtraInfo.text = bottomText.toString()
                binding.ivProductArt.setImageResource(2131231385)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.EPISODE_DESCRIPTION -> {
                val episode = this.product as Episode
                productId = episode.id
                title = episode.getDisplayName(context)
                val imageUrl = episode.image
                binding.tvTitle.text = title
                binding.tvSubTitle.text = episode.getHostString(context)
                binding.tvExplicit.showIf(episode.isExplicit)
                updateEpisodeInfo()
                binding.ivProductArt.setImageResource(2131231385)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            ProductType2.EPISODE, ProductType2.PODCAST_EPISODE -> {
                val episode = this.product as Episode
                productId = episode.id
                title = episode.getDisplayName(context)
                val imageUrl = episode.image
                binding.tvTitle.text = title
                binding.tvSubTitle.text = episode.getHostString(context)
                binding.tvExplicit.showIf(episode.isExplicit)
                updateEpisodeInfo()
                binding.ivProductArt.setImageResource(2131231385)
                binding.ivProductArt.setVisible()
                binding.ivProductArtRound.setGone()
                if (imageUrl != null) {
                    imageManager.setContext(context)
                    imageManager.load(imageUrl)
                    imageManager.sized(artRadius)
                    imageManager.into(binding.ivProductArt)
                }
            }
            // The presenter-only kinds (TRACK, MOVIE ...) never open the sheet.
            else -> throw IllegalStateException("The product sheet does not support $itemType")
        }
        buildOptions()
    }

    /**
     * An existing download-group entry is replaced in place. If none exists, REMOVE_DOWNLOAD is
     * appended at the end of the list.
     */
    fun showRemoveDownload() {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val index = indexOfDownloadAction(list)
        if (index >= 0) {
            list.removeAt(index)
            list.add(index, BottomSheetOption.REMOVE_DOWNLOAD)
            adapter.setItems(list)
            return
        }
        list.add(BottomSheetOption.REMOVE_DOWNLOAD)
        adapter.setItems(list)
    }

    override fun onSyncFailed(syncStatus: SyncStatus) {
    }

    /**
     * Types that toSyncProductType rejects throw IllegalStateException and fall back to the plain
     * DOWNLOAD entry. This also happens when no sync service is bound.
     */
    fun refreshDownloadState(id: Int) {
        try {
            val service = syncService
            if (service != null && service.containsProduct(id, toSyncProductType(itemType!!).value)) {
                showDownloadInProgress()
                return
            }
            showDownloadOption()
        } catch (e: IllegalStateException) {
            showDownloadOption()
        }
    }

    /**
     * Changes nothing when the list has no download-group entry, so options removed by config stay
     * removed.
     */
    fun showDownloadInProgress() {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val index = indexOfDownloadAction(list)
        if (index >= 0) {
            list.removeAt(index)
            list.add(index, BottomSheetOption.DOWNLOAD_IN_PROGRESS)
            adapter.setItems(list)
        }
    }

    fun showDownloadOption() {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val index = indexOfDownloadAction(list)
        if (index >= 0) {
            list.removeAt(index)
            list.add(index, BottomSheetOption.DOWNLOAD)
            adapter.setItems(list)
        }
    }

    /**
     * The content page opens only when it is enabled and the caller asked for it; otherwise the
     * premium dialog is shown.
     */
    fun openPremium(showContentPage: Boolean) {
        if (config.isContentPageEnabled && showContentPage) {
            context.launchActivity(ContentActivity::class, PickerActions(15))
            return
        }
        PremiumDialog(context, false).show()
    }

    /**
     * Any station status update enables CLEAR_VOTE, whatever the status value. stationStatus is
     * stored even when the list has no station slot.
     */
    fun updateStationStatus(status: ArtistStationStatus) {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val stationIndex = list.indexOf(BottomSheetOption.START_STATION) + list.indexOf(BottomSheetOption.START_STATION_DISABLED) + 1
        if (stationIndex >= 0) {
            list.removeAt(stationIndex)
            if (config.isStationsAvailable) {
                val option = when (status) {
                    ArtistStationStatus.READY -> BottomSheetOption.START_STATION
                    else -> BottomSheetOption.START_STATION_DISABLED
                }
                list.add(stationIndex, option)
            }
        }
        stationStatus = status
        val voteIndex = list.indexOf(BottomSheetOption.CLEAR_VOTE) + list.indexOf(BottomSheetOption.CLEAR_VOTE_DISABLED) + 1
        if (voteIndex >= 0) {
            list.removeAt(voteIndex)
            list.add(voteIndex, BottomSheetOption.CLEAR_VOTE)
        }
        adapter.setItems(list)
    }

    fun updateCollectionStatus(status: CollectionStatus) {
        val adapter = binding.rvOptions.adapter as BottomSheetOptionsAdapter
        val list = adapter.items.toMutableList()
        val index = indexOfCollectionAction(list)
        if (index >= 0) {
            list.removeAt(index)
            val option = when (status) {
                CollectionStatus.IN_COLLECTION -> if (itemType == ProductType2.PROFILE) BottomSheetOption.UNFOLLOW else BottomSheetOption.REMOVE_FROM_COLLECTION
                CollectionStatus.NOT_IN_COLLECTION -> if (itemType == ProductType2.PROFILE) BottomSheetOption.FOLLOW else BottomSheetOption.ADD_TO_COLLECTION
                CollectionStatus.NONE, CollectionStatus.PENDING_UPDATE -> if (itemType == ProductType2.PROFILE) BottomSheetOption.FOLLOW_DISABLED else BottomSheetOption.ADD_TO_COLLECTION_DISABLED
            }
            list.add(index, option)
            adapter.setItems(list)
        }
        // Stored even when the list has no collection slot, so later rebuilds use the latest
        // status.
        collectionStatus = status
    }

    /**
     * Unsupported picker types throw from toSyncProductType and are silently ignored here.
     */
    override fun onSyncProgress(progress: Long, total: Long, syncStatus: SyncStatus) {
        try {
            val service = syncService
            if (service != null && service.containsProduct(productId!!, toSyncProductType(itemType!!).value)) {
                val presenter = presenter
                if (presenter.product != null) {
                    presenter.view.showDownloadInProgress()
                    return
                }
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Every dependency is pulled from the application component here, before the presenter is
        // wired and before any binding work that uses config or imageManager.
        val appComponent = (context.applicationContext as TunedApplication).component()
        val services = appComponent.appServices
        val loadedImageManager = services.imageManager()
        c_2.c(loadedImageManager)
        imageManager = loadedImageManager
        val productFacade = appComponent.productFacadeProvider.get() as ProductFacade
        val presenterConfig = services.config()
        c_2.c(presenterConfig)
        presenter = BottomSheetProductPresenter(productFacade, presenterConfig)
        // config() is fetched a second time for the sheet's own field; the presenter keeps the
        // instance fetched above.
        val loadedConfig = services.config()
        c_2.c(loadedConfig)
        config = loadedConfig
        val loadedAnalytics = services.analytics()
        c_2.c(loadedAnalytics)
        analytics = loadedAnalytics
        val loadedGson = services.gson()
        c_2.c(loadedGson)
        gson = loadedGson
        val loadedMediaSession = services.mediaSession()
        c_2.c(loadedMediaSession)
        mediaSession = loadedMediaSession
        presenter.view = this
        presenter.router = this
        presenter.product = product
        presenter.productType = itemType!!
        applyMode()
        // From Android 15 the margins follow the live window insets. The bottom spacer adds the
        // keyboard inset to the navigation bar inset, so the options stay above the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                binding.run {
                    llContentContainer.updateLayoutParams<MarginLayoutParams> {
                        bottomMargin = nav
                        topMargin = sb
                    }
                    ivCross.updateLayoutParams<MarginLayoutParams> {
                        topMargin = sb
                    }
                    bottomSpacer?.updateLayoutParams<MarginLayoutParams> {
                        bottomMargin = ime + nav
                    }
                }
                insets
            }
        } else {
            // Before Android 15, phones get fixed status and navigation bar margins on the
            // content; tablets skip them.
            if (!context.isTablet()) {
                binding.llContentContainer.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = context.navigationBarHeight()
                    topMargin = context.statusBarHeight()
                }
            }
            binding.bottomSpacer?.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = context.navigationBarHeight()
            }
            binding.ivCross.updateLayoutParams<MarginLayoutParams> {
                topMargin = context.statusBarHeight()
            }
        }
        binding.llAudiobookInfo?.showIf(itemType == ProductType2.AUDIOBOOK || itemType == ProductType2.AUDIOBOOK_CHAPTER)
        // On tablets the premium video player sheet does not dim the window behind it and paints
        // its own background instead.
        if (itemType == ProductType2.PREMIUM_VIDEO_PLAYER && context.isTablet()) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            binding.flBackground.setBackgroundColor(ContextCompat.getColor(context, 2131100945))
        }
        binding.ivCross.onClick { dismiss() }
        binding.rvOptions.setHasFixedSize(true)
        binding.rvOptions.layoutManager = LinearLayoutManager(context)
        // The adapter must be attached before bindProduct, since buildOptions casts
        // rvOptions.adapter.
        binding.rvOptions.adapter = BottomSheetOptionsAdapter(config, presenter.isSubProfileUser(), PickerCallbacks(this, 2))
        // Without a product the progress bar stays visible until bindProduct is called with one
        // later.
        binding.llContentContainer.showIf(product != null)
        binding.progressBar.showIf(product == null)
        if (product != null) {
            bindProduct(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // The flags tell the presenter which statuses the caller already supplied, so it can skip
        // fetching them.
        val bundle = bundleOf(
            Pair("product_id", productId),
            Pair("have_collection_status", collectionStatus != CollectionStatus.NONE),
            Pair("have_artist_station_status", stationStatus != ArtistStationStatus.NONE)
        )
        presenter.restoreState(bundle)
        syncConnection = ServiceConnectionHandler(this, 0)
        // With a network connection the sync service is bound with explicit flags; without one,
        // the default binding is used.
        if (context.isNetworkAvailable()) {
            context.bindToServiceWithFlags(SyncServiceImpl::class, syncConnection!!, 65)
        } else {
            context.bindToService(SyncServiceImpl::class, syncConnection!!)
        }
        // The session callback is registered only when a controller exists. onStop unregisters it
        // and clears the reference.
        val controller = mediaSession.controller
        if (controller != null) {
            val callback = SessionCallbackDispatcher(this, 3)
            sessionCallback = callback
            controller.registerCallback(callback)
        }
    }

    /**
     * Undoes each onStart step. Clearing the references means the unbind and unregister happen
     * once per start.
     */
    override fun onStop() {
        super.onStop()
        presenter.onDestroy()
        Logger.debug("><><><> remove BottomSheetProductPicker listener")
        syncService?.removeListener(this)
        syncConnection?.let {
            context.unbindService(it)
        }
        syncService = null
        syncConnection = null
        sessionCallback?.let {
            mediaSession.controller?.unregisterCallback(it)
        }
        sessionCallback = null
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncCompleted(syncStatus: SyncStatus) {
        // A match is either the product id itself, or, when currProductId is -22, the track
        // product id.
        val trackMatches = syncStatus.currProductId == -22 && syncStatus.currTrackProductId == productId
        if (!trackMatches && syncStatus.currProductId != productId) return
        val presenter = presenter
        if (presenter.product != null) {
            presenter.view.showRemoveDownload()
        }
    }

    /**
     * Uses the same id match as onSyncCompleted, but marks the entry as in progress.
     */
    override fun onSyncStarted(syncStatus: SyncStatus) {
        val trackMatches = syncStatus.currProductId == -22 && syncStatus.currTrackProductId == productId
        if (!trackMatches && syncStatus.currProductId != productId) return
        val presenter = presenter
        if (presenter.product != null) {
            presenter.view.showDownloadInProgress()
        }
    }

    override fun onSyncQueued(syncStatus: SyncStatus) {
    }

    override fun onSyncRemoved(syncStatus: SyncStatus) {
    }

    override fun onSyncResumed(syncStatus: SyncStatus) {
    }

    /**
     * Each index helper below adds up indexOf over a group of options that stand in for one
     * another, plus (group size − 1). This gives the position of whichever member is present, or
     * -1 if none is. It only works if at most one member of the group is in the list. For
     * collection, if only FOLLOW is present at index 3, the sum is 3 + 5×(−1) + 5 = 3; with none
     * present it is 6×(−1) + 5 = −1.
     */
    companion object {

        // only one of these options is present at a time; each missing one contributes -1
        @JvmStatic
        fun indexOfCollectionAction(list: List<BottomSheetOption>): Int =
            list.indexOf(BottomSheetOption.ADD_TO_COLLECTION_DISABLED) +
                list.indexOf(BottomSheetOption.ADD_TO_COLLECTION) +
                list.indexOf(BottomSheetOption.REMOVE_FROM_COLLECTION) +
                list.indexOf(BottomSheetOption.FOLLOW_DISABLED) +
                list.indexOf(BottomSheetOption.FOLLOW) +
                list.indexOf(BottomSheetOption.UNFOLLOW) + 5

        /**
         * Three download states share one slot. With REMOVE_DOWNLOAD at index 4 and the other two
         * absent, the sum is −1 − 1 + 4 + 2 = 4; with none present it is −3 + 2 = −1.
         */
        @JvmStatic
        fun indexOfDownloadAction(list: List<BottomSheetOption>): Int =
            list.indexOf(BottomSheetOption.DOWNLOAD) +
                list.indexOf(BottomSheetOption.DOWNLOAD_IN_PROGRESS) +
                list.indexOf(BottomSheetOption.REMOVE_DOWNLOAD) + 2

        // ordinals follow the declaration order of ProductType2
        @JvmStatic
        fun toSyncProductType(productPickerType: ProductType2): ProductType = when (productPickerType.ordinal) {
            // Reordering or inserting ProductType2 constants silently changes this mapping. Any
            // ordinal not listed throws IllegalStateException, which refreshDownloadState and
            // onSyncProgress catch.
            4 -> ProductType.STATION
            2 -> ProductType.AUDIOBOOK
            22 -> ProductType.PODCAST
            0 -> ProductType.ALBUM
            5, 6, 7, 8, 9 -> ProductType.PLAYLIST
            10, 12, 13, 14, 16, 17 -> ProductType.SONGS
            else -> throw IllegalStateException("This picker type does not support ProductSync")
        }

        /**
         * MARK_AS_PLAYED and UNMARK_AS_PLAYED share one slot. With neither present the result is
         * −1 − 1 + 1 = −1.
         */
        @JvmStatic
        fun indexOfPlayedAction(list: List<BottomSheetOption>): Int =
            list.indexOf(BottomSheetOption.MARK_AS_PLAYED) +
                list.indexOf(BottomSheetOption.UNMARK_AS_PLAYED) + 1
    }

    // A search result's sheet (SearchActivity.showResultOptions): the type, the id the presenter
    // loads the product by, and the title and artwork shown until it is loaded.
    fun bindStation(result: StationSearchResult) =
        bindResult(ProductType2.STATION, result.id, result.name, ViewUtils.localise(context, result.image))

    fun bindArtist(result: ArtistSearchResult) = bindResult(ProductType2.ARTIST, result.id, result.name, result.image)

    fun bindAlbum(result: AlbumSearchResult) = bindResult(ProductType2.ALBUM, result.id, result.name, result.image)

    fun bindPlaylist(result: PlaylistSearchResult, context: Context) = bindResult(
        ProductType2.PLAYLIST_PUBLIC, result.id, ViewUtils.localise(context, result.name), ViewUtils.localise(context, result.image)
    )

    fun bindSong(result: SongSearchResult) = bindResult(ProductType2.SONG, result.id, result.name, result.image)

    fun bindVideo(result: VideoSearchResult) = bindResult(ProductType2.VIDEO, result.id, result.name, result.image)

    fun bindProfile(result: ProfileSearchResult) = bindResult(ProductType2.PROFILE, result.id, result.name, result.image)

    fun bindPodcast(result: PodcastSearchResult) = bindResult(ProductType2.PODCAST, result.id, result.name, result.image)

    fun bindEpisode(result: EpisodeSearchResult) = bindResult(ProductType2.EPISODE, result.id, result.name, result.image)

    fun bindAudiobook(result: AudiobookSearchResult) = bindResult(ProductType2.AUDIOBOOK, result.id, result.name, result.image)

    /**
     * Play next (true) or add to queue (false): offline only the downloaded tracks, and explicit
     * ones only where explicit content is allowed; with none left the error toast is shown.
     */
    fun playTracks(tracks: List<Track>, playNext: Boolean, offline: Boolean, explicitAllowed: Boolean) {
        val playable = tracks.filter { (!offline || it.isDownloaded) && (explicitAllowed || !it.isExplicit) }
        if (playable.isEmpty()) {
            showErrorToast()
            return
        }
        sendTracksToPlayer(playable, !playNext, playNext, false)
    }

    private fun bindResult(type: ProductType2, id: Int, name: String?, image: String?) {
        itemType = type
        productId = id
        title = name
        coverImageUrl = image
    }
}

/** How far the chapter has been listened, in whole percent, as the chapter gives it (played 100). */
private val AudiobookChapter.numericProgress: Int get() = getNumericProgress()

/** How far the audiobook has been listened, in whole percent, as the audiobook gives it (finished 100). */
private val Audiobook.numericProgress: Int get() = getNumericProgress()
