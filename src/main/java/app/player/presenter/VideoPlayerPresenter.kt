/*
 * Drives the video player screen. restoreState reads the launch bundle and then plays a live
 * channel at once, prepares a reactive request for a track or live channel, flags a queue reload,
 * or closes the screen. onResume subscribes to whichever sources are still set and routes their
 * results through PlayerCallback, and onPause disposes those subscriptions. loadQueue builds a
 * VideoQueue on the activity's controller, applying the shuffle and repeat settings before
 * advancing, and bindMediaSource requests the stream for one track.
 */
package app.player.presenter

import account.TaggedDelegate
import app.base.Presenter
import app.mapping.LiveStreamUseCases
import app.notification2.ViewUtils
import app.presentation.actions.PlayerViewFactory
import app.queue.IdSubscribeHandler
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import io.reactivex.rxjava3.core.Single as ReactiveSource
import app.videoplayer.PlaybackQueueManager
import app.videoplayer.QueueInfo
import com.google.gson.Gson
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.service.video.model.VideoQueue
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import extensions.ModelUtils
import java.util.UUID

class VideoPlayerPresenter(
    val facade: LiveStreamUseCases,
    val playerController: PlaybackQueueManager,
    val gson: Gson
) : Presenter {

  /**
   * Serialized track list from the bundle, which loadQueue parses when it is given no list.
   */
  var tracksJson: String? = null
  var playlistSource: Playlist? = null
  /**
   * Stays null unless restoreState reads a start index other than -1.
   */
  var startIndex: Int? = null
  var forceShuffle: Boolean = false
  var forceSequential: Boolean = false

  var lastPosition: Long = 0

  var liveShow: LiveShow? = null
  var liveChannel: LiveChannel? = null

  /**
   * Id of the current live playback, newly generated each time a channel starts.
   */
  var playbackSessionId: String? = null

  lateinit var view: BasicVideoPlayerActivity

  fun attachView(view: BasicVideoPlayerActivity) {
    this.view = view
  }

  /**
   * Each source survives pause and resume so that onResume can subscribe again, and PlayerCallback
   * nulls it once it has answered.
   */
  var videoSource: ReactiveSource<*>? = null
  var videoSubscription: SubscriptionHandle? = null

  var liveChannelSource: ReactiveSource<*>? = null
  var liveSubscription: SubscriptionHandle? = null

  var mediaAssetSource: ReactiveSource<*>? = null
  var mediaSubscription: SubscriptionHandle? = null

  /**
   * Set by restoreState when the bundle has no video id, so that onResume runs loadQueue(null).
   */
  var needsQueueReload = false

  var tracks: List<Track>? = null

  fun loadQueue(tracks_raw: List<Track>?) {
    // A non-null argument wins, otherwise tracksJson is parsed, and with neither of them the list
    // is null.
    val tracks: List<Track>? = tracks_raw
        ?: if (this.tracksJson != null) gson.fromJson(this.tracksJson, TrackListType().type) else null
    this.tracks = tracks

    // Only tracks with allowStream are queued, and when none remain the code after this block
    // falls back to the controller's existing queue.
    val filteredTracks: ArrayList<Track>? = tracks
        ?.filter { it.allowStream }
        ?.toCollection(ArrayList())

    if (!filteredTracks.isNullOrEmpty()) {
      filteredTracks.forEach {
        it.resetPlayerSource()
        // Each track records its origin: the bundle's playlist if there is one, otherwise the
        // track itself.
        it.playerSource = this.playlistSource ?: it
      }

      view.hideLiveChannel()

      // Snapshots kept as locals, which take precedence over any like-named members of the apply
      // receivers below.
      val startIndex = this.startIndex
      val forceShuffle = this.forceShuffle
      val forceSequential = this.forceSequential

      // With a single track, the queue, shuffle, repeat and skip controls are all disabled.
      val allowSkip = filteredTracks.size > 1
      view.controlsBinding.apply {
        ViewUtils.setControlEnabled(queueButton, allowSkip)
        ViewUtils.setControlEnabled(btShuffle, allowSkip, PlayerViewFactory(view, 6))
        ViewUtils.setControlEnabled(btRepeat, allowSkip, PlayerViewFactory(view, 7))
        ViewUtils.setControlEnabled(btSkipNext, allowSkip, PlayerViewFactory(view, 8))
        ViewUtils.setControlEnabled(btSkipPrevious, allowSkip, PlayerViewFactory(view, 0))
      }

      // The queue is built on the activity's controller
      val queueController = view.playerController

      queueController.apply {
        queue = null
        // Inside apply this resets the controller's lastPosition, not the presenter's field of the
        // same name.
        lastPosition = 0
        sessionId = null
      }

      queueController.apply {
        val isAdsEnabled = playbackManager.isAdsEnabled()
        // No playable track: report error 4 to the callbacks
        if (!isAdsEnabled && filteredTracks.all { it.isExplicit }) {
          callbacks.forEach {
            it.onEvent(4, null)
          }
          return
        }

        val videoQueue = VideoQueue(filteredTracks)
        queue = videoQueue
        // Explicit tracks are enabled in the queue only while ads are enabled.
        videoQueue.explicitTracksEnabled = playbackManager.isAdsEnabled()

        // forceShuffle wins over forceSequential, and with neither flag set the stored shuffle
        // preference is read and then written back.
        val shouldShuffle = when {
          forceShuffle -> true
          forceSequential -> false
          else -> playbackManager.getShuffle(true)
        }
        playbackManager.setShuffle(shouldShuffle, true)

        queue!!.apply {
          // Without shuffle, startIndex 3 gives currentIndex 2 and a null startIndex gives -1,
          // while with shuffle and a start index the index left by enableShuffle is lowered by
          // one.
          if (shouldShuffle) {
            if (startIndex != null) {
              enableShuffle(startIndex)
              currentIndex--
            } else {
              enableShuffle()
            }
          } else {
            disableShuffle()
            currentIndex = (startIndex ?: 0) - 1
          }

          repeatMode = playbackManager.getRepeatCount(true)

          // Repeat mode 1 raises the index back by one, so with startIndex 3 and no shuffle
          // currentIndex ends at 3.
          if (repeatMode == 1) {
            currentIndex++
          }
        }

        // Callbacks hear the final shuffle mode first and then the repeat mode, before advance()
        // runs.
        for (callback in callbacks) {
          callback.onShuffleModeChanged(queue!!.shuffleMode)
        }

        for (callback in callbacks) {
          callback.onRepeatModeChanged(queue!!.repeatMode)
        }

        advance()
      }

      return
    }

    // With no streamable track, the controller's existing queue is kept if it has a current item,
    // and otherwise the screen closes.
    val playerQueue = playerController.queue
    if (playerQueue != null) {
      val requestedTrack = QueueInfo(playerQueue.current() as Track?, playerController.lastPosition)
      if (requestedTrack.currentVideo == null) {
        view.finishWithConfirm()
        return
      }

      view.hideLiveChannel()
      return
    }

    view.finishWithConfirm()
  }

  override fun onDestroy() {
  }

  /** The screen hands its intent's extras on as its presenter's arguments (RewardViewWrapper.onArguments). */
  override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

  override fun restoreState(bundle: Bundle?) {
    // A null bundle leaves all state unchanged.
    bundle?.let { bundle ->
      val isLive = bundle.getBoolean("is_live_video", false)

      if (isLive) {
        // On API 34 and above the typed getParcelable is used, and older versions cast the untyped
        // result.
        liveChannel = (if (Build.VERSION.SDK_INT >= 34) bundle.getParcelable("live_channel", LiveChannel::class.java)
            else bundle.getParcelable<Parcelable>("live_channel")) as LiveChannel?
        liveShow = (if (Build.VERSION.SDK_INT >= 34) bundle.getParcelable("live_show", LiveShow::class.java)
            else bundle.getParcelable<Parcelable>("live_show")) as LiveShow?

        val channelMediaKey = bundle.getString("live_channel_id")

        val tmpChannel = liveChannel
        val tmpShow = liveShow
        // A channel with a usable URL plus a show plays at once under a fresh session id.
        if ((tmpChannel != null && !tmpChannel.mediaUrl.isNullOrBlank()
                && tmpShow != null)) {
          view.showLiveChannel(tmpChannel, tmpShow)

          val playbackId = UUID.randomUUID().toString()

          playbackSessionId = playbackId
          view.playVideo(tmpChannel.mediaUrl!!, playbackId)
        } else if (liveChannel == null && channelMediaKey != null && liveShow != null) {
          liveChannelSource = ViewUtils.applySchedulers(
              facade.liveRepository.getLiveChannel(channelMediaKey)
                  .doOnSubscribe(TaggedDelegate(this, 11)))
        } else {
          // This also catches a channel whose URL is blank, because the fetch branch requires the
          // channel to be null.
          view.finishWithConfirm()
        }

        return
      }

      // getInt returns 0 for a missing key, so an absent start index yields startIndex 0 and only
      // an explicit -1 leaves it unset.
      val indexKey = bundle.getInt("start_index")
      if (indexKey != -1) startIndex = bundle.getInt("start_index")

      forceShuffle = bundle.getBoolean("force_shuffle", false)
      forceSequential = bundle.getBoolean("force_sequential", false)

      playlistSource = (if (Build.VERSION.SDK_INT >= 34) bundle.getParcelable("playlist_source", Playlist::class.java)
          else bundle.getParcelable<Parcelable>("playlist_source")) as Playlist?

      tracksJson = bundle.getString("tracks_string")
      // With a video id the track is fetched and the loading state shows on subscribe, after which
      // PlayerCallback 0 queues it. Without one, the bundle's tracks are loaded on the next
      // resume.
      if (bundle.containsKey("video_id_key")) {
        val videoIdKey = bundle.getInt("video_id_key")
        videoSource = ViewUtils.applySchedulers(
            facade.trackRepository.getTrack(videoIdKey)
                .doOnSubscribe { view.showLoadingState() })
      } else {
        needsQueueReload = true
      }
    }
  }

  /**
   * Requests the stream of [video] for this device and plays it once it arrives, through the
   * media asset handlers (PlayerCallback 4 and 5); a video streams from Tuned.
   */
  fun bindMediaSource(video: Track) {
    // Disposing first keeps only one stream request subscribed at a time.
    mediaSubscription?.dispose()
    // Null when the user repository holds no user.
    val deviceId = facade.userRepository.user?.let { ModelUtils.deviceId(facade.deviceRepository.uniqueId, it.devices) }
    val source = ViewUtils.applySchedulers(facade.streamRepository.getStream(
        deviceId, video.id, UUID.randomUUID().toString(), StreamType.Music, StreamProvider.TUNED))
    // Stored so that onResume can subscribe again after a pause, although this call subscribes
    // right away while the other sources wait for onResume.
    mediaAssetSource = source
    mediaSubscription = ViewUtils.subscribe(source, PlayerCallback(this, 4), PlayerCallback(this, 5))
  }

  override fun onPause() {
    // Only subscriptions are disposed, and the sources stay set for the next onResume.
    videoSubscription?.dispose()
    mediaSubscription?.dispose()
    liveSubscription?.dispose()
  }

  override fun onResume() {
    // Each source is paired with its two PlayerCallback handlers: 0 and 1 for the track, 4 and 5
    // for the media asset, 2 and 3 for the live channel.
    videoSubscription = videoSource?.let { ViewUtils.subscribeCallbacks(it, PlayerCallback(this, 0), PlayerCallback(this, 1)) }
    mediaSubscription = mediaAssetSource?.let { ViewUtils.subscribeCallbacks(it, PlayerCallback(this, 4), PlayerCallback(this, 5)) }
    liveSubscription = liveChannelSource?.let { ViewUtils.subscribeCallbacks(it, PlayerCallback(this, 2), PlayerCallback(this, 3)) }

    // The flag is cleared after loading, so the bundle's tracks load on the first resume only.
    if (needsQueueReload) {
      loadQueue(null)
      needsQueueReload = false
    }
  }

}
