package com.galraro.presentation.player.view

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.binding.ExpandedPlayerBinding
import app.constraints.MultiBroadcastReceiver
import app.mapping.SyncDependencies
import app.network.isConnected
import app.notification2.ViewUtils
import app.notification2.ViewUtils.bindService
import app.notification2.ViewUtils.bindServiceWithFlags
import app.notification2.ViewUtils.hide
import app.notification2.ViewUtils.isVisible
import app.notification2.ViewUtils.registerReceiverCompat
import app.notification2.ViewUtils.setVisibility
import app.notification2.ViewUtils.show
import app.player.callbacks.PlayerImageAdapter
import app.player.callbacks.PlayerServiceConnection2
import app.player.callbacks.PlayerUpdateRunnable
import app.player.callbacks.VolumeObserver
import app.player.callbacks.WaveformUpdateConnection
import app.player.presenter2.ExpandedPlayerPresenter
import app.service.ItemSpacingDecoration
import app.service.ServiceConnectionListener
import app.sync.ExpandedPlayerContract
import com.galraro.R
import com.galraro.data.user.UserRepository
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import kotlin.math.min
import kotlin.math.roundToInt
import u1.s_2

class ExpandedPlayerContentView : CollapsedPlayerContentView(), ExpandedPlayerContract {

    private var isHintShown: Boolean = false

    private var scaleY: Float = 0f

    private lateinit var binding: ExpandedPlayerBinding
    private var syncService: SyncServiceImpl? = null
    private var syncServiceCallback: ServiceConnectionListener? = null

    private var lastPosition: Long = -1L
    private var isChordActiveFlag: Boolean = false
    private var currentSongId: String? = null
    private var isLyricMode: Boolean = false
    private var chordPanelOpen: Boolean = false
    private var albumArtSize: Int = 0
    private var lyricMarginTop: Int = 0
    private var chordMarginTop: Int = 0
    private var contentObserver: VolumeObserver? = null
    private var isWaveformSupported: Boolean = false
    private var isDraneraActive: Boolean = false
    private var lastSeekPosition: Int = 0

    private val playbackReceiver = MultiBroadcastReceiver()

    override lateinit var presenter: ExpandedPlayerPresenter

