/*
 * Shows the player's playback queue as a reorderable list in a bottom sheet, with clear, save,
 * close, repeat and shuffle controls. onCreate takes the presenter, config and queue manager from
 * a subcomponent of the application and makes the sheet the presenter's view. It then builds the
 * drag-and-drop adapter, registers the sheet as a player listener and pushes the current shuffle
 * and repeat modes. onStart starts the presenter, and onEvent acts on the integer action codes the
 * presenter sends back. dismiss unregisters the listener and reports the adapter's selection and
 * the changed flag to the optional callback.
 */
package app.productpicker

import com.galraro.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.DispatchLambda
import app.constraints.TaskRunnable
import app.di2.AppComponent
import app.extensions.ViewExtensions
import app.executors2.BitmapLoader
import app.notification2.ViewUtils
import app.premium.PremiumDialog
import app.service.DividerItemDecoration
import app.tracklist.DragDropTrackAdapter
import app.productpicker.ActionIntentHandler as IntentConfigurator
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

/**
 * Repeat and shuffle updates reach the sheet only between the addCallback at the end of onCreate
 * and the removeCallback in dismiss.
 */
public class PlayerQueueDialog(context: BasicVideoPlayerActivity, public val onDismissCallback: DispatchLambda?) : BaseBottomSheet(context), app.videoplayer.PlayerListener {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, as
     * with the other two lateinit fields.
     */
    lateinit var presenter: app.player.presenter.TrackDragDropPresenter

    lateinit var config: adex.config.AppConfig

    lateinit var playerController: app.videoplayer.PlaybackQueueManager

    /**
     * Starts false and is passed as the second argument to onDismissCallback when the sheet is
     * dismissed.
     */
    var changed: Boolean = false

    /**
     * Created on first access, which is setContentView in onCreate, so every later view lookup
     * uses that same inflated layout.
     */
    val binding: app.binding.InflatedLayoutBinding by lazy { app.productpicker.SaveButtonBinder(this, 0).invoke() as app.binding.InflatedLayoutBinding }

    override fun dismiss() {
        // Unregistering first means mode changes arriving while the sheet closes no longer reach
        // its icons.
        playerController.removeCallback(this)

        val adapter = binding.tracks.getAdapter() as app.tracklist.DragDropTrackAdapter
        // Passes the first element of the adapter's selection; with a null callback nothing is
        // reported.
        onDismissCallback?.invoke(adapter.selection.first, changed)

        super.dismiss()
    }

    var dialog: app.premium.PremiumDialog? = null

    /** The sheet's look, as every product sheet sets it once its content is in (full height, the system bar colours). */
    private fun showEmptyState() = applyMode()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The cast throws ClassCastException if the application object is not a TunedApplication.
        val application = context.getApplicationContext() as com.galraro.application.TunedApplication
        val appComponent = application.createSubcomponent()

        val presenterInstance: Any? = appComponent.trackDragDropPresenterProvider.get()
        this.presenter = presenterInstance as app.player.presenter.TrackDragDropPresenter

        val appComponent2 = appComponent.appComponent as AppComponent

        val config: adex.config.AppConfig = appComponent2.cache
        com.bumptech.glide.c_2.c(config)
        this.config = config

        val downloadManager = appComponent2.getDownloadManager()
        com.bumptech.glide.c_2.c(downloadManager)

        val gson = appComponent2.gson
        com.bumptech.glide.c_2.c(gson)

        val queueManager = appComponent2.loggerProvider.get() as app.videoplayer.PlaybackQueueManager
        com.bumptech.glide.c_2.c(queueManager)
        this.playerController = queueManager

        // Set before onStart calls presenter.onCreate, so the presenter already has its view when
        // it starts.
        this.presenter.view = this

        showEmptyState()

        val itemDecoration = DividerItemDecoration(context)

        val drawable = ContextCompat.getDrawable(context, R.drawable.divider)
        // Throws NullPointerException if the divider drawable cannot be resolved.
        val nonNullDrawable = drawable!!
        itemDecoration.setDrawable(nonNullDrawable)

        binding.tracks.setLayoutManager(LinearLayoutManager(context))

        // With no settings object, both lyrics and chord charts are shown; otherwise each follows
        // its own setting.
        var showLyrics: Boolean
        val settings = presenter.facade.userRepository.settings
        if (settings != null) {
            showLyrics = settings.allowLyrics
        } else {
            showLyrics = true
        }

        var showChords: Boolean
        val settings2 = presenter.facade.userRepository.settings
        if (settings2 != null) {
            showChords = settings2.allowChordCharts
        } else {
            showChords = true
        }

        // The four listeners differ only in the integer given to TrackMoveCallback: 2 for click, 0
        // for more, 1 for drag and drop, 3 for remove.
        binding.tracks.setAdapter(
            DragDropTrackAdapter(
                config,
                showLyrics,
                showChords,
                onClickListener = TrackMoveCallback(this, 2),
                onSwipeListener = null,
                onMoreSelectedListener = TrackMoveCallback(this, 0),
                onDragAndDropListener = TrackMoveCallback(this, 1),
                onRemoveListener = TrackMoveCallback(this, 3),
                onFooterBound = null
            )
        )

