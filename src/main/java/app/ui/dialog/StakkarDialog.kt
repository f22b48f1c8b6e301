/*
 * Shows the stakkar from the media session in a non-cancelable dialog: a video drawn on a
 * TextureView by the player's ExoPlayer, or a banner image, plus the publisher's image and name.
 * onCreate wires the click handlers and, when the session has a controller, reads its metadata and
 * registers a session callback. updateMetadata rebuilds stakkar and picks video or image.
 * bindPlayerService, initTextureView and attachSurface link the player's video output to a
 * Surface. showBanner switches from video to the banner and schedules a runnable for one minute
 * later, and dismiss undoes the surface, callback, binding and runnable.
 */
package app.ui.dialog

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import app.audiobook.ui.SessionCallbackDispatcher
import app.binding.StakkarDialogBinding
import app.extensions.onClick
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.bindService
import app.notification2.dpToPx
import app.notification2.hide
import app.notification2.localise
import app.notification2.show
import app.notification2.showIf
import app.service.ServiceConnectionListener
import app.ui.DispatchRunnable
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.station.model.Stakkar
import com.galraro.service.music.MusicPlayerServiceImpl

class StakkarDialog(dialogContext: Context) : BaseDialog(0, dialogContext, 0) {

    /**
     * Lazy, so the layout is inflated on first access, which onCreate makes through
     * setContentView.
     */
    val binding by lazy { StakkarDialogBinding.inflate(layoutInflater) }

    lateinit var stakkar: Stakkar
    lateinit var imageManager: ImageManager
    lateinit var mediaSession: MediaSessionCompat
    lateinit var analytics: AnalyticsTracker

    /**
     * Every use checks it for null, and dismiss clears it.
     */
    var musicPlayerService: MusicPlayerServiceImpl? = null
    var serviceConnection: ServiceConnectionListener? = null
    var mediaCallback: SessionCallbackDispatcher? = null
    var textureView: TextureView? = null
    var surface: Surface? = null
    lateinit var hideBannerRunnable: DispatchRunnable

    /**
     * Holds the controller's playback state number as read in onCreate, or -1 when there was no
     * controller.
     */
    var lastPlaybackState = -1
    var shouldUnbind = true

    companion object {
        /**
         * Declared in the companion but as an extension, so it is called on a dialog instance. The
         * player's surface is cleared before the Surface is released, so the player is never left
         * pointing at a released surface. The large publisher image shows only when no banner
         * image localises.
         */
        fun StakkarDialog.showBanner() {
            musicPlayerService?.exoPlayer?.setVideoSurface(null)
            surface?.release()
            textureView?.hide(null)

            binding.refreshButton.show(null)

            val uri = stakkar.bannerImage?.let { context.localise(it) }
            val hasImage = uri != null
            binding.publisherImageLarge.showIf(!hasImage)
            binding.bannerImage.showIf(hasImage)

            // Kept in the field so that dismiss can remove it from the container; 60000 ms is one
            // minute.
            hideBannerRunnable = DispatchRunnable(this, 18)
            binding.videoContainer.postDelayed(hideBannerRunnable, 60000)

            shouldUnbind = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)

        // The application context must be a TunedApplication, or this cast throws.
        val component = (context.applicationContext as TunedApplication).applicationComponent as AppComponent
        imageManager = component.getDownloadManager().also { com.bumptech.glide.c_2.c(it) }
        mediaSession = component.getMediaSession().also { com.bumptech.glide.c_2.c(it) }
        analytics = component.getSession().also { com.bumptech.glide.c_2.c(it) }

        // Makes the video container square, with its height set to the dialog width.
        binding.videoContainer.layoutParams.height = dialogWidth

        // The branch numbers match StakkarClickLambda: 0 for a banner tap, 1 for close and 2 for
        // refresh.
        binding.bannerImage.onClick(StakkarClickLambda(this, 0)::invoke)
        findViewById<ImageView>(R.id.close)!!.onClick(StakkarClickLambda(this, 1)::invoke)
        binding.refreshButton.onClick(StakkarClickLambda(this, 2)::invoke)

        // When the session has no controller, no metadata is shown and no callback is registered.
        // Otherwise the controller must hold both a playback state and metadata, or the !! throws.
        mediaSession.controller?.let { controller ->
            val state = controller.playbackState!!
            updateMetadata(controller.metadata!!, state)
            lastPlaybackState = state.state
            mediaCallback = SessionCallbackDispatcher(this, 8)
            mediaSession.controller.registerCallback(mediaCallback!!)
        }
    }