    fun updateLayoutSizes() {
        val imageAdapter = binding.rvCovers.adapter as PlayerImageAdapter

        val availableHeight = binding.root.height - ViewUtils.dpToPx(resources, 48)
        val screenWidth = ViewUtils.screenWidth(context)

        // The cover is square and must fit both ways. With a 1200px root and a 1080px-wide screen
        // at density 3, min(1200 - 144, 1080 - 216) = 864.
        albumArtSize = min(availableHeight, screenWidth - ViewUtils.dpToPx(resources, 72))

        // Negative spacing of a quarter of the cover's width lost to a 70% scale, less 12dp. For
        // example, a 864px cover at density 3 gives -(864 - 604.8) / 2 + 36 = -93.6, so -93 after
        // toInt.
        val nextSongThumbnailWidth =
            -((albumArtSize - albumArtSize * 0.70f) / 2) + ViewUtils.dpToPx(resources, 12)

        // Every decoration is removed before one is added, so calling this on each size change
        // never stacks spacing.
        while (binding.rvCovers.itemDecorationCount > 0) {
            // Removes one item decoration per call
            binding.rvCovers.k0()
        }

        binding.rvCovers.addItemDecoration(
            ItemSpacingDecoration(
                nextSongThumbnailWidth.toInt(),
                1,
            ),
        )

        // Rounded offset plus cover size. With the numbers above, -94 + 864 = 770.
        lastSeekPosition = nextSongThumbnailWidth.roundToInt() + albumArtSize

        imageAdapter.imageSize = albumArtSize

        binding.ivCover.run {
            layoutParams.height = albumArtSize
            layoutParams.width = albumArtSize
        }

        // A zero spec is MeasureSpec.UNSPECIFIED, so measuredHeight can be read here without
        // waiting for a layout pass.
        binding.llLyricAndChordContainer.measure(0, 0)
        // This is the bottom edge of the vertically centred cover. For example, (1200 - 864) / 2 +
        // 864 = 1032.
        val topContainerBaseMargin = (binding.root.height - albumArtSize) / 2 + albumArtSize
        lyricMarginTop = topContainerBaseMargin - binding.llCoverInfo.measuredHeight / 2
        // It stays 0 until this method runs with a laid-out root, and setLyricMode treats 0 as
        // "sizes not ready yet".
        chordMarginTop = binding.root.height - binding.llLyricAndChordContainer.measuredHeight

        // The container is placed under the cover only when neither panel is open. Otherwise
        // flLyric is resized to fill the space above the container.
        if (!isLyricMode && !chordPanelOpen) {
            binding.llLyricAndChordContainer.run {
                val params = (layoutParams as RelativeLayout.LayoutParams).also {
                    it.topMargin = lyricMarginTop
                }

                layoutParams = params
            }
        } else {
            binding.flLyric.run {
                val params = layoutParams as ViewGroup.LayoutParams
                params.height = chordMarginTop
                layoutParams = params
            }
        }

        binding.ivNftBadge.run {
            // This top margin puts the badge's top 12dp above the cover's top edge.
            val nftBadgeMargin = ((binding.root.height - albumArtSize) / 2) -
                ViewUtils.dpToPx(this@ExpandedPlayerContentView.resources, 12)
            // With the cover centred horizontally, the badge's end edge sits 12dp past the cover's
            // end edge.
            val nftBadgeHorizontalMargin =
                ((ViewUtils.screenWidth(this@ExpandedPlayerContentView.context) - albumArtSize) / 2) -
                ViewUtils.dpToPx(
                    this@ExpandedPlayerContentView.resources,
                    12,
                )

            val params = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = nftBadgeMargin
                it.marginEnd = nftBadgeHorizontalMargin
            }

            layoutParams = params
        }

        binding.tvLiveIndicator.run {
            measure(0, 0)
            // This centres the indicator on the cover's top edge.
            val liveIndicatorMarginTop =
                ((binding.root.height - albumArtSize) / 2) - measuredHeight / 2

            val params = (layoutParams as RelativeLayout.LayoutParams).also {
                it.topMargin = liveIndicatorMarginTop
            }

            layoutParams = params
        }

        binding.llTempo.setVisibility(config.isTempoEnabled, ::onLayoutConstraintChange)

