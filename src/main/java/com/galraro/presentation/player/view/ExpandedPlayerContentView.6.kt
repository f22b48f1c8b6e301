package com.galraro.presentation.player.view

import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import app.presentation.actions.VolumeChangeCoroutine
import android.content.res.ColorStateList
import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpandedPlayerBinding
import app.binding.LabelRowBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper
import com.galraro.presentation.common.SongDetailsSliderView
import com.galraro.presentation.common.WaveformView
import com.galraro.service.music.MusicPlayerServiceImpl
import com.wang.avi.AVLoadingIndicatorView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import app.sync.ExpandedPlayerContract
import app.mapping.SyncDependencies
import dialogs.MusicPlayerDialog
import extensions.ViewExtensions
import app.player.callbacks.ExpandedPlayerAction
import app.player.callbacks.ExpandedPlayerActions
import playerview.PlayerImageAdapter
import playerview.PlayerServiceConnection
import app.player.callbacks.PlayerSwipeListener
import app.player.callbacks.SeekProgressUpdater
import app.player.callbacks.SeekThumbUpdater
import app.player.callbacks.VolumeObserver
import app.dispatch4.Logger
import touch.TouchListener
import transformers.AddListener
import app.notification2.ViewUtils
import xc.n_2

/**
 * This is the expanded player view. It extends the collapsed player view, binds its children when
 * inflated, and attaches audio, tempo and click handling outside the layout editor.
 */
