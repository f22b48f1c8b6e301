/*
 * Performs one of several small UI or player actions, chosen by the integer kind given at
 * construction. Each branch casts the stored target to the type that kind expects and uses the
 * stored index as a list id, a key position, a view position, a track number or an id to match.
 * Most kinds fill the Intent passed to invoke with extras. Kind 10 returns a Boolean, and every
 * other kind returns Unit. A kind paired with the wrong target type fails with ClassCastException.
 */
package app.lanranex

import app.audiobook.ui.AudiobookChapterViewHolder
import app.notification2.ViewUtils.bindService
import app.notification2.ViewUtils.putExtras as putExtraPairs
import app.notification2.ViewUtils.show as updateAsteriskView
import app.notification2.ViewUtils.hide
import app.notification2.ViewUtils
import app.player.presenter2.ExpandedPlayerPresenter
import podcast.episodes.EpisodeHolder
import app.productpicker.ProductSheet
import sync.download.SyncDownloadManager
import app.audiobook.ui.SyncServiceConnection
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.ErrorStrategy
import android.content.Intent
import android.widget.Toast
import io.realm.RealmList

/**
 * The kind must agree with the runtime types of target and of the argument passed to invoke.
 */
class ActionLambda(val target: Any, val index: Int, val kind: Int) : Function1<Any?, Any> {
    /**
     * Takes the index first and forwards all three values unchanged to the primary constructor.
     */
    constructor(index: Int, target: AudiobookChapterViewHolder, kind: Int) : this(target, index, kind)

    /**
     * p1 must be an Intent for kinds 1, 2, 6, 9 and the default branch, and a Station for kind 10;
     * kinds 7 and 8 ignore it.
     */
    override fun invoke(p1: Any?): Any {
        when(kind) {
            1 -> {
                val t = target as AudiobookActivity
                putExtraPairs(
                    p1 as Intent,
                    "activity_name" to t.getString(2131952453),
                    "product_list_type" to "AUDIOBOOKS_BY_AUTHOR",
                    "product_list_id" to index
                )
            }
            2 -> {
                val t = target as AudiobookAuthorActivity
                // The activity name extra uses one of two titles, picked by the config flag.
                val s = if (t.config.useAlternateTitle) 2131951748 else 2131951758
                putExtraPairs(
                    p1 as Intent,
                    "activity_name" to t.getString(s),
                    "product_list_type" to "AUDIOBOOKS_BY_AUTHOR",
                    "product_list_id" to index
                )
            }
            6 -> {
                val intent = p1 as Intent
                val t = target as Map<*, *>
                intent.action = "action_change_closed_caption_lang"
                // elementAt walks the key set in iteration order, so the chosen key depends on the
                // map's ordering, and an index at or past the map size throws.
                val elem = t.keys.elementAt(index)
                putExtraPairs(intent, "action_change_closed_caption_lang" to elem)
            }
            7 -> {
                target as ProductSheet
                // Both tvPasscodeDigits and passcodeAsterisks must hold more than index entries.
                hide(target.tvPasscodeDigits[index])
                updateAsteriskView(target.passcodeAsterisks[index], null)
            }
            8 -> {
                target as ExpandedPlayerPresenter
                val view = target.view
                Toast.makeText(view.context, 2131951810, Toast.LENGTH_SHORT).show()
                val syncService = view.syncService
                // With no bound service, a connection carrying the index is stored on the view
                // before binding, because bindService reads it back through !!; otherwise the
                // bound service starts the sync at once.
                if (syncService == null) {
                    view.serviceConnection = SyncServiceConnection(view, index, 2)
                    bindService(view.context, SyncServiceImpl::class, view.serviceConnection!!)
                } else {
                    syncService.startTrackSync(index)
                }
            }
            9 -> {
                val intent = p1 as Intent
                target as PlayerSettingActivity
                intent.action = "action_adjust_cross_fade"
                // Sends the index only while the switch is checked: index 5 gives 5 when checked
                // and 0 when not.
                intent.putExtra("action_adjust_cross_fade", if (target.binding.crossFadeSwitch.isChecked) index else 0)
            }
            10 -> {
                val station = p1 as Station
                val list = target as List<Station>
                val map = list.map { it.id }
                // Matches when the station id is among the list's ids or equals index: with ids
                // [3, 7] and index 9, a station with id 9 gives true.
                return map.contains(station.id) || station.id == index
            }
            else -> {
                // Reached by every kind not listed above, including 0, 3, 4 and 5.
                target as PodcastActivity
                val s = target.getString(2131953014)
                putExtraPairs(
                    p1 as Intent,
                    "activity_name" to s,
                    "product_list_type" to "PODCAST_SIMILAR",
                    "product_list_id" to index
                )
            }
        }
        return Unit
    }
}
