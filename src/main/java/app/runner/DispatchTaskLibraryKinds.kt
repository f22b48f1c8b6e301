// The library's own lambdas that R8 merged into DispatchTask; no project code creates these kinds (the project
// builds app.runner.DispatchTask with kinds 4, 6, 7, 9, 14, 20, 21 and 28). Left out of the build: they copy the
// non-public internals of ExoPlayer (time bar, video surface), Fragment and navigation saved state, Crashlytics'
// user metadata and keys, Firebase Messaging (bind timeout, shared-preferences queue), ProcessLifecycleOwner,
// Material's time picker and RevenueCat (Amazon billing, dispatcher).
package app.runner

import modules.RightsResolver
import app.lanranex.SwitchTask
import app.dispatch2.DispatchAdapter
import app.player2.VideoPlayer
import app.surface.SurfaceHolderState
import app.pending.PendingSync
import app.runs.PendingEntry
import app.flush.FlushState
import app.playersettings.PlayerSettingsPresenter
import support.MiscHelpers
import io.realm.c0_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.Dispatcher
import com.google.firebase.messaging.WithinAppServiceConnection
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * A Runnable whose action is picked by kind; target is cast to the type that kind expects, so a
 * target of another type fails the cast when the task runs, not when it is built.
 */
class DispatchTaskLibraryKinds(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        // A kind with no branch here falls through the when, and the run does nothing.
        when (kind) {
            0 -> {
                (target as DefaultTimeBar)
                    .stopScrubbing(false)
            }
            // Releases the surface pair held in the state; when no surface is held, nothing
            // happens at all.
            1 -> {
                val state = target as SurfaceHolderState
                val surface = state.surf
                if (surface != null) {
                    val playerRef = state.player
                    if (playerRef != null) {
                        val player =
                                playerRef
                                        as VideoPlayer
                        // The player's thread is checked before its current surface is read or
                        // changed.
                        player.checkThread()
                        // The player is detached only if it still renders to this very surface, so
                        // a surface set on it later is left in place.
                        if (surface === player
                                        .videoSurface
                        ) {
                            player.setVideoSurface(
                                null
                            )
                        }
                    }
                    val st =
                        state.st
                    val surf =
                        state.surf
                    // Both are released and then nulled, so a second run finds surf null and skips
                    // the whole branch.
                    st?.release()
                    surf?.release()
                    state.st = null
                    state.surf = null
                }
            }
            2 -> {
                val fragment = target as androidx.fragment.app.b_2
                val owner = fragment.g0_3
                val savedState =
                    fragment.d
                // The held state is passed to restore, then the field is nulled, so a repeated run
                // passes null rather than the same state again.
                owner.savedStateController.restore(
                    savedState
                )
                fragment.d =
                    null
            }


            3 -> {
                val pending = target
                        as PendingSync
                // A cancelled sync changes nothing. Otherwise the current entry is taken from the
                // history when it has entries and cleared when it is empty.
                if (!pending.cancelled) {
                    val runs = pending.runs
                    val entries = runs
                            .history
                            .entries
                    runs.setCurrent(
                        if (!entries.isEmpty())
                            c0_2.i(entries, 1) as PendingEntry
                        else
                            null
                    )
                    val iterator = runs.observers.iterator()
                    if (iterator.hasNext()) {
                        throw MiscHelpers.cannotCastNext(iterator)
                    }
                }
            }
            11 -> {
                (target as PlayerSettingsPresenter).run {
                    var managePending = true
                    var pendingChange: String? = null
                    // The mark and the value are read and reset under one lock, so two posted runs
                    // write a pending change only once; the second finds it unmarked and skips the
                    // write.
                    synchronized(
                        pendingValue
                    ) {
                        if (pendingValue.isMarked) {
                            pendingChange = pendingValue.reference
                            pendingValue.set(
                                pendingChange,
                                false
                            )
                        } else {
                            managePending = false
                        }
                    }
                    // The write runs after the lock is released, so the event source is never
                    // called while pendingValue is held.
                    if (managePending) {
                        eventSource
                            .writeValue(
                                playerId,
                                pendingChange
                            )
                    }
                }
            }
            12 -> {
                flushPendingEntries()
            }

            15 -> {
                clearPendingItems()
            }
            22 -> {
                // ON_PAUSE is sent only when no activity is resumed; ON_STOP needs both no started
                // activity and a pause already sent, so stop never goes out before pause. The
                // owner's own delayed-pause steps do both.
                androidx.lifecycle.ProcessLifecycleOwnerAccess.dispatchPauseAndStop(target as ProcessLifecycleOwner)
            }

            23 -> {
                (target as com.google.android.material.timepicker.e_2).p()
            }

            24 -> {
                persistJoinedQueue()
            }

            25 -> {
                (target as WithinAppServiceConnection.BindRequest).run {
                    Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: " + intent.action + " finishing."
                    )
                    // trySetResult, unlike setResult, does not throw when the task has already
                    // completed, so a timeout after the task finished leaves it as it was.
                    taskCompletionSource.trySetResult(
                        null
                    )
                }
            }
            26 -> {
                AmazonBilling.a(target as AmazonBilling)
            }

            27 -> {
                Dispatcher.a(
                    target as Throwable
                )
            }
        }
    }

    /**
     * Fixes kind 3, the PendingSync branch, with runs as the target.
     */
    constructor(
        runs: PendingSync,
        adapter: DispatchAdapter
    ) : this(
        target = runs,
        kind = 3
    )

    // Both lists are walked under their own lock; any non-null entry fails the cast
    private fun clearPendingItems() {
        // registeredItems is only walked; queuedItems alone is cleared, and only after its walk
        // finishes.
        val resolver = target as RightsResolver
        var index = 0
        synchronized(resolver.registeredItems) {
            val items = resolver.registeredItems
            val size = items.size
            var position = 0
            while (position < size) {
                val entry = items[position]
                position++
                if (entry != null) {
                    throw ClassCastException()
                }
            }
        }
        synchronized(resolver.queuedItems) {
            val items = resolver.queuedItems
            val size = items.size
            while (index < size) {
                val entry = items[index]
                index++
                if (entry != null) {
                    throw ClassCastException()
                }
            }
            resolver.queuedItems.clear()
        }
    }

    // Every queued item is written followed by the separator
    private fun persistJoinedQueue() {
        val thiz = target as SwitchTask
        // The queue lock is held across building and committing, so the stored string matches one
        // state of the queue; for example items a and b with separator "," store "a,b,".
        synchronized(
            thiz.queue
        ) {
            val editor = thiz.preferences
                    .edit()
            val key = thiz.queueName
            val builder = StringBuilder()
            for (item in thiz.queue) {
                builder.append(item)
                builder.append(thiz.separator)
            }
            // commit writes to storage synchronously, unlike apply.
            editor.putString(
                key,
                builder.toString()
            )
                .commit()
            return
        }
    }

    private fun flushPendingEntries() {
        val thiz = target as FlushState
        var pendingEntries: Map<String, String>? = null
        thiz.queuedTask.set(null)
        synchronized(
            thiz
        ) {
            // Only a marked map is flushed: its snapshot is taken and the mark cleared under the
            // lock on thiz, keeping the same map reference.
            if (thiz.pendingMap.isMarked
            ) {
                pendingEntries = thiz.pendingMap.reference.snapshot()
                thiz.pendingMap.set(thiz.pendingMap.reference, false)
            }
        }
        val entries = pendingEntries
        // With nothing marked, no keys are written; otherwise the snapshot goes to the owner's
        // event source outside the lock, with isInternal passed along.
        if (entries != null) {
            val inner = thiz.owner
            inner.eventSource.writeKeys(
                inner.playerId,
                entries,
                thiz.isInternal
            )
        }
    }
}
