// Handlers 0, 1, 5 and 6 of ItemActionLambda, with the constructor that built handler 6: clicks of
// another version's search results list, track picker and track previews. No constructor call in
// this version builds these handlers (the pickers' rows build 2, 3 and 4).
package app.search.results

import com.galraro.R
import android.view.View
import app.tracklist.TrackViewHolder
import app.tracklist.TrackAdapter
import app.tracklist.TrackViewHolder2 as TrackItemViewHolder
import app.tracklist.TrackListAdapter as TrackPreviewAdapter
import app.tracklist.TrackViewHolder as TrackPreviewViewHolder
import app.productpicker.TrackListAdapter
import app.notification2.ViewUtils
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.track.model.Track
import kotlin.coroutines.Continuation

/**
 * One click handler whose lambdaIndex picks the body that invokeSuspend runs. The four Any? slots
 * hold different objects for each index, and every branch casts them to what it expects, so slots
 * filled for one index throw ClassCastException under another.
 */
class ItemActionLambdaOtherVersionKinds(
    val lambdaOwner: Any?,
    val lambdaHolder: Any?,
    val lambdaCallback: Any?,
    val lambdaListener: Any?,
    lambdaCompletion: Continuation<Any?>?,
    val lambdaIndex: Int,
) {

    /**
     * Builds index 6, which falls to the else branch. The view goes into lambdaListener and the
     * callback into lambdaCallback, the slots that branch casts to View and to a (Track, Int)
     * function.
     */
    constructor(
        holder: TrackItemViewHolder,
        adapter: TrackAdapter,
        view: View,
        callback: Function2<*, *, *>,
        completion: Continuation<Any?>?,
    ) : this(holder, adapter, callback, view, completion, 6)

    fun invokeSuspend(result: Any?): Any? {
        when (lambdaIndex) {
            0 -> {
                val adapter = lambdaOwner as SearchResultsAdapter
                val holder = lambdaHolder as SearchResultViewHolder
                // The item is read at the holder's binding position at the moment the tap is
                // handled.
                val item = adapter.items[holder.bindingAdapterPosition]
                val view = holder.itemView
                // Checks run in order and the first that matches ends the tap. An unavailable
                // result gets a toast, then explicit songs and videos get the warning when the
                // adapter does not allow explicit items.
                if (item is SearchResult && !ViewUtils.isAvailable(item)) {
                    ViewUtils.showToast(R.string.video_not_available_message, view.context, 0)
                } else if (!adapter.explicitAllowed && item is SongSearchResult && item.isExplicit) {
                    ViewUtils.showExplicitWarning(view.context)
                } else if (!adapter.explicitAllowed && item is VideoSearchResult && item.isExplicit) {
                    ViewUtils.showExplicitWarning(view.context)
                } else {
                    // Tier locking applies only when the config enables it, and only to playlists
                    // and stations. onTierLocked, if set, gets the root's context, and the return
                    // skips the callbacks below.
                    if (adapter.config.hasTierLock            && (item is PlaylistSearchResult && item.isTierLocked || item is StationSearchResult && item.isTierLocked)) {
                        (adapter as SearchResultsAdapter?)!!.onTierLocked?.let { function1 ->
                            function1(holder.binding.root.context)
                        }
                        return Unit
                    }
                    // On a SearchResultsAdapter2 with hasMore, a song tap adds its id to
                    // excludedIds if absent or removes it if present, then reports the position.
                    // It still falls through to the callbacks below.
                    if (adapter is SearchResultsAdapter2 && adapter.hasMore && item is SongSearchResult) {
                        val id = item.id
                        if (adapter.excludedIds.contains(id)) {
                            adapter.excludedIds.remove(id)
                        } else {
                            adapter.excludedIds.add(id)
                        }
                        adapter.onItemClick(holder.bindingAdapterPosition)
                    }
                    // Position of the item counted from the nearest category header above it
                    val bindingAdapterPosition = holder.bindingAdapterPosition
                    // Example: items are [header, A, B, header, C, D] and D at 5 is tapped. The
                    // sublist holds positions 0 to 4, and the backward walk passes C and stops at
                    // the header, so nextIndex() gives 3 and the callback gets 5 - 3 - 1 = 1. With
                    // no header above, index stays -1 and the callback gets the position itself.
                    val subList = adapter.items.subList(0, holder.bindingAdapterPosition)
                    val listIterator = subList.listIterator(subList.size)
                    var index = -1
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break
                        }
                        if (listIterator.previous() is SearchCategory) {
                            index = listIterator.nextIndex()
                            break
                        }
                    }
                    (lambdaCallback as Function2<Int, Any?, Unit>?)?.invoke(bindingAdapterPosition - index - 1, item)
                    (lambdaListener as Function1<Any?, Unit>).invoke(item)
                }
                return Unit
            }
            1 -> {
                val adapter2 = lambdaOwner as TrackListAdapter
                val holder2 = lambdaHolder
                val holder3 = holder2 as TrackViewHolder
                val track = adapter2.tracks[holder3.bindingAdapterPosition] as Track
                val selectedIds = adapter2.selectedIds
                // Tracks listed in selectedIds are ignored
                var shouldSkip = false
                // A null or empty selectedIds skips nothing. Otherwise a track whose id equals any
                // entry, read as a Number and narrowed to Int, ends the tap with no change.
                if (selectedIds != null && !selectedIds.isEmpty()) {
                    val iterator: Iterator<*> = selectedIds.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        }
                        if (((iterator.next() as Number).toInt() == track.id)) {
                            shouldSkip = true
                            break
                        }
                    }
                }
                if (shouldSkip) {
                    return Unit
                }
                // Explicit tracks pass only if explicitEnabled or isEnabled is set; otherwise the
                // warning shows and the row stays as it is.
                if (!track.isExplicit || adapter2.explicitEnabled
                                || adapter2.isEnabled) {
                    // The visibility of ivAdd is the row's state. With ivAdd hidden, every pending
                    // PlaylistTrack with this track id, possibly none or several, goes to
                    // lambdaListener with the track, and the row switches to ivAdd. With ivAdd
                    // shown, lambdaCallback gets the track and the row switches to ivTick.
                    if (!ViewUtils.isVisible(holder3.binding.ivAdd)) {

                        val pendingTracks = adapter2.pending
                        val matching = ArrayList<Any?>()
                        for (element in pendingTracks) {
                            if ((element as PlaylistTrack).trackId == track.id) {
                                matching.add(element)
                            }
                        }
                        (lambdaListener as Function2<Track, List<Any?>?, Unit>?)?.invoke(track, matching)
                        ViewUtils.show(holder3.binding.ivAdd, null)
                        ViewUtils.hide(holder3.binding.ivTick, null)
                    }
                    else {
                        (lambdaCallback as Function1<Track, Unit>).invoke(track)
                        ViewUtils.show(holder3.binding.ivTick, null)
                        ViewUtils.hide(holder3.binding.ivAdd, null)
                    }
                }
                else {
                    ViewUtils.showExplicitWarning(holder3.binding.root.context)
                }
                return Unit
            }
            5 -> {
                val holder10 = lambdaOwner as TrackPreviewViewHolder
                // -1 is RecyclerView.NO_POSITION, a holder no longer bound to an item, so the tap
                // is ignored. The size check below drops taps on rows past the end of the list.
                if (holder10.absoluteAdapterPosition != -1) {
                    val adapter9 = lambdaHolder as TrackPreviewAdapter
                    if (holder10.absoluteAdapterPosition < adapter9.tracks.size) {
                        val track2 = adapter9.tracks[holder10.absoluteAdapterPosition] as Track
                        val selection = adapter9.selection
                        val component1 = selection.component1()
                        val component2 = selection.component2()
                        // selection pairs a track id with a position, where -1 means any position.
                        // The tap goes on only for another track, or for the same track at a
                        // different set position. Example: with (42, -1) or (42, 3), tapping track
                        // 42 at 3 stops here; with (42, 5) it passes 3 to the listener once the
                        // stream and explicit checks allow.
                        if (component1.toInt() != track2.id || (component2.toInt() != holder10.absoluteAdapterPosition && component2.toInt() != -1)) {
                            if (!track2.allowStream) {
                                ViewUtils.showToast(R.string.preview_not_allowed, (lambdaCallback as View).context, 0)
                            }
                            else if (track2.isExplicit && !adapter9.explicitEnabled) {
                                ViewUtils.showExplicitWarning((lambdaCallback as View).context)
                            }
                            else {
                                (lambdaListener as Function1<Int, Unit>).invoke(holder10.absoluteAdapterPosition)
                            }
                        }
                        // Runs after every in-range tap: whether the listener ran, a toast or
                        // warning showed, or the selection already matched.
                        adapter9.syncSelection()
                    }
                }
                return Unit
            }
            else -> {
                // Index 6 from the secondary constructor, and any index not handled above, lands
                // here. The context for toasts comes from the view in lambdaListener.
                val holder11 = lambdaOwner as TrackItemViewHolder
                if (holder11.absoluteAdapterPosition != -1) {
                    val adapter10 = lambdaHolder as TrackAdapter
                    if (holder11.absoluteAdapterPosition < adapter10.tracks.size) {
                        val track3 = adapter10.tracks[holder11.absoluteAdapterPosition] as Track
                        // A track that cannot stream gets a toast. Otherwise explicit tracks reach
                        // the callback only when hasMoreButton is set, and without it they get the
                        // explicit warning.
                        if (!track3.allowStream) {
                            ViewUtils.showToast(R.string.preview_not_allowed, (lambdaListener as View).context, 0)
                        }
                        else if (adapter10.hasMoreButton || !track3.isExplicit) {
                            (lambdaCallback as Function2<Track, Int, Unit>).invoke(track3, holder11.absoluteAdapterPosition)
                        }
                        else {
                            ViewUtils.showExplicitWarning((lambdaListener as View).context)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
