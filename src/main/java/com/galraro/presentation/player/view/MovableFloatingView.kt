/*
 * A floating button follows the media session. It is visible only while the current metadata is
 * radio, and it shows either the track artwork or a plus icon while pulsing with an endless
 * animation. All live instances share one saved position through MovablePresenter.lastX and lastY,
 * so moving one can move every instance in instances. Inflation has to come first, because binding
 * and heartbeatAnimator are created in onFinishInflate. After that, onAttachedToWindow registers
 * the instance, calls resume, places the button and registers a controller callback.
 */
package com.galraro.presentation.player.view

import app.actions.ViewActionLambda
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import animators.HeartbeatUpdateListener
import app.extensions.ViewExtensions
import com.bumptech.glide.c_2
import com.google.android.material.imageview.ShapeableImageView
import com.galraro.R
import com.galraro.application.TunedApplication
import android.support.v4.media.session.MediaControllerCompat
import app.dispatch4.Logger
import app.di2.AppComponent
import app.resources.ResourceUtils.dimensionPx
import extensions.artworkUrl
import extensions.getActionBarHeight
import extensions.getContentPadding
import extensions.getWindowHeight
import util.getScreenWidth as getWindowWidth
import extensions.hasNoArtwork
import app.notification2.hide
import extensions.isRadio
import app.notification2.show
import app.notification2.visibleIf
import floating.MovablePresenter
import app.loader.ImageManager
import androidx.viewbinding.ViewBindings
import player.MediaControllerCallback
import app.binding.ArtistItemBinding
import java.util.Random

class MovableFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        @JvmField
        val instances = ArrayList<MovableFloatingView>()

        /** The live instances, as the screens' lifecycle reads them. */
        val activeViews: ArrayList<MovableFloatingView> get() = instances
    }

    /**
     * Drawn at random for each instance; in this code it only tags log messages.
     */
    val instanceId = Random().nextInt()
    lateinit var presenter: MovablePresenter
    lateinit var mediaSession: MediaSessionCompat
    lateinit var imageManager: ImageManager
    /**
     * Null until onFinishInflate creates it, and left null in edit mode, where the null-safe calls
     * in resume then do nothing.
     */
    var heartbeatAnimator: ValueAnimator? = null

    /**
     * Holds -1 until resume first reads a playback state; after that, resume stores each new state
     * here.
     */
    private var lastPlaybackState = -1
    /**
     * lastImageUrl is the URL whose bitmap was actually shown, while currentImageUrl is the one
     * most recently requested; both go back to null when the metadata has no artwork.
     */
    var lastImageUrl: String? = null
    var currentImageUrl: String? = null
    private var resumed = false
    private var mediaCallback: MediaControllerCallback? = null

    /** Whether the view is resumed; the screen's lifecycle clears it on pause. */
    var isResumed: Boolean
        get() = resumed
        set(value) { resumed = value }

    /** The controller callback registered on resume, which the screen unregisters on stop. */
    val playerListener: MediaControllerCallback? get() = mediaCallback

    lateinit var binding: ArtistItemBinding

    /**
     * Builds a new callback on every read, so onAttachedToWindow keeps the one it registers in
     * mediaCallback, because that same object is the one to unregister later.
     */
    private val mediaControllerCallback: MediaControllerCallback
        get() = MediaControllerCallback(this)

    /**
     * Resolves the session and the image manager from the application's subcomponent, so the view
     * works only when the application context is a TunedApplication.
     */
    init {
        val appServices = (context.applicationContext as TunedApplication).createSubcomponent()
        presenter = MovablePresenter()

        val appComponent = appServices.componentContext as AppComponent
        val session = appComponent.getMediaSession()
        c_2.c(session)
        mediaSession = session
        val manager = appComponent.getDownloadManager()
        c_2.c(manager)
        imageManager = manager

        // The presenter takes this view both as its view and as its router.
        presenter.view = this@MovableFloatingView
        presenter.router = this@MovableFloatingView
    }

    /**
     * The flag is set before updateMetadata runs, because updateMetadata ignores metadata while
     * resumed is false.
     */
    fun resume() {
        Logger.debug("MovableFloatingView$instanceId -> onResume")
        resumed = true
        val mediaController = mediaSession.controller
        if (mediaController != null) {
            val metadata = mediaController.metadata
            // The button shows only when metadata exists and is radio; with no controller, the
            // visibility is left as it was.
            visibleIf(metadata != null && metadata.isRadio)

            mediaController.playbackState?.let {
                if (lastPlaybackState != it.state) {
                    lastPlaybackState = it.state
                }
            }
            updateMetadata(mediaController)
        }
        Logger.debug("MovableFloatingView$instanceId -> startHeartbeatAnimation")
        // Starting the animator only when it is not running keeps repeated resumes from restarting
        // the pulse mid-cycle.
        if (heartbeatAnimator?.isRunning != true) heartbeatAnimator?.start()
    }

    /**
     * Stores the position in the presenter's shared statics; with updateInstances, every live
     * instance, this one included, moves to it without the action-bar offset.
     */
    fun savePosition(x: Float, y: Float, updateInstances: Boolean) {
        Logger.debug("MovableFloatingView$instanceId -> setPosition $x, $y")
        MovablePresenter.lastX = x
        MovablePresenter.lastY = y

        if (updateInstances) {
            // Fails fast when the presenter has no view attached
            presenter.view
            instances.forEach { instance ->
                instance.updatePosition(false)
            }
        }
    }

    /**
     * With offset true, the action-bar height is subtracted from y, as on attach; savePosition
     * passes false.
     */
    fun updatePosition(offset: Boolean) {
        // -1 marks a position that has not been saved yet
        val lastX = MovablePresenter.lastX
        val lastPosition = if (lastX == -1f || MovablePresenter.lastY == -1f) {
            null
        } else {
            Pair(lastX, MovablePresenter.lastY)
        }
        // With no saved position, the button goes near the bottom-right corner; for example, a
        // 1080 px wide window with margins of 48 and 8 gives x = 1024.
        if (lastPosition == null) {
            val itemMargin = resources.getDimensionPixelSize(R.dimen.margin_card_toolbar)
            val itemMargin2 = resources.getDimensionPixelSize(R.dimen.margin_half)
            val offsetPadding = context.getContentPadding()

            x = (context.getWindowWidth() - itemMargin - itemMargin2).toFloat()
            y = (context.getWindowHeight() - itemMargin - itemMargin2 - offsetPadding - if (offset) context.getActionBarHeight() else 0).toFloat()
        } else {
            x = lastPosition.first
            // A saved position is used as it is for x, and y is shifted up by the action-bar
            // height only when offset is set.
            y = lastPosition.second - if (offset) context.getActionBarHeight() else 0
        }
        Logger.debug("MovableFloatingView$instanceId -> update to position $x, $y with lastposition $lastPosition")
    }

    /**
     * Finds the three children in order, and missingId always holds the ID of the first one not
     * yet found, so the exception names exactly the view that is missing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        Logger.debug("MovableFloatingView$instanceId -> onFinishInflate")
        var missingId = R.id.radio_fab_icon
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.radio_fab_icon) as ImageView?
        if (icon != null) {
            missingId = R.id.radio_fab_image
            val image = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.radio_fab_image) as ShapeableImageView?
            if (image != null) {
                missingId = R.id.radio_fab_plus_icon
                val plusIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.radio_fab_plus_icon) as ImageView?
                if (plusIcon != null) {
                    binding = ArtistItemBinding(this, icon, image, plusIcon, 10)

                    if (!isInEditMode) {
                        ViewExtensions.onClick(this, ViewActionLambda(this, null, 22))

                        // Eases from 0 to 1 in 300 ms and back again, forever, so one full pulse
                        // takes 600 ms; only resume starts it.
                        heartbeatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = AccelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.REVERSE
                            duration = 300
                            addUpdateListener(HeartbeatUpdateListener(this@MovableFloatingView, 5))
                        }
                    }
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing when there is no metadata or the view is not resumed.
     */
    fun updateMetadata(mediaController: MediaControllerCompat) {
        mediaController.metadata?.let { metadata ->
            if (resumed) {
                // Clearing both URLs makes the next artwork load again, even if it is the same URL
                // that was shown before.
                if (metadata.hasNoArtwork()) {
                    lastImageUrl = null
                    currentImageUrl = null
                    binding.radioFabImage.setImageBitmap(null)
                    binding.radioFabIcon.hide(null)
                    binding.radioFabPlusIcon.show(null)
                } else {
                    val imageUrl = metadata.artworkUrl
                    // A null URL, or the one already shown, leaves the view as it is; a new URL
                    // clears the old bitmap and starts a load.
                    if (imageUrl != null && imageUrl != lastImageUrl) {
                        currentImageUrl = imageUrl
                        binding.radioFabIcon.show(null)
                        binding.radioFabPlusIcon.hide(null)
                        binding.radioFabImage.setImageBitmap(null)
                        val iconSize = dimensionPx(R.dimen.margin_card_toolbar, context)

                        imageManager.apply {
                            attachTo(this@MovableFloatingView)
                            load(imageUrl)
                            resize(iconSize)
                            // The bitmap is applied only if no newer URL was requested meanwhile:
                            // if A is requested and then B, A's late result is dropped.
                            // lastImageUrl is set only here, so a URL whose load never returns is
                            // requested again the next time.
                            loadBitmap { bitmap ->
                                if (currentImageUrl == imageUrl) {
                                    lastImageUrl = currentImageUrl
                                    binding.radioFabIcon.show(null)
                                    binding.radioFabPlusIcon.hide(null)
                                    binding.radioFabImage.setImageBitmap(bitmap)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debug("MovableFloatingView$instanceId -> onAttachedToWindow")
        // Joins the shared list that savePosition walks and activeViews exposes.
        instances.add(this)

        resume()
        updatePosition(true)

        val mediaController = mediaSession.controller
        if (mediaController != null) {
            // The callback is registered only if the session has a controller; otherwise
            // mediaCallback stays null.
            val callback = mediaControllerCallback
            mediaCallback = callback
            mediaController.registerCallback(callback)
        }
    }
}