        binding.tracks.addItemDecoration(itemDecoration)

        val adapter = binding.tracks.getAdapter() as app.tracklist.DragDropTrackAdapter
        // Attaching the adapter's touch helper is what lets rows be dragged.
        adapter.touchHelper.attachToRecyclerView(binding.tracks)

        val clearAllButton = binding.btnClear
        ViewExtensions.onClick(clearAllButton, ViewActionCoroutine(0, this)::invoke)

        val saveButton = binding.btnSave
        // Save is enabled only when offline mode and playlists are both on; offline mode with
        // playlists off leaves it disabled.
        val isOfflineMode = config.offlineMode
        var enable = false
        if (isOfflineMode) {
            if (config.playlistsEnabled) {
                enable = true
            }
        }
        ViewUtils.setEnabledClickListener(saveButton, enable, SaveButtonBinder(this, 1), 2)

        val closeButton = binding.ivClose
        ViewExtensions.onClick(closeButton, ViewActionCoroutine(2, this)::invoke)

        val repeatButton = binding.ivRepeat
        ViewExtensions.onClick(repeatButton, ViewActionCoroutine(3, this)::invoke)

        val shuffleButton = binding.ivShuffle
        ViewExtensions.onClick(shuffleButton, ViewActionCoroutine(4, this)::invoke)

        // Registered before the push below, so this sheet is one of the callbacks that receives
        // the current modes.
        playerController.addCallback(this)

        // Push the current shuffle and repeat modes to every registered listener
        val controller = playerController
        // Without a queue, no modes are pushed and the icons keep their layout defaults.
        if (controller.queue != null) {
            // Every registered listener is notified, not only this sheet.
            for (listener in controller.callbacks) {
                listener.onShuffleModeChanged(controller.queue!!.shuffleMode)
            }
            for (listener in controller.callbacks) {
                listener.onRepeatModeChanged(controller.playbackManager.getRepeatCount(true))
            }
        }
    }

    override fun onStart() {
        super.onStart()

        this.presenter.onCreate(null)
    }

    public override fun onStop() {
        super.onStop()

        // Accessing the presenter fails fast if it was never injected
        presenter
    }

    /**
     * Modes 0, 1 and 2 each pick their own icon at full opacity; any other value, for example -1,
     * shows the plain repeat icon at half opacity.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        when (repeatMode) {
            0 -> {
                BitmapLoader.setImage(binding.ivRepeat, R.drawable.repeat)
                binding.ivRepeat.alpha = 1.0f
            }
            1 -> {
                BitmapLoader.setImage(binding.ivRepeat, R.drawable.repeat_one)
                binding.ivRepeat.alpha = 1.0f
            }
            2 -> {
                BitmapLoader.setImage(binding.ivRepeat, R.drawable.repeat_on)
                binding.ivRepeat.alpha = 1.0f
            }
            else -> {
                BitmapLoader.setImage(binding.ivRepeat, R.drawable.repeat)
                binding.ivRepeat.alpha = 0.5f
            }
        }
    }

    /**
     * Mode 0 gives the plain icon and mode 1 the active icon, both opaque; any other value shows
     * the plain icon dimmed to 0.5.
     */
    override fun onShuffleModeChanged(shuffleMode: Int) {
        when (shuffleMode) {
            0 -> {
                BitmapLoader.setImage(binding.ivShuffle, R.drawable.shuffle)
                binding.ivShuffle.alpha = 1.0f
            }
            1 -> {
                BitmapLoader.setImage(binding.ivShuffle, R.drawable.shuffle_on)
                binding.ivShuffle.alpha = 1.0f
            }
            else -> {
                BitmapLoader.setImage(binding.ivShuffle, R.drawable.shuffle)
                binding.ivShuffle.alpha = 0.5f
            }
        }
    }

    /**
     * Code 0 shows a generic error toast, 1 does nothing, 2 runs a TaskRunnable with the bundle on
     * the main thread after 400 ms, but only if the bundle is non-null, and 3 dismisses; other
     * codes are ignored.
     */
    override fun onEvent(action: Int, bundle: Bundle?) {
        when (action) {
            0 -> ViewUtils.showToast(R.string.error_generic, context, 0)
            1 -> {}
            2 -> if (bundle != null) {
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(15, bundle, this), 400L)
            }
            3 -> dismiss()
        }
    }

    /**
     * The content screen opens only when the config allows it and openContent is true; otherwise a
     * PremiumDialog is stored in dialog and shown with a DismissListener attached.
     */
    fun showConfirmation(openContent: Boolean) {
        if (config.contentScreenEnabled && openContent) {
            ViewUtils.startActivity(context, ContentActivity::class, IntentConfigurator(16), 2)
        } else {
            val premiumDialog = PremiumDialog(context, false)
            dialog = premiumDialog
            val dismissListener = DismissListener(this, 2)
            premiumDialog.setOnDismissListener(dismissListener)
            premiumDialog.show()
        }
    }

    override fun onTrackChanged(video: com.galraro.data.track.model.Track) {
        // no-op
    }
}
