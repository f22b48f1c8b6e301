// TaskRunnable's kinds 14 (search on SearchActivity's view model), 3 (DraneraIQ off with callbacks), 27
// (LiveChannelActivity scrolls to a pinned show), 20 (view tag stamps), 5 (page loader) and the else branch (HomeView's
// carousel auto-advance, which this version runs through app.home2.TaskRunnable kind 29) and 4 (the Dranera engine's
// play report, built only by DraneraStatusListener, which nothing here builds), moved here verbatim: they come from
// another version of the app (members and classes that exist nowhere here), and no project code constructs
// app.constraints.TaskRunnable with these kinds (only 0, 15 and CleverTap's 13).
package app.constraints

import android.view.View
import rxutil.RxSchedulers
import com.galraro.data.playlist.model.Playlist
import androidx.recyclerview.widget.LinearLayoutManager
import app.lanranex.PlaybackController as DraneraController
import app.lanranex.DraneraErrorHandler
import dranera.DraneraOffCallback
import com.galraro.R
import com.galraro.dranera.DraneraIQ
import com.galraro.presentation.live.view.LiveChannelActivity
import app.live.show.LiveShowAdapter
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.search.view.SearchActivity
import paging.PageLoader
import paging.PageRequest
import support.Dimensions
import tags.ViewTagConfig
import app.notification2.ViewUtils as Extensions
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Runs one of several tasks on a background-free Runnable, chosen by kind; target and argument are
 * cast unchecked per branch, so a mismatched type throws ClassCastException when run() is called
 * rather than at construction.
 */