class ExpandedPlayerContentView : CollapsedPlayerContentView(), ExpandedPlayerContract {
    /**
     * This is assigned only in onFinishInflate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExpandedPlayerBinding

    var isLyricMode: Boolean = false
    var lastDisplayText: String? = null
    var isLyricAnimating: Boolean = false

    val listeners = ArrayList<Any>()

    var contentObserver: VolumeObserver? = null

    var isTempoVisible: Boolean = false
    var isPlaying: Boolean = false
    var isDraneraActive: Boolean = false

    var currentDialog: MusicPlayerDialog? = null

    var isTempoLockedBoxed: Boolean? = null

    var downloadStatus: Int? = null

    var primaryDurationFactor: Float = 0f

    var reserveIndex: Int? = null

    /**
     * The binding is built only after every lookup has succeeded, so a missing child aborts
     * inflation before any listener below is attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every required child must be present, otherwise inflation fails with the missing id.
        val artContainer = ViewBindings.findChildViewById(this, 2131361948) as RelativeLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361948)}"
        )
        val textView1 = ViewBindings.findChildViewById(this, 2131361989) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361989)}"
        )
        val progressIndicator = ViewBindings.findChildViewById(this, 2131361990) as LinearProgressIndicator? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361990)}"
        )
        val linearLayout1 = ViewBindings.findChildViewById(this, 2131361991) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361991)}"
        )
        val imageView1 = ViewBindings.findChildViewById(this, 2131362057) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362057)}"
        )
        val imageView2 = ViewBindings.findChildViewById(this, 2131362058) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362058)}"
        )
        val imageView3 = ViewBindings.findChildViewById(this, 2131362059) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362059)}"
        )
        val textView2 = ViewBindings.findChildViewById(this, 2131362061) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362061)}"
        )
        val imageView4 = ViewBindings.findChildViewById(this, 2131362062) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362062)}"
        )
        val imageView5 = ViewBindings.findChildViewById(this, 2131362064) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362064)}"
        )
        val imageView6 = ViewBindings.findChildViewById(this, 2131362065) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362065)}"
        )
        val imageView7 = ViewBindings.findChildViewById(this, 2131362066) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362066)}"
        )
        val imageView8 = ViewBindings.findChildViewById(this, 2131362067) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362067)}"
        )
        val imageView9 = ViewBindings.findChildViewById(this, 2131362068) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362068)}"
        )
        val imageView10 = ViewBindings.findChildViewById(this, 2131362091) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362091)}"
        )
        val imageView11 = ViewBindings.findChildViewById(this, 2131362092) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362092)}"
        )
        val imageView12 = ViewBindings.findChildViewById(this, 2131362093) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362093)}"
        )
        val btnTempoLock = ViewBindings.findChildViewById(this, 2131362138) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362138)}"
        )
        val btnTempoReset = ViewBindings.findChildViewById(this, 2131362139) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362139)}"
        )
        // This view is not kept in the binding. The lookup still makes inflation fail if the id is
        // absent.
        ViewBindings.findChildViewById(this, 2131362233) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362233)}"
        )
        val imageView13 = ViewBindings.findChildViewById(this, 2131362256) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362256)}"
        )
        ViewBindings.findChildViewById(this, 2131362257) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362257)}"
        )
        // This view is not kept in the binding, but the header padding step below looks up the
        // same id again.
        ViewBindings.findChildViewById(this, 2131362402) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362402)}"
        )
        val frameLayout1 = ViewBindings.findChildViewById(this, 2131362471) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362471)}"
        )
        val frameLayout2 = ViewBindings.findChildViewById(this, 2131362472) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362472)}"
        )
        val frameLayout3 = ViewBindings.findChildViewById(this, 2131362476) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362476)}"
        )
        val frameLayout4 = ViewBindings.findChildViewById(this, 2131362504) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362504)}"
        )
        val frameLayout5 = ViewBindings.findChildViewById(this, 2131362507) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362507)}"
        )
        val frameLayout6 = ViewBindings.findChildViewById(this, 2131362508) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362508)}"
        )
        val frameLayout7 = ViewBindings.findChildViewById(this, 2131362526) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362526)}"
        )
        val frameLayout8 = ViewBindings.findChildViewById(this, 2131362528) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362528)}"
        )
        val frameLayout9 = ViewBindings.findChildViewById(this, 2131362538) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362538)}"
        )
        val frameLayout10 = ViewBindings.findChildViewById(this, 2131362559) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362559)}"
        )
        val frameLayout11 = ViewBindings.findChildViewById(this, 2131362561) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362561)}"
        )
        val frameLayout12 = ViewBindings.findChildViewById(this, 2131362563) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362563)}"
        )
        val frameLayout13 = ViewBindings.findChildViewById(this, 2131362564) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362564)}"
        )
        val frameLayout14 = ViewBindings.findChildViewById(this, 2131362566) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362566)}"
        )
        val frameLayout15 = ViewBindings.findChildViewById(this, 2131362571) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362571)}"
        )
        val frameLayout16 = ViewBindings.findChildViewById(this, 2131362580) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362580)}"
        )
        val frameLayout17 = ViewBindings.findChildViewById(this, 2131362582) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362582)}"
        )
        ViewBindings.findChildViewById(this, 2131362743) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362743)}"
        )
        val imageView14 = ViewBindings.findChildViewById(this, 2131362774) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362774)}"
        )
        val imageView15 = ViewBindings.findChildViewById(this, 2131362778) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362778)}"
        )
        val ivPlayerSettings = ViewBindings.findChildViewById(this, 2131362789) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362789)}"
        )
        val imageView16 = ViewBindings.findChildViewById(this, 2131362817) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362817)}"
        )
        val imageView17 = ViewBindings.findChildViewById(this, 2131362849) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362849)}"
        )
        val ivTempoControlOverlay = ViewBindings.findChildViewById(this, 2131362856) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362856)}"
        )
        val ivVolume = ViewBindings.findChildViewById(this, 2131362869) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362869)}"
        )
        val ivVolumeControl = ViewBindings.findChildViewById(this, 2131362870) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362870)}"
        )
        ViewBindings.findChildViewById(this, 2131362980) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362980)}"
        )
        val linearLayout2 = ViewBindings.findChildViewById(this, 2131362983) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362983)}"
        )
        val linearLayout3 = ViewBindings.findChildViewById(this, 2131363038) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363038)}"
        )
        val linearLayout4 = ViewBindings.findChildViewById(this, 2131363046) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363046)}"
        )
        val llTempo = ViewBindings.findChildViewById(this, 2131363150) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363150)}"
        )
        val linearLayout5 = ViewBindings.findChildViewById(this, 2131363151) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363151)}"
        )
        val llVolumeControl = ViewBindings.findChildViewById(this, 2131363166) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363166)}"
        )
        val flLoading = ViewBindings.findChildViewById(this, 2131363172) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363172)}"
        )
        val includedView = ViewBindings.findChildViewById(this, 2131363322) as View? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363322)}"
        )
        // The included view is wrapped in its own binding, and that binding is passed in place of
        // the raw view.
        val labelRow = LabelRowBinding.bind(includedView)
        val loadingIndicator = ViewBindings.findChildViewById(this, 2131363387) as AVLoadingIndicatorView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363387)}"
        )
        ViewBindings.findChildViewById(this, 2131363406) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363406)}"
        )
        ViewBindings.findChildViewById(this, 2131363412) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363412)}"
        )
        val frameLayout18 = ViewBindings.findChildViewById(this, 2131363413) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363413)}"
        )
        val frameLayout19 = ViewBindings.findChildViewById(this, 2131363416) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363416)}"
        )
        val playerFavourite = ViewBindings.findChildViewById(this, 2131363417) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363417)}"
        )
        val imageView18 = ViewBindings.findChildViewById(this, 2131363418) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363418)}"
        )
        val textView3 = ViewBindings.findChildViewById(this, 2131363421) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363421)}"
        )
        ViewBindings.findChildViewById(this, 2131363422) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363422)}"
        )
        val textView4 = ViewBindings.findChildViewById(this, 2131363423) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363423)}"
        )
        val recyclerView = ViewBindings.findChildViewById(this, 2131363615) as RecyclerView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363615)}"
        )
        val dsvArtwork = ViewBindings.findChildViewById(this, 2131363633) as DiscreteScrollView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363633)}"
        )
        val sbVolumeControl = ViewBindings.findChildViewById(this, 2131363646) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363646)}"
        )
        val songDetailsSlider = ViewBindings.findChildViewById(this, 2131363741) as SongDetailsSliderView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363741)}"
        )
        ViewBindings.findChildViewById(this, 2131363743) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363743)}"
        )
        val textView5 = ViewBindings.findChildViewById(this, 2131363746) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363746)}"
        )
        val pbProgress = ViewBindings.findChildViewById(this, 2131363748) as ProgressBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363748)}"
        )
        val linearLayout6 = ViewBindings.findChildViewById(this, 2131363749) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363749)}"
        )
        val textView6 = ViewBindings.findChildViewById(this, 2131363750) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363750)}"
        )
        val seekBar1 = ViewBindings.findChildViewById(this, 2131363751) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363751)}"
        )
        val imageView19 = ViewBindings.findChildViewById(this, 2131363792) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363792)}"
        )
        ViewBindings.findChildViewById(this, 2131363885) as VerticalSeekBarWrapper? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363885)}"
        )
        val textView7 = ViewBindings.findChildViewById(this, 2131364013) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364013)}"
        )
        val textView8 = ViewBindings.findChildViewById(this, 2131364014) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364014)}"
        )
        val textView9 = ViewBindings.findChildViewById(this, 2131364053) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364053)}"
        )
        val tvLiveIndicator = ViewBindings.findChildViewById(this, 2131364127) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364127)}"
        )
        val textView10 = ViewBindings.findChildViewById(this, 2131364137) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364137)}"
        )
        val textView11 = ViewBindings.findChildViewById(this, 2131364138) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364138)}"
        )
        val textView12 = ViewBindings.findChildViewById(this, 2131364258) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364258)}"
        )
        val textView13 = ViewBindings.findChildViewById(this, 2131364259) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364259)}"
        )
        val vsbTempoSlider = ViewBindings.findChildViewById(this, 2131364383) as VerticalSeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364383)}"
        )
        val seekBar2 = ViewBindings.findChildViewById(this, 2131364387) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364387)}"
        )
        val waveformView = ViewBindings.findChildViewById(this, 2131364388) as WaveformView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364388)}"
        )

        // The arguments are positional and many share a type, so swapping two ImageViews,
        // FrameLayouts or TextViews still compiles but binds the wrong view. The order must match
        // the ExpandedPlayerBinding constructor exactly.
        binding = ExpandedPlayerBinding(
            this@ExpandedPlayerContentView,
            artContainer,
            textView1,
            progressIndicator,
            linearLayout1,
            imageView1,
            imageView2,
            imageView3,
            textView2,
            imageView4,
            imageView5,
            imageView6,
            imageView7,
            imageView8,
            imageView9,
            imageView10,
            imageView11,
            imageView12,
            btnTempoLock,
            btnTempoReset,
            imageView13,
            frameLayout1,
            frameLayout2,
            frameLayout3,
            frameLayout4,
            frameLayout5,
            frameLayout6,
            frameLayout7,
            frameLayout8,
            frameLayout9,
            frameLayout10,
            frameLayout11,
            frameLayout12,
            frameLayout13,
            frameLayout14,
            frameLayout15,
            frameLayout16,
            frameLayout17,
            imageView14,
            imageView15,
            ivPlayerSettings,
            imageView16,
            imageView17,
            ivTempoControlOverlay,
            ivVolume,
            ivVolumeControl,
            linearLayout2,
            linearLayout3,
            linearLayout4,
            llTempo,
            linearLayout5,
            llVolumeControl,
            flLoading,
            labelRow,
            loadingIndicator,
            frameLayout18,
            frameLayout19,
            playerFavourite,
            imageView18,
            textView3,
            textView4,
            recyclerView,
            dsvArtwork,
            sbVolumeControl,
            songDetailsSlider,
            textView5,
            pbProgress,
            linearLayout6,
            textView6,
            seekBar1,
            imageView19,
            textView7,
            textView8,
            textView9,
            tvLiveIndicator,
            textView10,
            textView11,
            textView12,
            textView13,
            vsbTempoSlider,
            seekBar2,
            waveformView
        )
        // The layout editor preview sets isInEditMode. Everything below needs the audio service,
        // the presenter, config and a bound service, so the preview only gets the bound views.
        if (!isInEditMode) {

            val loadingContainer = binding.flLoading

            // If the loading container is empty, or its first child is not a ProgressBar, the cast
            // gives null and no indeterminate tint is applied.
            val firstChild = loadingContainer.getChildAt(0)
            val tintList = ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white))

            // The progress tint is white no matter which colour config is set.
            binding.pbProgress.progressTintList = tintList

            (firstChild as? ProgressBar)?.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, 2131100698)
            )
            // The waveform colours and initial state are set only when the waveform is enabled.
            // Otherwise the view keeps its defaults.
            if (config.waveformEnabled) {

                val primaryColour = ContextCompat.getColor(context, 2131100698)

                binding.waveformView.setPrimaryFillColour(primaryColour)

                val secondaryColour = ContextCompat.getColor(context, 2131100699)

                binding.waveformView.setSecondaryFillColour(secondaryColour)
                binding.waveformView.setTransitionStart(-1f)
                // The waveform starts with an empty data list.
                binding.waveformView.setPrimaryWaveData(listOf())
            }

            // This id was already required during the lookups above, so findViewById finds a view
            // here instead of null.
            val header = findViewById<LinearLayout>(2131362402)
            // The top padding equals the status bar height, so the header content starts below the
            // status bar. Only the top edge is padded. Left, right and bottom are reset to 0.
            header.setPadding(0, ViewUtils.getStatusBarHeight(context), 0, 0)

            // With no item animator, adapter changes on the artwork carousel are applied without
            // RecyclerView's change animations.
            binding.dsvArtwork.itemAnimator = null
            val imageAdapter = PlayerImageAdapter(config, imageManager, null)
            binding.dsvArtwork.adapter = imageAdapter

            // The adapter is read back and cast. The cast cannot fail here because a
            // PlayerImageAdapter was assigned just above.
            val currentAdapter = binding.dsvArtwork.adapter

            val playerImageAdapter = currentAdapter as PlayerImageAdapter

            // A click on the whole art container is routed through ExpandedPlayerAction with its
            // last argument set to 4.
            ViewUtils.setOnClick(binding.artContainer, ExpandedPlayerAction(this, 4))
            // The swipe listener gets the same adapter instance that was installed on the
            // carousel.
            binding.dsvArtwork.d1.add(
                PlayerSwipeListener(
                    this,
                    playerImageAdapter
                )
            )
            // Each range is derived from its factor only once. Changing a factor after this point
            // does not update its range. With these values primaryRange = 1.0 - 0.7 ≈ 0.3 and
            // secondaryRange = 1.0 - 0.4 = 0.6.
            val listener = AddListener()
            listener.primaryFactor = 0.7f
            listener.secondaryFactor = 0.4f
            val ratio = listener.primaryFactor

            listener.primaryRange = 1.0f - ratio

            val ratioB = listener.secondaryFactor

            listener.secondaryRange = 1.0f - ratioB
            // The transformer is attached only after both ranges are filled in, so the carousel
            // never sees the default range values.
            binding.dsvArtwork.setItemTransformer(listener)

            // mb is true only when the music stream volume is exactly 0. It is read once at
            // inflation and drives both volume icons and the control's alpha.
            val mb: Boolean = (Logger.audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC) == 0)

            // Muted and unmuted volume icons
            val res = if (mb) {
                2131231222
            } else {
                2131231221
            }

            binding.ivVolume.setImageResource(res)
            val presenterView = presenter.view
            // The cast throws ClassCastException if the facade is not a SyncDependencies.
            presenterView.setVolumeControlVisible(
                (presenter.facade as SyncDependencies).settingRepository.isVolumeControlEnabled()
            )
            // The maximum is set before the progress because SeekBar clamps progress to its
            // current max. Setting progress first would clamp it against the old range rather than
            // the stream's own range.
            val maxVolume = Logger.audioManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            binding.sbVolumeControl.max = maxVolume

            // The volume is read again rather than reused from the mute check. The two reads can
            // differ if the volume changes in between.
            val volume = Logger.audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC)

            binding.sbVolumeControl.progress = volume

            // Both volume icons use the same resource, so they agree on the mute state when
            // inflation finishes.
            binding.ivVolumeControl.setImageResource(res)
            // A muted stream dims the whole volume control to half opacity. For example, a volume
            // of 0 gives alpha 0.5, and any volume of 1 or more gives 1.0.
            val alpha = if (mb) 0.5f else 1f
            binding.llVolumeControl.alpha = alpha

            // One listener object carries three handlers. The two SeekThumbUpdater instances
            // differ only in their last argument, so keep each one in its own slot.
            val volumeListener = n_2(bc.n_2.a)
            volumeListener.a = VolumeChangeCoroutine(this, null, 1)
            volumeListener.b = SeekThumbUpdater(this, null, 0)
            volumeListener.c = SeekThumbUpdater(this, null, 1)
            binding.sbVolumeControl.setOnSeekBarChangeListener(volumeListener)

            // The tempo slider gets its own listener instance, so the volume handlers are never
            // called for tempo changes.
            val tempoListener = n_2(bc.n_2.a)
            tempoListener.a = SeekProgressUpdater(this, null, 0)
            binding.vsbTempoSlider.setOnSeekBarChangeListener(tempoListener)
            // The tempo slider has a touch listener as well as its change listener. Touches reach
            // both.
            binding.vsbTempoSlider.setOnTouchListener(TouchListener(this, 2))

            // The service connection holds a reference to this view. It is handed to the service
            // binding on the next line.
            val serviceConnection = PlayerServiceConnection(this, 0)

            ViewUtils.bindService(context, MusicPlayerServiceImpl::class, serviceConnection)

            // Each ExpandedPlayerActions is told apart only by its last argument. Keep each view
            // paired with its current value when moving these lines.
            ViewExtensions.onClick(binding.ivVolume, ExpandedPlayerActions(this, null, 2))
            ViewExtensions.onClick(binding.llTempo, ExpandedPlayerActions(this, null, 3))
            ViewExtensions.onClick(binding.ivTempoControlOverlay, ExpandedPlayerActions(this, null, 4))
            ViewExtensions.onClick(binding.btnTempoReset, ExpandedPlayerActions(this, null, 5))
            ViewExtensions.onClick(binding.btnTempoLock, ExpandedPlayerActions(this, null, 0))
            ViewExtensions.onClick(binding.ivPlayerSettings, ExpandedPlayerActions(this, null, 1))

            // The favourite button is shown only when favourites are enabled, the player favourite
            // is enabled, and the presenter does not block favourites. All three must hold.
            ViewUtils.setVisible(
                binding.playerFavourite,
                config.favouritesEnabled && config.playerFavouriteEnabled && !presenter.isFavouriteBlocked(),
                null, 6
            )

            // The presenter refreshes the lossless logo and download state only after every view
            // and listener is wired, so its updates land on bound views.
            presenter.updateLosslessLogo()

            presenter.updateDownloadState()

            // The live indicator is set up last, after the presenter updates.
            ViewUtils.setupIndicator(binding.tvLiveIndicator, null)
        }
    }
}
