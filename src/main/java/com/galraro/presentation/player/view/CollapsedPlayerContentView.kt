/*
 * Drives a compact player bar from a MediaControllerCompat. unbindItem handles new track metadata:
 * it resets progress, source badge, list or controls visibility and cover art, rebinds to
 * MusicPlayerServiceImpl, and sets lastPlaybackState back to INITIAL_STATE. bindItem handles
 * playback updates: it moves the progress bar on every call but restyles the play, skip and
 * loading views only when the state differs from the last one applied. The last* fields are shared
 * between the two and record what is already on screen, so repeated calls with unchanged input do
 * little work.
 */
package com.galraro.presentation.player.view

import android.support.v4.media.session.MediaControllerCompat
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.service.music.MusicPlayerServiceImpl
import coroutine.launchWhenAttached
import databinding.PlayerContentBinding
import app.di2.AppComponent
import extensions.artUrl
import extensions.durationMs
// This view's branches name the two fades the other way round to the helpers (a playing track's
// buttons "fade out" as its loading bar "fades in"): each name is taken from the helper that does it.
import app.notification2.fadeOut as fadeIn
import app.notification2.fadeIn as fadeOut
import extensions.isQueueable
import extensions.isUnavailable
import extensions.isUnplayable
import extensions.mediaId
import extensions.mediaType
import extensions.setVisibleAnimated
import app.notification2.show
import extensions.toMetadataOrNull
import extensions.withService
import extensions.bindToService
import app.callbacks.SwitchServiceConnection
import app.extensions.ViewExtensions
import app.productpicker.ViewActionContinuation
import app.loader.ImageManager
import model.MediaType
import app.player.callbacks.BaseLinearLayout
import app.player.callbacks.LoopingTrackProductAdapter
import app.player.callbacks.PlayerViewSuspendLambda
import app.search.results.MultiActionLambda
import app.player.callbacks.TrackInfoScrollListener
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.resources.ResourceUtils
import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The collapsed layout creates its own binding, while subclasses that are
 * ExpandedPlayerContentView or HPPlayerContentView leave binding null, so every binding?. block
 * below is skipped for them.
 */
open class CollapsedPlayerContentView : BaseLinearLayout {
    companion object {
        const val INITIAL_STATE = -1
    }