class TaskRunnableOtherVersionKinds(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Any kind not matched below, not only one value, falls into the else branch and casts target
     * to HomeView.
     */
    override fun run() {
        when (kind) {
            14 -> {
                val viewModel =
                    (target as SearchActivity).getViewModel()

                // The query is trimmed and lowercased in the default locale before searching, so "
                // Rock " becomes "rock".
                viewModel.search(
                    (argument as String)
                        .trim()
                        .lowercase(Locale.getDefault())
                )
            }

            // Both callbacks wrap the same controller; they are only built here and handed to
            // draneraOff together.
            3 -> {
                val controller =
                    argument as DraneraController

                val success =
                    DraneraOffCallback(
                        controller,
                        14
                    )

                val error =
                    DraneraErrorHandler(
                        controller,
                        15
                    )

                (target as DraneraIQ)
                    .draneraOff(
                        success,
                        error
                    )
            }

            27 -> {
                scrollToPinnedShowIfNeeded(argument as String)
            }

            // Stamps every given view under one tag key and clears another; a key of -1 on the
            // holder skips that step.
            20 -> {
                val holder =
                    target as ViewTagConfig

                val views =
                    argument as Array<View>

                if (holder.listener != -1) {
                    views.forEach {
                        // Each view gets its own System.nanoTime() reading, so views stamped in
                        // one pass can carry slightly different values.
                        it.setTag(
                            holder.listener,
                            System.nanoTime()
                        )
                    }
                }

                if (holder.target != -1) {
                    views.forEach {
                        it.setTag(
                            holder.target,
                            null
                        )
                    }
                }
            }

            5 -> {
                // The cast only checks the target's type; the load itself goes through
                // PageLoader's own load call with the request.
                target as PageLoader

                PageLoader.load(
                    argument as PageRequest
                )
            }

            4 -> {
                val controller =
                    target as DraneraController

                val trackId =
                    argument as String?

                if (trackId == null) {
                    // Without a track id nothing is reported and the cached positions are left as
                    // they are.
                    return
                }

                // A controller with no source reports nothing.
                controller.source?.let { source ->

                    val asset = when {
                        // A null asset or id turns into the text "null" here, so a track id of
                        // "null" can match and then stop at the ?: return below.
                        trackId == (
                                controller.currentAsset?.id?.toString()
                                ).toString() -> {
                            controller.currentAsset
                                ?: return
                        }

                        trackId == (
                                controller.pendingAsset?.id
                                ).toString() -> {
                            controller.pendingAsset
                                ?: return
                        }

                        else -> return
                    }

                    // A cached position for the track wins; otherwise the media duration is scaled
                    // by 1000, so a duration of 215 gives 215000.
                    val duration =
                        controller.cachedMediaAssetPositions[trackId]
                            ?: (
                                    asset.media.duration
                                            * 1000L
                                    )

                    // The cached entry is dropped once used, so a later report for the same id
                    // falls back to the media duration.
                    controller.cachedMediaAssetPositions.remove(
                        trackId
                    )

                    Extensions
                        .subscribeSafely(
                            controller
                                .playbackSettings
                                .reportPlayback(
                                    source,
                                    asset.media,
                                    duration,
                                    asset.sessionId
                                )
                                .observeOn(
                                    RxSchedulers.observer()
                                )
                        )

                    controller
                        .analytics
                        .refresh()

                    // The source is read again from the controller here, and only a Playlist
                    // source with sync enabled is synced.
                    if (
                        controller.config.playlistSyncEnabled &&
                        controller.source
                        is
                        Playlist
                    ) {
                        controller.syncPlaylist()
                    }
                }
            }

            else -> {
                val view =
                    target as HomeView

                // The carousel step happens only while now is false; otherwise the task does
                // nothing.
                if (view.now.not()) {

                    val binding =
                        view.binding

                    val layoutManager =
                        (binding
                            .carousel
                            .layoutManager
                                as LinearLayoutManager)

                    val position =
                        layoutManager.X0()

                    val carousel =
                        binding.carousel

                    // The position is compared with the last index: with 5 items that is 4, and
                    // with no adapter it is -1.
                    if (
                        position
                        ==
                        (carousel
                            .adapter
                            ?.itemCount
                            ?: 0) - 1
                    ) {
                        carousel
                            .r0(0)
                    } else {
                        // The value passed adds the argument's element to itemWidth, so 300 and 16
                        // give 316.
                        carousel
                            .q0(
                                view.itemWidth
                                        +
                                        (
                                                argument
                                                        as Ref.IntRef
                                                ).element,
                                0,
                                false
                            )
                    }
                }
            }

        }
    }

    // Finds the show's row in either list and scrolls it towards the middle of the screen when it sits too low.
    private fun scrollToPinnedShowIfNeeded(
        showId: String
    ) {
        val activity =
            target as LiveChannelActivity

        val fullShows =
            activity.binding
                .showsList

        val fullAdapter =
            (activity.binding
                .showsList
                .adapter
                    as LiveShowAdapter)

        // indexOfFirst gives -1 when no show has this id, and getChildAt then returns null for
        // that out-of-range index.
        val fullShowIndex =
            fullAdapter.shows.indexOfFirst { show ->
                show.stringIdField ==
                        showId
            }

        val fullShowView =
            fullShows
                .getChildAt(
                    fullShowIndex
                )

        val pinnedShows =
            activity.binding
                .pinnedShowsList

        val pinnedAdapter =
            (activity.binding
                .pinnedShowsList
                .adapter
                    as LiveShowAdapter)

        val pinnedShowIndex =
            pinnedAdapter.shows.indexOfFirst { show ->
                show.stringIdField ==
                        showId
            }

        val pinnedShowView =
            pinnedShows
                .getChildAt(
                    pinnedShowIndex
                )

        // The full list's row is preferred; if neither list yields a row the method stops.
        val showView =
            fullShowView
                ?: pinnedShowView
                ?: return

        // The list chosen must be the one the row was found in, since its top is added to the
        // row's top below.
        val list =
            if (fullShowView != null) {
                activity.binding.showsList
            } else {
                activity.binding.pinnedShowsList
            }

        // The row counts as too low when its visible top reaches the screen height minus its
        // height and the dimension: with a 2000 screen, 200 row and 24 dimension, a top of 1776 or
        // more qualifies.
        if (
            Extensions
                .visibleRect(showView)
                .top >=
            Extensions
                .screenHeight(activity)
                    -
                    showView.height
                    -
                    Dimensions.pixelSize(
                        R.dimen.radius_bs,
                        activity
                    )
        ) {

            activity.binding
                .header
                .f(
                    false,
                    true,
                    true
                )

            // The row's top is relative to its list, so the list's top is added to place it within
            // the scrolled content.
            val heightToScroll =
                showView.top

            val listOffset =
                list.top +
                        heightToScroll

            val withStatusBar =
                Extensions.statusBarHeight(
                    activity
                ) + listOffset

            // plus adds the status bar and toolbar heights: list top 300, row top 800, status bar
            // 60 and toolbar 140 give 1300.
            val plus =
                Extensions.toolbarHeight(
                    activity
                ) + withStatusBar

            // Scrolling happens only when the row's middle sits at or below the screen's middle;
            // in the example, 100 + 1300 = 1400 is at least 1000.
            if (
                showView.height /
                2 +
                plus >=
                Extensions
                    .screenHeight(
                        activity
                    ) / 2
            ) {

                val scrollView =
                    activity.binding
                        .scrollView

                // Subtracting half the screen puts the row's offset relative to the middle: 1100 -
                // 1000 = 100 in the example.
                val centered =
                    listOffset -
                            Extensions
                                .screenHeight(
                                    activity
                                ) / 2

                val centeredWithStatusBar =
                    Extensions.statusBarHeight(
                        activity
                    ) + centered

                // This local target shadows the class's target property for the rest of the block;
                // in the example it is 100 + 60 + 140 = 300.
                val target =
                    Extensions.toolbarHeight(
                        activity
                    ) + centeredWithStatusBar

                // The value passed adds half the row's height to target, 100 + 300 = 400 in the
                // example, together with 500 and false.
                scrollView
                    .v(
                        showView.height /
                                2 +
                                target,
                        500,
                        false
                    )
            }
        }
    }
}
