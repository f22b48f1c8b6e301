/*
 * Runs one of twenty video-player control actions, picked by stateIndex, against a
 * PremiumVideoPlayerActivity. invoke casts its second argument to a SeekBar or View and its third
 * to the caller's continuation, builds a fresh instance with the same activity and index, and
 * calls invokeSuspend on it directly, so the action runs synchronously and returns Unit. The
 * actions read and write state held by the activity and its presenter, such as isUserSeeking, the
 * controls timeout, the current track and the playlist subscription. Player commands go to
 * PremiumVideoPlayerServiceImpl through ViewUtils.runWithService. Indexes 0 and 1 pair up around a
 * seek-bar drag: 0 raises isUserSeeking and 1 lowers it again.
 */
package app.presentation.actions

import Gb.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import Cb.ClosedCaptionMapBuilder
import Bb.ListUtils
import I8.BottomSheetProductPicker
import I8.TickedOptionsBottomSheet
import I8.VideoOptionsSheet
import I8.ActionCallbacks
import adex.config.AppConfig
import app.callbacks3.ActionDispatcher
import W7.ViewUtils
import app.product.RealmSeekAction
import app.player.presenter.PremiumVideoPlayerPresenter
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.track.model.Track
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import com.wang.avi.AVLoadingIndicatorView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * stateIndex is fixed at construction and picks the branch in both invoke and invokeSuspend; the 3
 * passed to SuspendLambda matches the three parameters of Function3.
 */
