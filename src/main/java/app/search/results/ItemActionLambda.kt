/*
 * Handles taps on the add/tick toggle in search-result and track-picker rows. Each instance holds
 * an adapter, a view holder, an add callback and a remove listener. invoke copies these into a
 * fresh instance bound to the caller's continuation, then runs invokeSuspend. invokeSuspend
 * chooses a branch by lambdaIndex and reads the tapped row's item at the holder's
 * bindingAdapterPosition. It blocks explicit items unless the adapter permits them, then reports
 * either an add through the callback or a removal through the listener. Each branch swaps ivAdd
 * and ivTick, so the icons left showing decide what the next tap does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.search.results

import android.view.View
import app.productpicker.SearchItemViewHolder as ProductAddViewHolder
import app.productpicker.SearchResultAdapter
import app.productpicker.PreviewTrackViewHolder as SearchItemViewHolder
import app.productpicker.TrackSearchAdapter
import app.productpicker.SimpleTrackViewHolder
import app.notification2.ViewUtils
import media.MediaItem as PickerItem
import app.itemutils.isExplicit
import app.itemutils.key
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.TrackSearchResult
import kotlin.coroutines.Continuation
import Gb.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.Function3
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of the search results and track pickers; [lambdaIndex] selects the handler.
 */
class ItemActionLambda(
    val lambdaOwner: Any?,
    val lambdaHolder: Any?,
    val lambdaCallback: Any?,
    val lambdaListener: Any?,
    lambdaCompletion: Continuation<Any?>?,
    val lambdaIndex: Int,
) : SuspendLambda(3, lambdaCompletion), Function3<CoroutineScope, View, Continuation<Any?>, Any?> {


    /**
     * Never suspends: each branch builds a copy carrying the same four captured values and the new
     * completion, runs its body at once and returns that body's result. Indices 0 to 5 keep their
     * value, and any other index is copied as 6, which does no work in invokeSuspend, just like 0,
     * 1 and 5.
     */
    override fun invoke(coroutineScope: CoroutineScope, view: View, completion: Continuation<Any?>): Any? = when (lambdaIndex) {
        0 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            0
        ).invokeSuspend(Result.success(Unit))
        1 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            1
        ).invokeSuspend(Result.success(Unit))
        2 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            2
        ).invokeSuspend(Result.success(Unit))
        3 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            3
        ).invokeSuspend(Result.success(Unit))
        4 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            4
        ).invokeSuspend(Result.success(Unit))
        5 -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            5
        ).invokeSuspend(Result.success(Unit))
        else -> ItemActionLambda(
            lambdaOwner,
            lambdaHolder,
            lambdaCallback,
            lambdaListener,
            completion,
            6
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is never read; dispatch depends only on lambdaIndex, and every path
     * returns Unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (lambdaIndex) {
            2 -> {
                val adapter3 = lambdaOwner
                val holder4 = lambdaHolder
                val adapter4 = adapter3 as SearchResultAdapter
                val holder5 = holder4 as SimpleTrackViewHolder
                // The album is looked up by the holder's position at click time, so the tap acts
                // on whatever item is bound to the row now.
                val albumSearchResult = adapter4.items[holder5.bindingAdapterPosition] as AlbumSearchResult
                // Non-explicit albums always pass; explicit ones pass when explicitEnabled or
                // explicitAllowed is set, otherwise only a warning is shown and neither icon
                // changes.
                if (!albumSearchResult.isExplicit || adapter4.explicitEnabled
                                || adapter4.explicitAllowed) {
                    // A hidden ivAdd means the row currently shows the tick, so this tap removes;
                    // a visible ivAdd means the tap adds.
                    if (!ViewUtils.isVisible(holder5.binding.ivAdd)) {
                        val listener2 = lambdaListener as Function1<Int, Unit>?
                        val album = adapter4.items[holder5.bindingAdapterPosition] as AlbumSearchResult
                        val addedAlbumIds = adapter4.addedAlbumIds
                        val iterator = addedAlbumIds.iterator()
                        var found = false
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            }
                            val next = iterator.next()
                            // Each stored id is cast to Number and narrowed with toInt before it
                            // is compared with album.id.
                            if (((next as Number).toInt() == album.id)) {
                                found = true
                                break
                            }
                        }
                        // Example: with addedAlbumIds 5 and 9 and album.id 9, nextId is 9 and the
                        // listener gets 9; with album.id 7, nextId is null, so the listener is
                        // skipped.
                        val nextId = if (found) album.id else null
                        if (nextId != null) {
                            listener2?.invoke(nextId)
                        }
                        // The icons flip back to ivAdd whether or not the listener was called.
                        ViewUtils.show(holder5.binding.ivAdd, null)
                        ViewUtils.hide(holder5.binding.ivTick, null)
                    }
                    else {
                        (lambdaCallback as Function1<Any?, Unit>).invoke(adapter4.items[holder5.bindingAdapterPosition])
                        // After an add the tick shows, so the next tap on this row takes the
                        // removal path.
                        ViewUtils.show(holder5.binding.ivTick, null)
                        ViewUtils.hide(holder5.binding.ivAdd, null)
                    }
                }
                else {
                    ViewUtils.showExplicitWarning(holder5.binding.root.context)
                }
                return Unit
            }
            3 -> {
                val adapter5 = lambdaOwner
                val holder6 = lambdaHolder
                val adapter6 = adapter5 as SearchResultAdapter
                val holder7 = holder6 as SearchItemViewHolder
                val trackSearchResult = adapter6.items[holder7.bindingAdapterPosition] as TrackSearchResult
                val selectedIds3 = adapter6.selectedIds
                // Tracks listed in selectedIds are ignored
                var shouldSkip2 = false
                // A null or empty selectedIds skips the scan, so every track goes on to the
                // explicit check.
                if (selectedIds3 != null && !selectedIds3.isEmpty()) {
                    val iterator2: Iterator<*> = selectedIds3.iterator()
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break
                        }
                        if (((iterator2.next() as Number).toInt() == trackSearchResult.id)) {
                            shouldSkip2 = true
                            break
                        }
                    }
                }
                // A match returns before the explicit check, so the row's icons and both callbacks
                // stay untouched.
                if (shouldSkip2) {
                    return Unit
                }
                if (!trackSearchResult.isExplicit || adapter6.explicitEnabled
                                || adapter6.explicitAllowed) {
                    if (!ViewUtils.isVisible(holder7.binding.ivAdd)) {

                        // Removal passes every pending PlaylistTrack whose trackId equals the
                        // tapped id, and with no match the listener still gets an empty list. For
                        // example, pending trackIds 3, 8, 3 with a tapped id of 3 give a
                        // two-element list.
                        val pendingTracks2 = adapter6.pending
                        val matching2 = ArrayList<Any?>()
                        val iterator3 = pendingTracks2.iterator()
                        while (iterator3.hasNext()) {
                            val element2 = iterator3.next()
                            val playlistTrack = element2 as PlaylistTrack
                            if (playlistTrack.trackId == trackSearchResult.id) {
                                matching2.add(element2)
                            }
                        }
                        (lambdaListener as Function2<TrackSearchResult, List<Any?>?, Unit>?)?.invoke(trackSearchResult, matching2)
                        ViewUtils.show(holder7.binding.ivAdd, null)
                        ViewUtils.hide(holder7.binding.ivTick, null)
                    }
                    else {
                        (lambdaCallback as Function1<Any?, Unit>).invoke(trackSearchResult)
                        ViewUtils.show(holder7.binding.ivTick, null)
                        ViewUtils.hide(holder7.binding.ivAdd, null)
                    }
                }
                else {
                    ViewUtils.showExplicitWarning(holder7.binding.root.context)
                }
                return Unit
            }
            4 -> {
                val adapter7 = lambdaOwner
                val holder8 = lambdaHolder
                val adapter8 = adapter7 as TrackSearchAdapter
                val holder9 = holder8 as ProductAddViewHolder
                val item2 = adapter8.items[holder9.bindingAdapterPosition] as PickerItem
                // isExplicit may return null, which counts as not explicit; unlike branches 2 and
                // 3, only explicitAllowed can let an explicit item through here.
                if (isExplicit(item2) != true || adapter8.explicitAllowed) {
                    if (!ViewUtils.isVisible(holder9.binding.ivAdd)) {

                        // The tapped item's key is computed once and compared with every adapter
                        // item, so the listener receives all entries that share that key across
                        // rows.
                        val itemKey = key(item2)
                        val items = adapter8.items
                        val matching3 = ArrayList<Any?>()
                        val iterator4 = items.iterator()
                        while (iterator4.hasNext()) {
                            val element3 = iterator4.next()
                            val next2 = element3 as PickerItem
                            if (key(next2) == itemKey) {
                                matching3.add(element3)
                            }
                        }
                        (lambdaListener as Function2<Any?, List<Any?>?, Unit>?)?.invoke(item2, matching3)
                        // Removal ends with ivAdd shown and ivTick hidden, the same state branches
                        // 2 and 3 leave behind.
                        ViewUtils.show(holder9.binding.ivAdd, null)
                        ViewUtils.hide(holder9.binding.ivTick, null)
                    }
                    else {
                        (lambdaCallback as Function1<Any?, Unit>).invoke(item2)
                        // After the add callback the tick is shown, so the next tap on this row
                        // takes the removal path.
                        ViewUtils.show(holder9.binding.ivTick, null)
                        ViewUtils.hide(holder9.binding.ivAdd, null)
                    }
                }
                else {
                    ViewUtils.showExplicitWarning(holder9.binding.root.context)
                }
                return Unit
            }
        }
        // Indices other than 2, 3 and 4 reach this line without doing anything.
        return Unit
    }
}
