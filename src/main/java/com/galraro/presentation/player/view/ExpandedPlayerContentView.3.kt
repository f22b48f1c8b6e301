package com.galraro.presentation.player.view

import app.constraints.MultiBroadcastReceiver

import logging.debug
import logging.info

import app.sync.ExpandedPlayerContract
import app.productpicker.PlayerQueueSheet

import app.service.ServiceConnectionListener

import app.premium.PremiumDialog

import Z0.n_2
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import com.galraro.R
import com.galraro.data.track.model.LyricContentType
import com.galraro.data.track.model.LyricRow
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus

import app.player.callbacks.ProductAdapter
import app.player.callbacks.PlayerUpdateRunnable
import app.player.callbacks.VolumeObserver
import app.player.callbacks.TouchInterceptSuspend
import player.LyricAdapter
import app.player.callbacks.PlayerLayoutManager
import app.player.callbacks.PlayerViewCallback
import app.player.callbacks.ExpandedPlayerAction
import app.player.callbacks.PlayerServiceConnection2

import app.binding.ExpandedPlayerBinding

import app.player.presenter2.ExpandedPlayerPresenter

import images.loadImage

import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.hide
import app.notification2.show
import app.notification2.gone
import extensions.bindToService
import extensions.setOnTapAction

import viewutils.interceptTouches

class ExpandedPlayerContentView : CollapsedPlayerContentView, ExpandedPlayerContract {

    companion object {
        /**
         * Companion fields are shared by every instance of this view, not held per view.
         */
        var lastDisplayedValue: Int? = null
        var isProgressReset = false
    }

    var isAttached = false
    var currentDialog: PlayerQueueSheet? = null
    var hideTimer: CountDownTimer? = null
    var isHintShown = false

    lateinit var binding: ExpandedPlayerBinding
    var syncService: SyncServiceImpl? = null
    var serviceConnection: ServiceConnectionListener? = null

    var cachedIndex: Int? = null
    var cachedOffset: Int? = null
    var cachedFlag: Boolean? = null
    var isLyricMode = false
    var isChordActive = false
    var autoScroll = false
    var chordOffset: Int = 0
    var contentObserver: VolumeObserver? = null
    var isTempoLocked = false
    var isSynced = false
    var currentIndex = -1
    var chordPanelOpen = false
    var lastScrollState: Int = 0
    val playbackReceiver: MultiBroadcastReceiver

    lateinit var presenter: ExpandedPlayerPresenter

    fun setLyrics(lyrics: List<LyricRow>, isDoubleColumnMode: Boolean) {
        binding.pbLyric.gone()
        binding.rvLyric.show()
        binding.tvEmptyLyric.gone()

        // The row is inflated without a parent and measured UNSPECIFIED, so measuredHeight is its
        // natural height with no layout constraints.
        val singleLineHeight = LayoutInflater.from(context).inflate(R.layout.item_lyric, null).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }.measuredHeight

