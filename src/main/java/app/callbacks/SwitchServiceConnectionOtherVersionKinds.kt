// SwitchServiceConnection's kinds 9 and 7 (7: quit playback for the profile screen, built only by
// ActionInvokerOtherVersionKinds), moved here verbatim: it refreshes the collapsed player's
// looping track list from the queue, through members another version of that view exposed; no
// code here constructs this kind.
package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.player.callbacks.LoopingTrackProductAdapter
import app.player4.MusicPlayerBinder
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.myprofile.view.MyProfileActivity
import app.settings.QuitPlaybackCallback

class SwitchServiceConnectionOtherVersionKinds(private val target: Any, private val kind: Int) {

    fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            7 -> {
                // This connection is never unbound here.
                target as MyProfileActivity
                (binder as MusicPlayerBinder).service
                    .quitPlayback(true, false, QuitPlaybackCallback(target, 0))
            }
            9 -> {
                // The queue is read before target is cast, so a wrong binder fails before a wrong
                // target does.
                val queueInfo = (binder as MusicPlayerBinder).service.buildQueueInfo()
                target as CollapsedPlayerContentView
                queueInfo?.let {
                    val adapter = target.binding?.trackList?.adapter as LoopingTrackProductAdapter?
                    adapter?.let { tracks ->
                        val newExplicit = queueInfo.isExplicitTrackEnabled
                        // Compare before overwriting, e.g. false to true gives refresh true, and
                        // only explicit rows are refreshed.
                        val refresh = tracks.showExplicit != newExplicit
                        tracks.showExplicit = newExplicit
                        if (refresh) {
                            tracks.products.forEachIndexed { index, product ->
                                if (product.isExplicit) {
                                    tracks.notifyItemChanged(index)
                                }
                            }
                        }
                        // The explicit refresh above runs on the old product list, before it is
                        // replaced by the play-order queue.
                        tracks.products.clear()
                        tracks.products.addAll(queueInfo.queueInPlayOrder)
                        tracks.notifyDataSetChanged()
                        // Repeat-all makes the list loop; getLoopedPosition maps indexInPlayOrder
                        // into that looped range.
                        tracks.infinite = queueInfo.isRepeatAll
                        target.binding?.trackList?.layoutManager
                            ?.scrollToPosition(
                                tracks.getLoopedPosition(
                                    queueInfo.indexInPlayOrder
                                )
                            )
                    }
                }
                // Runs even when queue info or adapter is null, so every bind of this kind gets a
                // single update.
                target.context.unbindService(this)
            }
        }
    }
}