        binding.audiobookProgressContainer.run {
            val params = (layoutParams as RelativeLayout.LayoutParams).also {
                // The container starts the size_24 dimension below the cover's bottom edge.
                it.topMargin = s_2.k(R.dimen.size_24, this@ExpandedPlayerContentView.context) +
                    (((binding.root.height - albumArtSize) / 2) + albumArtSize)
            }
            layoutParams = params
        }
    }

    fun showEmptyLyric(showSyncLyric: Boolean) {
        binding.pbLyric.hide()
        binding.rvLyric.hide()
        binding.tvEmptyLyric.run {
            setText(
                if (showSyncLyric) R.string.synced_lyrics_not_available else R.string.lyric_not_found,
            )

            show()
        }
    }

    fun showLyricList() {
        binding.pbLyric.show()
        binding.rvLyric.hide()
        binding.tvEmptyLyric.hide()
    }

    /**
     * The instance flags are always updated. The companion flags are shared by every instance in
     * the process and change only when showLyric is true.
     */
    override fun setLyricMode(showLyric: Boolean, isChordPanelOpen: Boolean) {
        // Logic for chord and lyric panel
        if (isChordPanelOpen) {
            isLyricMode = false
            chordPanelOpen = true

            if (showLyric) {
                lyricPanelOpenShared = false
                chordPanelOpenShared = true
            }
        } else {
            isLyricMode = true
            chordPanelOpen = false

            if (showLyric) {
                lyricPanelOpenShared = true
                chordPanelOpenShared = false
            }
        }

        // Reset the scroll position to the top of the list
        val layoutManager = binding.rvLyric.layoutManager
        if (layoutManager != null) {
            binding.rvLyric.o0(0)
        }

        // If the sizes are not computed yet, the update is deferred to a PlayerUpdateRunnable
        // posted 500 ms later on the main looper.
        if (chordMarginTop != 0) {
            showContent()
        } else {
            val updater = Handler(Looper.getMainLooper())

            updater.postDelayed(PlayerUpdateRunnable(this), 500)
        }
    }

    fun registerSettingsObserver() {
        // The null check keeps one observer registered at most. It is registered on the
        // application context and includes descendant URIs, so any change under Settings.System
        // notifies it.
        if (contentObserver == null) {
            contentObserver = VolumeObserver(this)
            context.applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true, contentObserver!!,
            )
        }
    }

    fun registerSyncCallback() {
        // Binds to the sync service only when sync is enabled in the configuration
        if (config.isSyncEnabled && config.isSyncDownloadEnabled && config.isSyncServiceEnabled) {
            syncServiceCallback = PlayerServiceConnection2(this@ExpandedPlayerContentView)

            SyncServiceImpl.instance.also {
                if (isConnected()) {
                    // BIND_AUTO_CREATE and BIND_IMPORTANT are passed only while connected.
                    context.bindServiceWithFlags(SyncServiceImpl::class, syncServiceCallback!!, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
                } else {
                    context.bindService(SyncServiceImpl::class, serviceConnection = syncServiceCallback!!)
                }
            }
        }
    }

    fun registerRewardReceiver() {
        // Returns early once registered, so the receiver is never registered twice.
        if (isHintShown || !config.isEvriNoEnabled) return

        val intentFilter = IntentFilter("com.galraro.android.REWARD_OFFLINE_CLEARED_DUE_TO_BREACH")

        context.registerReceiverCompat(playbackReceiver, intentFilter)

        isHintShown = true
    }

    /**
     * True only if both lossless flags are on, dranera and its waveform are enabled, and the given
     * metadata supports it. Without metadata, the stored isWaveformSupported value decides.
     */
    fun isWaveformEnabled(mediaMetadata: MediaMetadataCompat? = null): Boolean {
        if (config.isLosslessEnabled) {
            val facade = presenter.facade as SyncDependencies
            if (facade.configuration.isLosslessEnabled) {
                val repository = facade.repository
                if (repository.isDraneraActive() && repository.isDraneraWaveformEnabled()) {
                    (facade.userRepository as UserRepository).currentUser?.hasActiveSub
                    val supported = if (mediaMetadata != null) {
                        ViewUtils.isWaveformSupported(mediaMetadata)
                    } else {
                        isWaveformSupported
                    }
                    if (supported) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun updateVisibilityForWaveformAndSeekBar() {
        // Nothing changes while both views are hidden. Otherwise exactly one of the two is shown.
        if (isVisible(binding.flWaveSeekBarContainer) || isVisible(binding.songSeekBar)) {
            binding.flWaveSeekBarContainer.setVisibility(isWaveformEnabled())
            binding.songSeekBar.setVisibility(!isWaveformEnabled())
        }
    }

    fun refreshPlayerState(
        shouldQueueAnimation: Boolean = false,
        isDraneraOptionChanged: Boolean = false,
    ) {
        updateVisibilityForWaveformAndSeekBar()

        if (isWaveformEnabled()) {
            // A new connection object is bound on each call with waveform enabled.
            context.bindService(
                MusicPlayerServiceImpl::class,
                serviceConnection = WaveformUpdateConnection(
                    this,
                    shouldQueueAnimation,
                    isDraneraOptionChanged,
                ),
            )
        }
    }

    companion object {
        private var lyricPanelOpenShared = false
        private var chordPanelOpenShared = false
    }
}
