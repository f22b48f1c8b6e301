/*
 * Shows the playback queue as a drag-and-drop list in a bottom sheet, with repeat, shuffle, save,
 * clear and close controls. onCreate builds the presenter from injected settings repositories and
 * the cache, makes the sheet its view, applies window insets, wires the list adapter and touch
 * helper, and attaches click handlers. onStart binds to the music service through a stored
 * connection and asks the presenter to load. onStop unregisters the session callback, unbinds and
 * clears those references. Because presenter and config are lateinit and set only in onCreate,
 * onStart and onStop depend on onCreate having run first.
 */
package app.productpicker

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adex.config.AppConfig
import app.service.DividerItemDecoration as TrackDividerDecoration
import app.audiobook.ui.SessionCallbackDispatcher
import app.lanranex.SwitchTask
import app.binding.InflatedLayoutBinding
import app.productpicker.PlayerSummary
import app.callbacks.SwitchServiceConnection
import app.extensions.setOnClick as onClickLaunch
import compat.ColorCompat
import app.di2.AppComponent
import mapping.SettingsAuthHolder as SettingsRepositories
import app.ui.loadImage as setIconRes
import extensions.bindToService
import app.notification2.launchActivity
import app.notification2.navigationBarHeight
import extensions.sendToService as sendServiceIntent
import app.notification2.showIf
import app.notification2.statusBarHeight
import app.player.callbacks.PlayerViewCallback
import app.playerstate.PlayerStateCache as PlayerViewTracker
import app.premium.PremiumDialog
import viewpadding.setBottomPadding as applyBottomInset
import viewpadding.setTopPadding as applyTopInset
import app.tuned.handlers.InsetsHelper
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.player.view.PlayerView
import com.galraro.presentation.track.DragDropTrackAdapter
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Dialog showing the playback queue with repeat, shuffle, save, clear and close controls.
 */
