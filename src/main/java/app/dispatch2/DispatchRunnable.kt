/*
 * A Runnable whose run method branches on kind to bring a chapter, episode or track into view, or
 * to invoke an action with a Context. Kinds 3 and 21 collapse the app bar, find the list index
 * whose id equals extra, and smooth-scroll the list to that index offset by the item count of the
 * header adapter passed as payload. Kind 27 finds the matching track row in the album layout and
 * scrolls the page only when that row sits low on the screen. What target, payload and extra must
 * be depends on kind, and each cast throws ClassCastException on a mismatch.
 */
package app.dispatch2

import app.tracklist.TrackAdapter as AlbumTrackAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.work.impl.WorkDatabase_Impl
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import app.auto2.AndroidAutoManager
import app.callbacks3.ActionDispatcher
import com.galraro.presentation.product.ProductHeaderAdapter
import app.notification2.ViewUtils as ViewMetrics
import app.resources.ResourceUtils

/**
 * [java.lang.Runnable] that performs one of several tasks, selected by [kind].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as AudiobookActivity
                activity.binding.appBar.setExpanded(false, true)
                val chapters = activity.audiobookChapterAdapter.chapters
                var position = -1
                val size = chapters.size
                for (index in 0 until size) {
                    // extra is cast to a non-null Int on each pass, so a null extra throws here
                    // unless the chapter list is empty.
                    if ((chapters[index] as AudiobookChapter).id == extra as Int) {
                        position = index
                        break
                    }
                }
                // The header rows come before the chapters, so the index is shifted by their
                // count. For example, 2 header items and a match at index 3 give scroll position
                // 5. With no match, position stays -1 and the target becomes the header count
                // minus one.
                val scrollPosition = (payload as ProductHeaderAdapter).itemCount + position
                activity.binding.chapterList.smoothScrollToPosition(scrollPosition)
                return
            }
            21 -> {
                val activity = target as PodcastActivity
                activity.binding.podcastAppBar.setExpanded(false, true)
                val episodes = activity.episodeAdapter.episodes
                var position = -1
                val size = episodes.size
                for (index in 0 until size) {
                    val id = (episodes[index] as Episode).id
                    // Unlike kind 3, a null extra is allowed here and never matches, which leaves
                    // position at -1.
                    val episodeId = extra as Int?
                    if (episodeId != null && id == episodeId) {
                        position = index
                        break
                    }
                }
                val scrollPosition = (payload as ProductHeaderAdapter).itemCount + position
                activity.binding.rvContent.smoothScrollToPosition(scrollPosition)
                return
            }
            26 -> {
                // An ActionDispatcher is built from payload and extra, and target is passed in as
                // the Context when it is invoked.
                val destination = ActionDispatcher(payload as AndroidAutoManager, extra as String)
                destination.invoke(target as Context)
                return
            }
            27 -> {
                // A null adapter makes this kind do nothing.
                val adapter = target as AlbumTrackAdapter?
                if (adapter != null) {
                    val activity = payload as AlbumActivity
                    val group: ViewGroup = activity.binding.trackList
                    val items = adapter.tracks
                    var position = -1
                    val size = items.size
                    for (index in 0 until size) {
                        val item = items[index]
                        // Items that are not Track are skipped, but they still count toward the
                        // index, so position matches the child order in trackList.
                        if (item is Track && item.id == extra as Int) {
                            position = index
                            break
                        }
                    }
                    // getChildAt gives null for an index out of range, including -1, so a missing
                    // track ends the branch.
                    val childAt = group.getChildAt(position)
                    // Returns when the row's top on screen is above a threshold: screen height
                    // minus row height minus a dimension resource. For example, with a 2000 px
                    // screen, a 100 px row and 50 px, the threshold is 1850. A top at 1800
                    // returns, and a top at 1900 goes on.
                    if (childAt == null ||
                        ViewMetrics.boundsOnScreen(childAt).top <
                        ViewMetrics.screenHeight(activity) - childAt.height - ResourceUtils.dimensionPixels(2131165275, activity)
                    ) {
                        return
                    }
                    activity.binding.albumAppBar.setExpanded(false, true)
                    val top = childAt.top
                    val childTop = activity.binding.trackList.top + top
                    val withStatusBar = ViewMetrics.statusBarHeight(activity) + childTop
                    val withToolbar = ViewMetrics.toolbarHeight(activity) + withStatusBar
                    // The row's centre, measured as layout position plus status bar and toolbar
                    // heights, must be at or below half the screen for any scroll to happen.
                    if (childAt.height / 2 + withToolbar >= ViewMetrics.screenHeight(activity) / 2) {
                        val scrollView: NestedScrollView = activity.binding.scrollView
                        val centeredTop = childTop - ViewMetrics.screenHeight(activity) / 2
                        val centeredWithStatusBar = ViewMetrics.statusBarHeight(activity) + centeredTop
                        // Target is childTop minus half the screen plus status bar, toolbar and
                        // half the row. With 1500, 2000, 60, 140 and 100, this gives
                        // 1500−1000+60+140+50 = 750, which is scrolled to over 500 ms.
                        val centeredWithToolbar = ViewMetrics.toolbarHeight(activity) + centeredWithStatusBar
                        scrollView.smoothScrollTo(0, childAt.height / 2 + centeredWithToolbar, 500)
                    }
                    return
                }
                return
            }
        }
    }
}
