/*
 * Runs one expanded-player action, picked by an integer fixed at construction, each time the
 * object is invoked as a suspend callback. perform reads state from the content view and its
 * presenter, and then does one of four things: changes the view directly (tempo lock, mute, tempo
 * panel), opens a screen or a sheet, or hands an IntentConfigurator, PlayerIntentConfigurer or
 * PlayerViewCallback to ViewUtils.withService for MusicPlayerServiceImpl. The view's
 * isPrimarySeekTracking flag is flipped by the tempo-lock branch and read by the tempo-panel
 * branch, so the order of those actions matters. Any index outside 0 to 18 falls to the final
 * default branch.
 */
package app.player.callbacks

import android.media.AudioManager
import android.view.View
import app.mapping.SyncDependencies
import app.callbacks.ViewCallbackHandler
import app.notification2.ViewUtils
import app.presentation.actions.PlayerIntentConfigurer
import app.productpicker.PlayerQueueSheet
import app.productpicker.TickedOptionsBottomSheet
import com.galraro.R
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.PlaybackSpeed
import media.audioManager
import kotlinx.coroutines.CoroutineScope

/**
 * Dispatches user actions from the expanded player (audio/gestures,
 * playback speed changes), selected by [actionIndex].
 */
class ExpandedPlayerActions(
    val actionIndex: Int,
    val view: ExpandedPlayerContentView,
) : suspend (CoroutineScope, View?) -> Unit {

    /**
     * Both the scope and the clicked view are ignored. perform is not suspending, so the action
     * runs straight away on whatever dispatcher invokes the callback.
     */
    override suspend fun invoke(scope: CoroutineScope, clicked: View?) = perform()

    fun perform() {
        // primaryService holds the view's Context. Only the volume branch uses it, to reach the
        // audio manager.
        val primaryService = view.context
        when (actionIndex) {
            // case 0
            0 -> {
                val presenter = view.presenter
                val repo = (presenter.interactor as SyncDependencies).settingRepository
                // The flag is flipped before it is read back. That way the saved preference and
                // the UI both get the new state, not the old one.
                view.isPrimarySeekTracking = !view.isPrimarySeekTracking
                var locked = view.isPrimarySeekTracking
                // The lock state is stored as the string "true" or "false" under "lock_tempo", not
                // as a boolean.
                repo.prefs.put("lock_tempo", locked.toString())
                presenter.view.setTempoLock(locked)
            }
            // case 1
            1 -> ViewUtils.startActivity(
                view.presenter.router.context,
                PlayerSettingActivity::class,
            )
            // case 2
            2 -> {
                val manager = primaryService.audioManager()
                // This is the current music-stream volume in the stream's own steps. 0 means the
                // stream is already silent.
                val activeVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val presenter = view.presenter
                // At volume 0 there is nothing to mute, so only the progress bar is reset and the
                // saved pre-mute volume is left untouched.
                if (activeVolume == 0) {
                    presenter.view.resetProgressBar()
                } else {
                    val expandedView = presenter.view
                    // remember the volume before muting
                    ExpandedPlayerContentView.isMuted = true
                    // isMuted and volumeBeforeMute are read through the class rather than an
                    // instance, so every content view shares them. For example, muting at volume 7
                    // stores 7 here before the slider drops to 0.
                    ExpandedPlayerContentView.volumeBeforeMute = activeVolume
                    expandedView.binding.sbVolumeControl.progress = 0
                }
            }
            // case 3
            3 -> {
                var isTempoControlVisible = view.presenter.view
                // The flag is checked on view but set on presenter.view. When it is already true
                // the overlay is hidden, and the expand path below is skipped.
                if (view.isPrimarySeekTracking) {
                    isTempoControlVisible.hideTempoControlOverlay()
                } else {
                    isTempoControlVisible.isPrimarySeekTracking = true
                    val binding = isTempoControlVisible.binding
                    val ivTempoControlOverlay = binding.ivTempoControlOverlay
                    // Both ViewUtils animation calls in this branch get the same 250L argument.
                    ViewUtils.fadeTo(ivTempoControlOverlay, 250L, 0.0f)
                    val llTempoControl = binding.llTempoControl
                    ViewUtils.makeVisible(llTempoControl, null)
                    // measure(0, 0) passes an UNSPECIFIED spec for width and height. This gives
                    // the panel its natural size, so measuredHeight can serve as the target height
                    // for the animation below.
                    binding.llTempoControl.measure(0, 0)
                    val llBpmDisplay = binding.llBpmDisplay
                    llBpmDisplay.setBackgroundResource(R.drawable.expanded_player_tempo_control_tempo_display_container_tempo_control_open)
                    ViewUtils.animateToHeight(
                        llTempoControl,
                        250L,
                        binding.llTempoControl.measuredHeight,
                    )
                }
            }
            // case 4
            4 -> view.hideTempoControlOverlay()
            // case 5
            5 -> {
                val expandedView = view.presenter.view
                // These lines reset tempo state to normal speed. primaryDurationFactor is the
                // reciprocal of the speed, so at 1.0f it is 1 / 1.0f = 1.0.
                expandedView.tempoMaxValue = 0
                expandedView.playbackSpeed = 1.0f
                expandedView.primaryDurationFactor = 1 / 1.0f

                // The slider is moved to the position for tempo value 0. The view's fields are
                // already reset before the service call is made.
                expandedView.binding.vsbTempoSlider.progress =
                    expandedView.tempoSliderToPosition(0)

                val context = expandedView.context
                val callback = PlayerViewCallback(expandedView, 1)
                ViewUtils.withService(context, MusicPlayerServiceImpl::class, callback)
            }
            // case 6
            6 -> {
                val expandedView = view.presenter.view
                val context = expandedView.context
                val callback = PlayerViewCallback(expandedView, 0)
                val searchIndex = PlayerQueueSheet(context, callback)
                // The sheet is stored in currentDialog before show(), so the view keeps a
                // reference to the open dialog.
                expandedView.currentDialog = searchIndex
                searchIndex.show()
            }
            // case 7
            7 -> {
                // isTempoLockedBoxed is a nullable Boolean. true sends configurator 0, false sends
                // 1, and null sends nothing.
                val tempoGestureDetector = view.isTempoLockedBoxed
                if (tempoGestureDetector == true) {
                    ViewUtils.withService(view.context, MusicPlayerServiceImpl::class, IntentConfigurator(0))
                } else if (tempoGestureDetector == false) {
                    ViewUtils.withService(view.context, MusicPlayerServiceImpl::class, IntentConfigurator(1))
                }
            }
            // case 8
            8 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(4),
            )
            // case 9
            9 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(5),
            )
            // case 10
            10 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(6),
            )
            // case 11
            11 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(7),
            )
            // case 12
            12 -> {
                val presenter = view.presenter
                val dependencies = presenter.interactor as SyncDependencies
                // The token check applies only while shuffle play is on. With shuffle off, the
                // branch goes straight to PlayerIntentConfigurer(26).
                if (dependencies.settingRepository.isShufflePlay) {
                    val authenticationTokenRepository = dependencies.authenticationTokenRepository
                    val token = authenticationTokenRepository.currentToken()
                    // without a token or without the right, sequential playback is refused
                    if (token == null || !token.hasSequentialPlaybackRight) {
                        val expandedView = presenter.view
                        expandedView.showDialog()
                        // This return leaves perform entirely, so the service call below is
                        // skipped after the dialog is shown.
                        return
                    }
                }
                val context = presenter.view.context
                ViewUtils.withService(
                    context,
                    MusicPlayerServiceImpl::class,
                    PlayerIntentConfigurer(26),
                )
            }
            // case 13
            13 -> {
                val viewScaleY = view.playbackSpeed
                val values = PlaybackSpeed.entries
                var speed: PlaybackSpeed? = null
                var index = 0
                val len = values.size

                // This is a linear search for the entry whose playbackSpeed exactly equals the
                // view's current float speed. Because the comparison is exact float equality, a
                // speed that matches no entry leaves speed null.
                while (index < len) {
                    if (values[index].playbackSpeed == viewScaleY) {
                        speed = values[index]
                        break
                    }
                    index++
                }
                if (speed == null) {
                    // If no entry matched, X1 is used, so the sheet always has a valid ticked row.
                    speed = PlaybackSpeed.X1
                }
                val context = view.context
                val enabled = view.config.isPlaybackSpeedEnabled
                val title = view.context.getString(R.string.action_configure_playback_speed)
                val items = PlaybackSpeed.entries
                // values and items are both PlaybackSpeed.entries, so this position lines up with
                // the rows shown. When the fallback was taken, it is X1's position.
                val currentPosition = values.indexOf(speed)
                val handler =
                    ViewCallbackHandler(view, 14)

                // The sheet receives the view's isPlaybackSpeedEnabled config, the localized title
                // and ViewCallbackHandler(view, 14) as its selection handler.
                val configurator =
                    TickedOptionsBottomSheet(context, enabled, title, items, currentPosition, handler)

                configurator.show()
            }
            // case 14
            14 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(8),
            )
            // case 15
            15 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(9),
            )
            // case 16
            16 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(10),
            )
            // case 17
            17 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(11),
            )
            // case 18
            18 -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(12),
            )
            // default
            else -> ViewUtils.withService(
                view.context,
                MusicPlayerServiceImpl::class,
                IntentConfigurator(13),
            )
        }
    }
}