    /**
     * Each lookup runs once, on first access, and lazy keeps the result, so reading these before
     * the children are inflated would cache null for good; all uses go through ?. because a layout
     * may lack any of these ids.
     */
    private val artContainer: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.artContainer) }
    private val coverImage: ImageView? by lazy { findViewById<ImageView>(R.id.coverImage) }
    private val songProgress: ProgressBar? by lazy { findViewById<ProgressBar>(R.id.songProgress) }
    private val trackLoadingBar: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.trackLoadingBar) }
    private val playbackButtons: View? by lazy { findViewById<View>(R.id.playbackButtons) }
    private val playButton: ImageView? by lazy { findViewById<ImageView>(R.id.playButton) }
    private val skipButton: ImageView? by lazy { findViewById<ImageView>(R.id.skipButton) }

    private var binding: PlayerContentBinding? = null

    /** The collapsed layout's binding, for the callbacks outside the view (the subclasses keep their own). */
    val collapsedBinding: PlayerContentBinding? get() = binding

    /**
     * Starting at -1 makes the first real position (0 or more) count as a change in bindItem.
     */
    var lastPlaybackPosition = INITIAL_STATE.toLong()
    var lastBufferPosition = INITIAL_STATE.toLong()
    /**
     * INITIAL_STATE matches no PlaybackStateCompat state, so a reset to it forces the next
     * bindItem past its unchanged-state check.
     */
    private var lastPlaybackState = INITIAL_STATE
    private var lastMediaId: String? = null
    /**
     * pendingArtUrl is the URL most recently requested, and loadedArtUrl is the one actually
     * shown; they differ while a load is in flight.
     */
    private var pendingArtUrl: String? = null
    private var loadedArtUrl: String? = null

    lateinit var imageManager: ImageManager

    lateinit var config: AppConfig

    lateinit var analytics: AnalyticsTracker

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Layout previews return here, before the application component is looked up.
        if (isInEditMode) return

        // The three collaborators come from this component and are each passed to c_2.c before
        // being stored.
        val component = (context.applicationContext as TunedApplication).createSubcomponent().componentContext as AppComponent
        val imageManager = component.getDownloadManager()
        c_2.c(imageManager)
        this.imageManager = imageManager
        val config = component.getCache()
        c_2.c(config)
        this.config = config
        val analytics = component.getSession()
        c_2.c(analytics)
        this.analytics = analytics
    }

    /**
     * Wires the track list and tints after inflation; the list adapter and the skip button read
     * config, so the constructor must have set it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Bind the collapsed layout only; the expanded and HP views skip it.
        if (this !is ExpandedPlayerContentView && this !is HPPlayerContentView) {
            binding =
                PlayerContentBinding.bind(this);
        }

        // Initialize loading bar
        val buffer = trackLoadingBar?.getChildAt(0)
        // Only the first child of trackLoadingBar is tinted, and only when it is a ProgressBar.
        songProgress?.progressTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.track_progress_color
            )
        )
        if (buffer is ProgressBar) {
            buffer.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.loading_bar_color
                )
            )
        }

        // The horizontal list with a PagerSnapHelper settles on one item per fling; the scroll
        // listener gets both the list and this view.
        binding?.trackList?.apply {
            layoutManager = LinearLayoutManager(
                this@CollapsedPlayerContentView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = LoopingTrackProductAdapter(
                config,
                MultiActionLambda(17)
            )
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(TrackInfoScrollListener(this, this@CollapsedPlayerContentView))
            setHasFixedSize(true)
        }

        // Skip visibility is fixed from config here; updateSkipButton later changes only its
        // clickability and alpha.
        skipButton?.setVisibleAnimated(config.skipEnabled)
    }

    override fun connectToService() {
        context.withService(MusicPlayerServiceImpl::class) { }
    }

    /**
     * Properly update the relevant views when the track status gets changed.
     */
    override fun bindItem(mediaController: MediaControllerCompat) {
        // Read the track's play state from the media controller.
        val playback = mediaController.playbackState ?: return
        // A null playback state ends bindItem before any view or cached field changes.
        val metadata = mediaController.metadata

        // Null metadata counts as supported here.
        val unsupported = metadata != null && metadata.isUnplayable

        // Initialize max value for loading bar
        val loadingBar = songProgress
        // The duration replaces the max only while it still reads 1000; for example a 215000 ms
        // track gives max 215000, after which this check fails until unbindItem sets max again.
        if (loadingBar?.max == 1000 && metadata != null) {
            songProgress?.max = metadata.durationMs.toInt()
        }

        // Update progress
        if (playback.position != lastPlaybackPosition) {
            // Progress moves on every changed position, even when the early return below skips the
            // rest.
            songProgress?.progress = playback.position.toInt()
            lastPlaybackPosition = playback.position
        }

        // Update buffered
        if (playback.bufferedPosition != lastBufferPosition) {
            // The buffered position is only recorded; no view shows it here.
            lastBufferPosition = playback.bufferedPosition
        }

        // Only update the views when the playback state has changed.
        if (playback.state == lastPlaybackState) {
            // Button and loading visuals change only on state transitions, so identical states in
            // a row cost nothing beyond the progress update.
            return
        }

        // Unavailable metadata resets the cover to a placeholder and clears loadedArtUrl, so the
        // next available track reloads its art even if its URL matches.
        if (metadata.isUnavailable) {
            coverImage?.setImageResource(R.drawable.ic_track)
            loadedArtUrl = null

            when (playback.state) {
                // On error the play button stays visible but is dimmed to 0.5 and unclickable, and
                // the skip button is disabled the same way.
                PlaybackStateCompat.STATE_ERROR -> {
                    trackLoadingBar?.fadeIn()
                    playbackButtons?.fadeOut()

                    playButton?.setImageResource(R.drawable.ic_play_button)
                    playButton?.contentDescription = context.getString(R.string.library_play)
                    playButton?.isClickable = false
                    playButton?.alpha = 0.5f

                    updateSkipButton(false, null)

                    binding?.run {
                        controls.fadeOut()
                        trackList.fadeIn()
                        titleText.text = mediaController.queueTitle
                        subtitleText.fadeIn()
                    }
                }
                else -> {
                    trackLoadingBar?.fadeOut()
                    playbackButtons?.show()

                    binding?.run {
                        controls.fadeOut()
                        trackList.fadeIn()
                        // Update title
                        titleText.text = mediaController.queueTitle ?: context.getString(R.string.player_title_empty)
                        // Only the non-error branch falls back to a placeholder title when the
                        // queue has none.
                        subtitleText.fadeOut()
                        subtitleText.setText(R.string.track_unavailable)
                    }
                }
            }

            // Recording the state here keeps repeated unavailable updates from redrawing.
            lastPlaybackState = playback.state
            return
        }

        // Exactly one of controls and trackList is shown; for example, queueable and playable
        // metadata shows the list, while unplayable metadata shows the controls whatever
        // isQueueable says.
        binding?.controls?.setVisibleAnimated(!metadata!!.isQueueable || unsupported)
        binding?.trackList?.setVisibleAnimated(metadata!!.isQueueable && !unsupported)

        when (playback.state) {
            // Stopped and paused share one look: a play icon, a clickable full-alpha button and
            // action argument 0.
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> {
                trackLoadingBar?.fadeIn()
                playbackButtons?.fadeOut()

                playButton?.fadeOut()
                playButton?.setImageResource(R.drawable.ic_play_button)
                playButton?.contentDescription = context.getString(R.string.library_play)
                playButton?.isClickable = true
                playButton?.alpha = 1f

                playButton?.launchWhenAttached { PlayerViewSuspendLambda(this@CollapsedPlayerContentView, 0)() }

                // Skip is re-evaluated from the controller's metadata, so an unplayable track
                // keeps it disabled.
                updateSkipButton(true, mediaController.metadata)
            }
            // Playing differs from paused only in the pause icon, its description and action
            // argument 2.
            PlaybackStateCompat.STATE_PLAYING -> {
                trackLoadingBar?.fadeIn()
                playbackButtons?.fadeOut()

                playButton?.fadeOut()
                playButton?.setImageResource(R.drawable.ic_pause_button)
                playButton?.contentDescription = context.getString(R.string.library_pause)
                playButton?.isClickable = true
                playButton?.alpha = 1f

                playButton?.launchWhenAttached { PlayerViewSuspendLambda(this@CollapsedPlayerContentView, 2)() }

                updateSkipButton(true, mediaController.metadata)
            }
            // Error keeps the play icon clickable with argument 1 and does not call
            // updateSkipButton, so the skip button keeps whatever state it had.
            PlaybackStateCompat.STATE_ERROR -> {
                trackLoadingBar?.fadeIn()
                playbackButtons?.fadeOut()

                playButton?.setImageResource(R.drawable.ic_play_button)
                playButton?.contentDescription = context.getString(R.string.library_play)
                playButton?.isClickable = true
                playButton?.alpha = 1f

                playButton?.launchWhenAttached { PlayerViewSuspendLambda(this@CollapsedPlayerContentView, 1)() }
            }
            else -> {
                // Any other state, such as buffering, shows playbackButtons and statusText.
                trackLoadingBar?.fadeOut()
                playbackButtons?.show()

                binding?.statusText?.fadeIn()
            }
        }

        // Saved only after the views are updated, so the next identical state returns early.
        lastPlaybackState = playback.state
    }

    /**
     * Properly bind a new track content information and update the relevant views to it.
     */
    override fun unbindItem(mediaController: MediaControllerCompat) {
        // Missing metadata or media ID ends the call before lastMediaId or any view changes.
        val metadata = mediaController.metadata.toMetadataOrNull() ?: return
        val mediaId = metadata.mediaId ?: return
        val source = metadata.mediaType
        val isExternal = source == MediaType.EXTERNAL

        // Only update for a different track, or always for external media.
        val prevMediaId = lastMediaId
        // The same non-external track is ignored; external media reruns the whole setup on every
        // call.
        if (prevMediaId == mediaId && !isExternal) {
            return
        }

        // Reset the playback state to force an update to this bar.
        lastPlaybackState = INITIAL_STATE
        // From here on the service is rebound and the views reset for the new track.
        val isUnplayable = metadata.isUnplayable

        // Connect to the music player service.
        context.bindToService(MusicPlayerServiceImpl::class, SwitchServiceConnection(this, 9))

        // Set the view visibility based on the queue
        binding?.trackList?.setVisibleAnimated(metadata.isQueueable && !isUnplayable) { }
        // The list and the controls follow the same rule as in bindItem, so one of the two is
        // visible.
        binding?.controls?.setVisibleAnimated(!metadata.isQueueable || isUnplayable) { }
        // Zero rather than INITIAL_STATE, so a first position of 0 from bindItem is not treated as
        // a change.
        lastPlaybackPosition = 0
        lastBufferPosition = 0
        songProgress?.progress = 0
        // Setting max here means bindItem's 1000 check no longer replaces it for this track.
        songProgress?.max = metadata.durationMs.toInt()

        // Apply the source to the current view
        when (source) {
            MediaType.EXTERNAL -> {
                artContainer?.setForeground(ContextCompat.getDrawable(context, R.drawable.badge_bg))
            }
            MediaType.OFFLINE -> {
                artContainer?.setForeground(ContextCompat.getDrawable(context, R.drawable.badge_offline_bg))
            }
            else -> {
                // Other sources clear any badge left from a previous track.
                artContainer?.setForeground(null)
            }
        }

        // progressBar and statusText swap on isExternal, so external media shows status text in
        // place of progress.
        binding?.progressBar?.setVisibleAnimated(!isExternal)
        binding?.statusText?.setVisibleAnimated(isExternal)

        // Load the cover art into this view
        val artUrl = metadata.artUrl
        // A null or empty URL leaves the previous cover in place, and a URL already shown is not
        // loaded again.
        if (!artUrl.isNullOrEmpty() && artUrl != loadedArtUrl) {
            // Recorded before the request so the callback can tell whether a newer track has
            // replaced it.
            pendingArtUrl = artUrl
            val size = ResourceUtils.getPixelSize(R.dimen.recycler_image_size, context)
            imageManager.apply {
                withTarget(this@CollapsedPlayerContentView)
                withImage(artUrl)
                withSize(size)
                // A late bitmap for an older URL fails the pendingArtUrl check and is dropped, so
                // a slow load cannot overwrite the current track's art.
                loadInto { bitmap ->
                    if (artUrl == pendingArtUrl) {
                        coverImage?.setImageBitmap(bitmap)
                        loadedArtUrl = artUrl
                    }
                }
            }
        }

        // Keeps track of the last loaded media ID
        lastMediaId = mediaId
    }

    /**
     * The button is disabled when enabled is false or the metadata is unplayable; enabled with
     * null metadata counts as playable, and enabling registers a fresh click action that carries
     * the metadata.
     */
    fun updateSkipButton(enabled: Boolean, metadata: MediaMetadataCompat?) {
        // For example, enabled true with unplayable metadata gives alpha 0.5 and no clicks.
        if (!enabled || metadata != null && metadata.isUnplayable) {
            skipButton?.isClickable = false
            skipButton?.alpha = 0.5f
        } else {
            skipButton?.isClickable = true
            skipButton?.alpha = 1f
            skipButton?.let { ViewExtensions.onClick(it, ViewActionContinuation(this, metadata, null, 12)) }
        }
    }
}