        val doubleLineHeight = LayoutInflater.from(context).inflate(R.layout.item_lyric2, null).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }.measuredHeight

        // Integer division, so the padding is a whole number of rows. For example, chordOffset 300
        // with a 50 px single line gives 300 / 50 = 6 rows, halved to 3. Any offset below one line
        // height gives 0. The measured height must be non-zero or this throws ArithmeticException.
        val halfChordHeight = (chordOffset / (if (isDoubleColumnMode) doubleLineHeight else singleLineHeight)) / 2
        binding.rvLyric.setHasFixedSize(true)
        binding.rvLyric.layoutManager = PlayerLayoutManager(context)
        binding.rvLyric.adapter = LyricAdapter(halfChordHeight, PlayerViewCallback(this, 2)).apply {
            // The adapter is rebuilt on every call, and spanLyrics is only written when it differs
            // from the adapter's current value.
            if (isDoubleColumnMode != spanLyrics) {
                spanLyrics = isDoubleColumnMode
                notifyDataSetChanged()
            }
        }
        binding.rvLyric.k(n_2(this, 5))

        binding.rvLyric.interceptTouches(TouchInterceptSuspend(this, null))

        (binding.rvLyric.adapter as LyricAdapter).apply {
            // Clearing first means a repeated call replaces the rows instead of appending to them.
            rows.clear()
            lyrics.forEach { row ->
                when (row.type) {
                    // Only LYRIC rows are kept. Title, artist, album and every other type are
                    // dropped, so an input with no LYRIC rows shows only the padding.
                    LyricContentType.TITLE, LyricContentType.ARTIST, LyricContentType.ALBUM -> Unit
                    LyricContentType.LYRIC -> rows.add(row)
                    else -> Unit
                }
            }
            // Pad both ends with empty rows so the highlighted line can sit in the middle
            for (emptyLine in 1..paddingRows) {
                // Each pass adds one empty row at the front and one at the end. For example, 10
                // lyric rows with paddingRows 3 give 16 rows. If paddingRows is below 1 the range
                // is empty and nothing is added.
                rows.add(0, LyricRow(LyricContentType.EMPTY, 0, ""))
                rows.add(LyricRow(LyricContentType.EMPTY, 0, ""))
            }
            // A single full refresh is done after all inserts and removals are finished.
            notifyDataSetChanged()
        }

        (binding.rvLyric.adapter as LyricAdapter).updateHighlight(lastPlaybackPosition)
    }

    fun showDownloadComplete() {
        binding.btnDownload.gone()
        binding.btnDownloadProgressing.gone()
        binding.btnDownloadComplete.show()
    }

    fun showDownloadProgress() {
        binding.btnDownload.gone()
        binding.btnDownloadProgressing.show()
        binding.btnDownloadComplete.gone()
    }

    fun showDownloadButton() {
        binding.btnDownload.show()
        binding.btnDownloadProgressing.gone()
        binding.btnDownloadComplete.gone()
    }

    fun setTempoLock(isTempoLocked: Boolean) {
        this.isTempoLocked = isTempoLocked
        binding.btnTempoLock.loadImage(if (isTempoLocked) R.drawable.selector_icon_tempo_lock else R.drawable.selector_icon_tempo)
    }

    fun showDialog() = PremiumDialog(context, false).show()

    fun setVolumeControlVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.llVolumeControlContainer.show()
        } else {
            binding.llVolumeControlContainer.hide()
        }
    }

    override fun onProgressChanged(progress: Float) {
        // The progress is a fraction, and toInt truncates it. For example, 0.456 becomes 45 on
        // both the bar and the label.
        binding.pbSyncProgress.progress = (progress * 100).toInt()
        binding.tvSyncProgress.text = "${(progress * 100).toInt()}%"
    }

    fun resetProgressBar() {
        isProgressReset = false
        // With no stored value, the bar falls back to its max and shows as full.
        binding.pbProgress.progress = lastDisplayedValue ?: binding.pbProgress.max
    }

    fun setChordVisibility(chordsOn: Boolean, animate: Boolean) {
        if (chordsOn) {
            when (animate) {
                true -> {
                    binding.tvChordActive.fadeIn()
                    binding.tvChordInactive.fadeOut()
                }
                false -> {
                    binding.tvChordActive.show()
                    binding.tvChordInactive.gone()
                }
            }
        } else {
            when (animate) {
                true -> {
                    binding.tvChordActive.fadeOut()
                    binding.tvChordInactive.fadeIn()
                }
                false -> {
                    binding.tvChordActive.gone()
                    binding.tvChordInactive.show()
                }
            }
        }
    }

    fun setLyricVisibility(lyricsOn: Boolean, animate: Boolean) {
        if (lyricsOn) {
            when (animate) {
                true -> {
                    binding.tvLyricActive.fadeIn()
                    binding.tvLyricInactive.fadeOut()
                }
                false -> {
                    binding.tvLyricActive.show()
                    binding.tvLyricInactive.gone()
                }
            }
        } else {
            when (animate) {
                true -> {
                    binding.tvLyricActive.fadeOut()
                    binding.tvLyricInactive.fadeIn()
                }
                false -> {
                    binding.tvLyricActive.gone()
                    binding.tvLyricInactive.show()
                }
            }
        }
    }

    override fun onStart() {
        presenter.onPause()
        isAttached = false
        // The observer is set to null after unregistering, so a second pass skips it.
        if (contentObserver != null) {
            context.applicationContext.contentResolver.unregisterContentObserver(
                contentObserver!!
            )
            contentObserver = null
        }
        unbindSyncService()
        // isHintShown records whether the receiver is registered. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, so the flag is reset here.
        if (isHintShown && config.playbackReceiverEnabled) {
            context.unregisterReceiver(playbackReceiver)
            isHintShown = false
        }
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        hideTimer = null
    }


    override fun onShow() {
        isAttached = false
        if (contentObserver != null) {
            context.applicationContext.contentResolver.unregisterContentObserver(
                contentObserver!!
            )
            contentObserver = null
        }
        unbindSyncService()
        if (isHintShown && config.playbackReceiverEnabled) {
            context.unregisterReceiver(playbackReceiver)
            isHintShown = false
        }
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        hideTimer = null
    }


    override fun onHide() {
        // This registers the observers and receivers that onShow and onStart release.
        isAttached = true
        registerSettingsObserver()
        registerSyncCallback()
        registerRewardReceiver()
        presenter.updateDownloadState()
        presenter.updateCountdown()
    }

    fun unbindSyncService() {
        // This does nothing unless both sync flags are on.
        if (!config.syncEnabled || !config.syncServiceEnabled) {
            return
        }
        if (config.syncListenerEnabled) {
            debug("><><><> remove ExpandedPlayerContentView listener")
            syncService?.removeListener(this)
            // Both references are cleared after unbinding, so later calls do not unbind the same
            // connection again.
            if (serviceConnection != null) {
                context.unbindService(serviceConnection!!)
            }
            syncService = null
            serviceConnection = null
        }
    }

    fun bindMusicService() {
        context.bindToService(MusicPlayerServiceImpl::class, PlayerServiceConnection2(this, 3))
    }

    override fun onSyncStatusChanged(syncStatus: SyncStatus) {
    }

    override fun onSyncStatusStarted(syncStatus: SyncStatus) {
    }

    override fun onPause() {
        bindMusicService()
    }

    override fun onResume() {
        presenter.onResume()
        isAttached = true
        registerSettingsObserver()
        registerSyncCallback()
        registerRewardReceiver()
        presenter.updateCountdown()
        presenter.observeSongs(currentIndex)
        // The open queue sheet refreshes only while it is showing.
        if (currentDialog?.isShowing == true) {
            currentDialog!!.presenter.refresh()
        }
        if (config.draneraEnabled) {
            // A new product adapter replaces the previous one on every resume while dranera is on.
            binding.rvProducts.adapter = ProductAdapter(config, imageManager, null)
            bindMusicService()
            binding.artContainer.setOnTapAction(ExpandedPlayerAction(this, 0))
            info("Dranera --> WAVEFORM: invalidate waveform due to expand player onResume")
            refreshPlayerState(true, false)
        }
    }

    override fun onReset() {
        // The runnable is posted to the main looper, so it runs on the UI thread after 200 ms
        // whatever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(PlayerUpdateRunnable(this, 0), 200)
    }

    override fun onStop() {
        presenter.onDestroy()
    }
}