    override fun dismiss() {
        // The video surface is cleared before release, as in showBanner. The service is only
        // unbound when a connection was made.
        musicPlayerService?.exoPlayer?.setVideoSurface(null)
        surface?.release()
        mediaCallback?.let { mediaSession.controller.unregisterCallback(it) }
        serviceConnection?.let { context.unbindService(it) }
        // This check is needed because hideBannerRunnable is assigned only in showBanner.
        if (::hideBannerRunnable.isInitialized) binding.videoContainer.removeCallbacks(hideBannerRunnable)

        musicPlayerService = null
        serviceConnection = null
        super.dismiss()
    }

    /**
     * The Surface is kept in the field so that dismiss and showBanner can release it. It reaches
     * the player only if the service is already set.
     */
    fun attachSurface(surfaceTexture: SurfaceTexture) {
        surface = Surface(surfaceTexture)
        musicPlayerService?.exoPlayer?.setVideoSurface(surface)
    }

    /**
     * Both images are hidden first. The non-video branch then shows exactly one of them, and the
     * video branch shows neither.
     */
    fun updateMetadata(metadata: MediaMetadataCompat, playbackState: PlaybackStateCompat) {
        stakkar = Stakkar.fromMediaMetadata(metadata)
        binding.bannerImage.hide(null)
        binding.publisherImageLarge.hide(null)

        // For a video with no TextureView yet, the player service is bound unless playback is
        // buffering, when only the progress indicator appears. With a TextureView, its texture is
        // attached at once, or a listener waits for it.
        if (stakkar.type == Stakkar.MediaType.VIDEO) {
            val tv = textureView
            if (tv == null) {
                if (playbackState.state != PlaybackStateCompat.STATE_BUFFERING) {
                    bindPlayerService()
                } else {
                    binding.videoProgress.show(null)
                }
            } else {
                tv.surfaceTexture?.let(::attachSurface)
                    ?: run { tv.surfaceTextureListener = SurfaceListener(this, 1) }
                tv.show(null)
            }
        } else {
            val uri = stakkar.bannerImage?.let { context.localise(it) }
            val hasImage = uri != null
            binding.publisherImageLarge.showIf(!hasImage)
            binding.bannerImage.showIf(hasImage)
        }

        // For example, a dialog 1000 px wide at a density of 2 gives 1000 − 32 = 968 px.
        val bannerWidth = dialogWidth - context.resources.dpToPx(16)
        val bannerUri = stakkar.bannerImage?.let { context.localise(it) }
        if (bannerUri != null) {
            imageManager.from(context)
            imageManager.load(bannerUri)
            imageManager.resize(bannerWidth)
            imageManager.into(binding.bannerImage, null)
        } else {
            // With no banner image, the publisher image is fetched as a bitmap at banner width
            // through callback 0, not loaded straight into a view.
            imageManager.from(context)
            imageManager.load(stakkar.publisherImage)
            imageManager.resize(bannerWidth)
            imageManager.fetch(callback = BitmapCallback(this, 0))
        }

        // Sized to the publisher view's current width, which is 0 if the view has not been laid
        // out yet.
        imageManager.from(context)
        imageManager.load(stakkar.publisherImage)
        imageManager.resize(binding.publisherImage.width)
        imageManager.fetch(callback = BitmapCallback(this, 1))
        binding.publisherName.text = stakkar.publisherName
    }

    fun initTextureView() {
        // The empty click handler makes the view take taps itself. The view is added to fill the
        // video container.
        val textureView = TextureView(context).apply { isClickable = true }
        this.textureView = textureView
        textureView.onClick { }
        textureView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.videoContainer.addView(textureView)

        // Attaches now if the texture already exists; otherwise listener variant 0 attaches it
        // once the texture becomes available.
        textureView.surfaceTexture
            ?.let(::attachSurface)
            ?: run { textureView.surfaceTextureListener = SurfaceListener(this, 0) }
    }

    /**
     * The first call binds the service with connection variant 0. Once a connection exists, the
     * call creates the TextureView instead.
     */
    fun bindPlayerService() {
        if (serviceConnection == null) {
            serviceConnection = MusicServiceConnection(this, 0)
            context.bindService(MusicPlayerServiceImpl::class, serviceConnection!!)
        } else {
            initTextureView()
        }
    }
}

/**
 * Fetches the stakkar [stakkarId] again (the dialog's refresh) and hands it to the player, which
 * shows it as it shows one that came with a station's track extras (PlayerCallback 2); a failed
 * request goes through the controller's request error handling (PlayerCallback 1).
 */
fun MusicPlayerServiceImpl.loadStakkar(stakkarId: Int) {
    val controller = playbackController
    val stations = (controller.environment as app.mapping.PlaybackPolicy).stationRepository
    app.notification2.ViewUtils.subscribeBy(
        app.notification2.ViewUtils.applySchedulers(stations.getStakkar(stakkarId)),
        app.lanranex.PlayerCallback(controller, 2),
        app.lanranex.PlayerCallback(controller, 1)
    )
}