class PlayerActionCoroutine(
    val activity: PremiumVideoPlayerActivity,
    completion: Continuation<Any?>?,
    val stateIndex: Int,
) : SuspendLambda(3, completion), Function3<CoroutineScope, Any?, Any?, Any?> {

    /**
     * Every branch differs only in the index handed to the new instance, and the else branch uses
     * 19, so any index above 18 ends up in the final else branch of invokeSuspend. A wrong
     * argument type, such as a non-SeekBar for index 0 or 1, throws ClassCastException before any
     * action runs.
     */
    override fun invoke(p1: CoroutineScope, p2: Any?, p3: Any?): Any = when (stateIndex) {
        0 -> {
            val seekBar = p2 as SeekBar
            val continuation = p3 as Continuation<Any?>
            // The caller's continuation becomes the new instance's completion, and this receiver
            // is never run itself.
            val lambda = PlayerActionCoroutine(this.activity, continuation, 0)
            lambda.invokeSuspend(Unit)
        }
        1 -> {
            val seekBar = p2 as SeekBar
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 1)
            lambda.invokeSuspend(Unit)
        }
        2 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 2)
            lambda.invokeSuspend(Unit)
        }
        3 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 3)
            lambda.invokeSuspend(Unit)
        }
        4 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 4)
            lambda.invokeSuspend(Unit)
        }
        5 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 5)
            lambda.invokeSuspend(Unit)
        }
        6 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 6)
            lambda.invokeSuspend(Unit)
        }
        7 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 7)
            lambda.invokeSuspend(Unit)
        }
        8 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 8)
            lambda.invokeSuspend(Unit)
        }
        9 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 9)
            lambda.invokeSuspend(Unit)
        }
        10 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 10)
            lambda.invokeSuspend(Unit)
        }
        11 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 11)
            lambda.invokeSuspend(Unit)
        }
        12 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 12)
            lambda.invokeSuspend(Unit)
        }
        13 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 13)
            lambda.invokeSuspend(Unit)
        }
        14 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 14)
            lambda.invokeSuspend(Unit)
        }
        15 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 15)
            lambda.invokeSuspend(Unit)
        }
        16 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 16)
            lambda.invokeSuspend(Unit)
        }
        17 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 17)
            lambda.invokeSuspend(Unit)
        }
        18 -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 18)
            lambda.invokeSuspend(Unit)
        }
        else -> {
            val view = p2 as View
            val continuation = p3 as Continuation<Any?>
            val lambda = PlayerActionCoroutine(this.activity, continuation, 19)
            lambda.invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any {
        when (stateIndex) {
            0 ->  {
                // The controls timeout is cancelled here and restarted only by index 1, so a drag
                // that never reaches index 1 leaves the timeout off.
                this.activity.isUserSeeking = true
                this.activity.cancelControlsTimeout()
            }
            1 ->  {
                // The service call runs before isUserSeeking is cleared and the timeout restarted.
                ViewUtils.runWithService(
                    activity,
                    PremiumVideoPlayerServiceImpl::class,
                    PremiumVideoPlayerCallback(activity, 10)
                )
                this.activity.isUserSeeking = false
                this.activity.startControlsTimeout()
            }
            2 ->  {
                this.activity.closePlayer()
            }
            3 ->  this.activity.minimizePlayer()
            // Indexes 4 to 7 differ only in the code passed to PlayerIntentConfigurer.
            4 ->  ViewUtils.runWithService(activity, PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(12))
            5 ->  ViewUtils.runWithService(activity, PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(13))
            6 ->  ViewUtils.runWithService(activity, PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(14))
            7 ->  ViewUtils.runWithService(activity, PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(15))
            8 ->  {
                // Rewind 15 seconds, not going below the start
                val progress = this.activity.activeSeekbar.progress.toLong()
                ViewUtils.runWithService(
                    activity,
                    PremiumVideoPlayerServiceImpl::class,
                    RealmSeekAction(
                        max(progress - 15000L, 0L), 6
                    )
                )
            }
            9 ->  {
                // Skip forward 15 seconds, not going past the end
                val seekbar: ProgressBar = this.activity.activeSeekbar
                // Adding the Int progress to a Long keeps the sum in Long. Example: progress
                // 110000 with max 120000 gives 125000, which min clamps to 120000.
                val position = min(
                    seekbar.progress + 15000L, this.activity.activeSeekbar.max.toLong()
                )
                ViewUtils.runWithService(activity, PremiumVideoPlayerServiceImpl::class, RealmSeekAction(position, 7))
            }
            10 ->  {
                // The !! throws NullPointerException if the player view has no player attached at
                // this point.
                activity.showControls(activity.playerBinding.playerView.getPlayer()!!.B())
            }
            11 ->  {
                activity.hideControls()
            }
            12 ->  {
                val presenter: PremiumVideoPlayerPresenter = this.activity.presenter
                val track: Track? = presenter.currentTrack
                // With no current track this index does nothing.
                if (track != null) {
                    val subscription = presenter.trackListSubscription
                    if (subscription != null) {
                        // The old subscription is disposed before the field is overwritten, so the
                        // earlier playlist subscription does not stay active beside the new one.
                        subscription.dispose()
                    }

                    // playlistSource is rebuilt from the current track's id before
                    // subscribeToPlaylist is called, and the result replaces
                    // trackListSubscription.
                    presenter.playlistSource = presenter.videoRequest(track.id)
                    presenter.trackListSubscription = presenter.subscribeToPlaylist()
                }
            }
            13 ->  {
                val presenter: PremiumVideoPlayerPresenter = this.activity.presenter
                val track: Track? = presenter.currentTrack
                if (track != null) {
                    val router = presenter.router
                    val productList: RecyclerView? = router.playerBinding.productList
                    val adapter = productList?.adapter

                    // The product list screen opens only when the list has an adapter holding at
                    // least one product. An adapter that is not a ProductListAdapter throws
                    // ClassCastException here.
                    if (adapter != null && !(adapter as ProductListAdapter).products.isEmpty()) {
                        ViewUtils.openActivity(router, ProductListActivity::class, ProductPickerLambda(router, track), 2)
                    }
                }
            }
            14 ->  {
                this.activity.playerController.stop()
            }
            15 ->  {
                this.activity.presenter.toggleFavorite()
            }
            16 ->  {
                val presenter: PremiumVideoPlayerPresenter = this.activity.presenter
                val track: Track? = presenter.currentTrack
                if (track != null) {
                    val view = presenter.view
                    // Controls are hidden before the product picker sheet is shown for the current
                    // track.
                    view.hideControls()
                    val onSelected = ProductPickerLambda(track, view)
                    BottomSheetProductPicker(view, onSelected).show()
                }
            }
            17 ->  {
                val presenter: PremiumVideoPlayerPresenter = this.activity.presenter
                val view = presenter.view
                val availableClosedCaptions = presenter.pendingRequests
                val selectedClosedCaptions: String = presenter.pendingChannelId
                // "Off" always comes first, followed by the available captions
                val builder = ClosedCaptionMapBuilder<String, String>()
                builder.put("Off", "Off")
                builder.putAll(availableClosedCaptions)
                val captions = builder.build()
                var selectedIndex = ListUtils.indexOf(captions.keys, selectedClosedCaptions)
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }
                // Tablets hide the control overlay and use VideoOptionsSheet with a dismiss
                // callback. Other devices use TickedOptionsBottomSheet with a title string and the
                // config's isFreeUser flag.
                if (ViewUtils.isTablet(view)) {
                    val controlOverlay: FrameLayout = view.layoutBinding.controlOverlay
                    ViewUtils.hideView(controlOverlay, null)
                    val options = ListUtils.toList(captions.values)
                    val onSelected = ActionDispatcher(11, view, captions)
                    val onDismiss = VideoPlayerLayoutLambda(view, 0)
                    VideoOptionsSheet(view, selectedIndex, options, onSelected, onDismiss).show()
                } else {
                    val config: AppConfig = view.config
                    val title: String = view.getString(2131951804)
                    val options = ListUtils.toList(captions.values)
                    val onSelected = ActionCallbacks(3, view, captions)
                    val isFreeUser = config.isFreeUser
                    TickedOptionsBottomSheet(view, isFreeUser, title, options, selectedIndex, onSelected).show()
                }
            }
            18 ->  {
                // Orientation value 6 is the platform's sensor-landscape constant.
                this.activity.setRequestedOrientation(6)
            }
            else ->  {
                // Index 19 and any larger value land here.
                val view = this.activity.presenter.view
                val fab: View? = view.layoutBinding.fab
                if (fab != null) {
                    // A FloatingActionButton is handled through its own g call, and any other view
                    // is set to GONE (8). onFloatingButtonHidden is called in both cases, but only
                    // when the fab exists.
                    if (fab is FloatingActionButton) {
                        fab.g(null, true)
                    } else {
                        fab.setVisibility(8)
                    }

                    view.onFloatingButtonHidden()
                }

                // The expand and collapse buttons swap visibility, each only if present in the
                // layout.
                val expandButton: ImageView? = view.layoutBinding.expandButton
                if (expandButton != null) {
                    ViewUtils.hideView(expandButton, null)
                }

                val collapseButton: ImageView? = view.layoutBinding.collapseButton
                if (collapseButton != null) {
                    ViewUtils.showView(collapseButton, null)
                }

                view.resetControls()
                // The timeout is cancelled after resetControls, and the delayed action is posted
                // to the main looper to run 500 ms later.
                view.cancelControlsTimeout()
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                handler.postDelayed(PremiumVideoPlayerDelayedAction(view, 3), 500L)
                // With controls locked the loading indicator is shown, otherwise the middle
                // controls fade in.
                if (view.controlsLocked) {
                    val loadingIndicator: AVLoadingIndicatorView = view.layoutBinding.loadingIndicator
                    ViewUtils.showIndicator(loadingIndicator)
                } else {
                    val middleControl: LinearLayout = view.layoutBinding.middleControl
                    ViewUtils.fadeIn(middleControl, 0L, null, 15)
                }

                val detailsScrollView: NestedScrollView? = view.layoutBinding.detailsScrollView
                if (detailsScrollView != null) {
                    ViewUtils.smoothScrollToTop(detailsScrollView, 0L, 0.0F, null, 15)
                }

                // Returns the same Unit as the shared return at the end of the method.
                return Unit
            }
        }

        return Unit
    }
}
