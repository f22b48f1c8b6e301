/*
 * Acts as one function whose behaviour is picked by the integer kind given at construction: some
 * kinds read a name off a tag, tag type, host or author, one counts comma-separated parts, several
 * set an action, flags or extra on an Intent, and the rest query or delete Realm objects. The
 * argument is cast unchecked, so a kind given the wrong type throws ClassCastException. Kinds not
 * listed, such as 5 or 7, fall to the play action.
 */
package app.tagcache

import android.content.Intent
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.realm.model.roAlarm
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.realm.model.roPlaybackState
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductPlaybackInfo
import com.galraro.data.realm.model.roSkip
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import app.notification2.putExtras as putExtra
import io.realm.Realm
import io.realm.Sort

class ResultMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) =
        when (kind) {
            // TagPickerPresenter passes kinds 0 and 1 as joinToString transforms to build its tag
            // and type parameters.
            0 -> (it as Tag).name
            1 -> (it as TagType).value
            // Kinds 28, 27, 3 and 2 all read the same host name.
            28 -> (it as PodcastHostInfo).name
            27 -> (it as PodcastHostInfo).name
            26 -> (it as AudiobookAuthor).name
            // java.lang.String.split semantics: trailing empty parts are not counted
            25 -> (it as String)
                .split(",")
                .dropLastWhile { part -> part.isEmpty() }
                .size == 2
            // An assignment inside run yields Unit, so this and the other action or flag kinds
            // return Unit rather than the Intent.
            24 -> (it as Intent).run {
                action = "action_pause"
            }
            23 -> {
                (it as Intent).putExtra("use_campaign_offering" to true)
                Unit
            }
            22 -> (it as Intent).run {
                // Brings an existing instance of the target to the top instead of stacking a new
                // one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            21 -> {
                (it as Intent).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("home_activity" to FenriRixLandingActivity::class.simpleName)
                }
                Unit
            }
            20 -> (it as Intent).run {
                // Starts the target as the root of a fresh task, clearing any activities already
                // in it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            19 -> (it as Intent).run {
                action = "action_clear_queue"
            }
            // Maps the managed skip rows to their timestamps while the Realm is open.
            16 -> (it as Realm)
                .where(roSkip::class.java)
                .findAll()
                .map { skip -> skip.timestamp }
            // Realm allows deletion only inside a write transaction, so kinds 15 and 11 must run
            // within one; the call returns whether anything was deleted.
            15 -> (it as Realm)
                .where(roProduct::class.java)
                .findAll()
                .deleteAllFromRealm()
            // copyFromRealm detaches the results into unmanaged objects that stay readable after
            // the Realm is closed.
            14 -> (it as Realm).let { realm ->
                realm.copyFromRealm(
                    realm.where(roAudiobookReadHistory::class.java)
                        .equalTo("isFinished", true)
                        .findAll()
                )
            }
            // Oldest state first, since the sort on timestamp is ascending.
            13 -> (it as Realm)
                .where(roPlaybackState::class.java)
                .sort("timestamp", Sort.ASCENDING)
                .findAll()
                .map(roPlaybackState::toOfflinePlaybackState)
            12 -> (it as Realm)
                .where(roAlarm::class.java)
                .findAll()
                .map(roAlarm::toAlarm)
            11 -> (it as Realm)
                .where(roProductPlaybackInfo::class.java)
                .findAll()
                .deleteAllFromRealm()
            10 -> (it as Realm).let { realm ->
                realm.copyFromRealm(
                    realm.where(roTrackProductHistory::class.java)
                        .equalTo("isEpisode", false)
                        .findAll()
                )
            }
            8 -> (it as Realm).let { realm ->
                realm.copyFromRealm(
                    realm.where(roProductPlaybackInfo::class.java)
                        .findAll()
                )
            }
            // Selects history that has been started (elapsed time above 0) but not finished, the
            // opposite of kind 14 apart from untouched rows.
            6 -> (it as Realm).let { realm ->
                realm.copyFromRealm(
                    realm.where(roAudiobookReadHistory::class.java)
                        .equalTo("isFinished", false)
                        .greaterThan("totalElapsedTime", 0)
                        .findAll()
                )
            }
            // Ends with Unit so the kind returns nothing, whatever putExtra returns.
            4 -> {
                (it as Intent).putExtra("sub_process_state" to "SERVICE_NOT_AVAILABLE")
                Unit
            }
            3 -> (it as PodcastHostInfo).name
            2 -> (it as PodcastHostInfo).name
            else -> (it as Intent).run {
                action = "action_play"
            }
        }
}