class PlayerQueueSheet(
    context: Context,
    initializer: PlayerViewCallback
) : BaseBottomSheet(context) {

    /**
     * Lazy initializer behind binding; it first runs when onCreate calls
     * setContentView(binding.root).
     */
    val bindingDelegate = lazy(VisibilityToggler(this, 1))

    /**
     * The lazy value is cast on every read, so an initializer that yields another type throws
     * ClassCastException here.
     */
    val binding: InflatedLayoutBinding
        get() = bindingDelegate.value as InflatedLayoutBinding

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SwitchTask

    lateinit var mediaSession: MediaSessionCompat
    /**
     * Reset to null in onStop together with serviceBinder.
     */
    var musicService: MusicPlayerServiceImpl? = null
    var sessionCallback: SessionCallbackDispatcher? = null
    var isDownloading: Int? = null
    /**
     * Set in onStart and read in onStop to unbind; the null check skips unbinding when no
     * connection was stored.
     */
    var serviceBinder: SwitchServiceConnection? = null

    lateinit var config: AppConfig

    var isServicePlaying = true
    /**
     * -1 matches PlaybackStateCompat's invalid repeat and shuffle values, so until a real mode is
     * set the icons are drawn dimmed at alpha 0.5.
     */
    var currentRepeatMode = -1
    var currentShuffleMode = -1
    /** The last playback state the sheet saw (null before any), so the list scrolls again only when it changes. */
    var pendingValue: Int? = null
    /** Set until the list has scrolled to the track in play once; the presenter clears it. */
    var scrollToSelection = true

    /**
     * Passes the new sheet to the caller's initializer during construction, before any lifecycle
     * callback runs.
     */
    init {
        initializer(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Throws ClassCastException if the application context is not a TunedApplication.
        val app = context.applicationContext as TunedApplication
        val injectedService = app.createSubcomponent()

        val settingsRepositories = injectedService.repositoryProvider.get() as SettingsRepositories
        val appComponent = injectedService.appComponent as AppComponent
        val cache = appComponent.cache
        c_2.c(cache)
        // The presenter gets the settings repositories and cache here, but its view is assigned
        // only further down in onCreate.
        presenter = SwitchTask(settingsRepositories, cache)

        val session = appComponent.getMediaSession()
        c_2.c(session)
        mediaSession = session

        // The same cache is read again, typed as AppConfig; the adapter and the save button
        // visibility read it.
        val cacheInstance = appComponent.cache
        c_2.c(cacheInstance)
        config = cacheInstance

        // The download manager is only checked for presence here.
        c_2.c(appComponent.getDownloadManager())

        // Must be set before onStart calls presenter.load so presenter callbacks reach this sheet.
        presenter.view = this

        val color = ColorCompat.getColor(context, R.color.player_bg)
        applyMode(navigationBarColor = color)

        // From API 35 an insets listener pads the layout; older versions pad the toolbar by the
        // status bar height and, only from API 30, the button row by the navigation bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            InsetsHelper.setInsetsListener(binding.root, PlayerSummary(this, 11))
        } else {
            binding.llToolbar.applyTopInset(context.statusBarHeight())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding.llButtonContainer.applyBottomInset(context.navigationBarHeight())
            }
        }

        val divulgatedSuccess = TrackDividerDecoration(context)
        // The !! throws NullPointerException if the divider drawable cannot be loaded.
        val update = ColorCompat.getDrawable(context, R.drawable.queue_divider)!!
        divulgatedSuccess.setDrawable(update)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Lyrics and chord chart support default to true when the user settings are null.
        binding.recyclerView.setAdapter(
            DragDropTrackAdapter(
                config,
                (presenter.repository as SettingsRepositories).userRepository
                    .getSettings()?.allowLyrics ?: true,
                (presenter.repository as SettingsRepositories).userRepository
                    .getSettings()?.allowChordCharts ?: true,
                PlayerDialogCallback(this, 2),
                null,
                DragDropHandler(this, 0),
                DragDropHandler(this, 1),
                PlayerDialogCallback(this, 3),
                null
            )
        )
        binding.recyclerView.addItemDecoration(divulgatedSuccess)
        val adapter = binding.recyclerView.adapter as DragDropTrackAdapter
        // Attached after the adapter is set, since the touch helper is taken from that adapter.
        adapter.touchHelper.attachToRecyclerView(binding.recyclerView)

        updateRepeatIcon(currentRepeatMode)
        updateShuffleIcon(currentShuffleMode)

        // Each control gets a PlaylistSaveCoroutine with its own code: 1 for clear, 3 for close, 4
        // for shuffle, 0 for repeat; save is shown only when config.saveQueueEnabled.
        binding.btnClear.onClickLaunch(PlaylistSaveCoroutine(this, null, 1))
        binding.btnSave.showIf(
            config.saveQueueEnabled,
            VisibilityToggler(this, 0),
            2
        )
        binding.ivClose.onClickLaunch(PlaylistSaveCoroutine(this, null, 3))
        binding.ivShuffle.onClickLaunch(PlaylistSaveCoroutine(this, null, 4))
        binding.ivRepeat.onClickLaunch(PlaylistSaveCoroutine(this, null, 0))
    }

    override fun onStart() {
        super.onStart()

        // A new connection is made on each start and kept so onStop can unbind that same instance.
        val conn = SwitchServiceConnection(this, 2)
        serviceBinder = conn

        context.bindToService(MusicPlayerServiceImpl::class, conn)
        // Binding completes asynchronously, so this load may run before the service connection is
        // established.
        presenter.load(null)
    }

    /**
     * Sends the service an intent built by ActionIntentHandler(6), tells PlayerViewTracker the
     * service stopped, then closes the sheet.
     */
    fun stopServiceAndDismiss() {
        context.sendServiceIntent(MusicPlayerServiceImpl::class, ActionIntentHandler(6))
        val playerViews = PlayerView.attachedPlayerViews
        PlayerViewTracker.onServiceStopped()
        dismiss()
    }

    /**
     * The content screen opens only when the config flag and isPremium are both true; either one
     * false shows the premium dialog instead.
     */
    fun openContentOrDialog(isPremium: Boolean) {
        if (config.contentScreenEnabled && isPremium) {
            context.launchActivity(ContentActivity::class, ActionIntentHandler(4), 2)
        } else {
            PremiumDialog(context, false).show()
        }
    }

    override fun onStop() {
        // Unregisters before unbinding, and the cleared references let the next onStart bind
        // again.
        sessionCallback?.let { mediaSession.controller?.unregisterCallback(it) }
        serviceBinder?.let { context.unbindService(it) }
        musicService = null
        serviceBinder = null
        super.onStop()
        // Only checks that the presenter was initialized.
        presenter
    }

    /**
     * NONE draws the white repeat icon; ALL and ONE use the shimmer color with their own
     * drawables; any other value, such as the initial -1, draws the white icon at half alpha.
     */
    fun updateRepeatIcon(mode: Int) {
        when (mode) {
            PlaybackStateCompat.REPEAT_MODE_NONE -> {
                binding.ivRepeat.setColorFilter(ColorCompat.getColor(context, R.color.white))
                binding.ivRepeat.setIconRes(R.drawable.repeat)
                binding.ivRepeat.setAlpha(1f)
            }
            PlaybackStateCompat.REPEAT_MODE_ALL -> {
                binding.ivRepeat.setColorFilter(ColorCompat.getColor(context, R.color.loading_skeleton_shimmer))
                binding.ivRepeat.setIconRes(R.drawable.repeat_on)
                binding.ivRepeat.setAlpha(1f)
            }
            PlaybackStateCompat.REPEAT_MODE_ONE -> {
                binding.ivRepeat.setColorFilter(ColorCompat.getColor(context, R.color.loading_skeleton_shimmer))
                binding.ivRepeat.setIconRes(R.drawable.repeat_one)
                binding.ivRepeat.setAlpha(1f)
            }else -> {
                binding.ivRepeat.setColorFilter(ColorCompat.getColor(context, R.color.white))
                binding.ivRepeat.setIconRes(R.drawable.repeat)
                binding.ivRepeat.setAlpha(0.5f)
            }
        }
    }

    /**
     * Only ALL and NONE are full opacity; SHUFFLE_MODE_GROUP (2) and the initial -1 fall into the
     * dimmed branch.
     */
    fun updateShuffleIcon(enabled: Int) {
        when (enabled) {
            PlaybackStateCompat.SHUFFLE_MODE_ALL -> {
                binding.ivShuffle.setColorFilter(ColorCompat.getColor(context, R.color.loading_skeleton_shimmer))
                binding.ivShuffle.setIconRes(R.drawable.shuffle_on)
                binding.ivShuffle.setAlpha(1f)
            }
            PlaybackStateCompat.SHUFFLE_MODE_NONE -> {
                binding.ivShuffle.setColorFilter(ColorCompat.getColor(context, R.color.white))
                binding.ivShuffle.setIconRes(R.drawable.shuffle)
                binding.ivShuffle.setAlpha(1f)
            }else -> {
                binding.ivShuffle.setColorFilter(ColorCompat.getColor(context, R.color.white))
                binding.ivShuffle.setIconRes(R.drawable.shuffle)
                binding.ivShuffle.setAlpha(0.5f)
            }
        }
    }
}
