/*
 * Packs one integer with a branch code so a single callback can do many small jobs: it casts its
 * argument to a Bundle, an Intent, a Realm or a BottomSheetProductPicker and writes, reads or
 * deletes using that integer. Write branches return Unit, lookups return mapped domain objects or
 * detached copies, and failed single-row lookups throw NoSuchElementException. The caller must
 * pass the argument type that the chosen branch expects. Branches that delete need the passed
 * Realm to be inside a write transaction, as Realm requires for any deletion.
 */
package analytics

import android.content.Intent
import android.os.Bundle

import com.galraro.data.realm.model.roAlarm
import com.galraro.data.realm.model.roAlbum
import com.galraro.data.realm.model.roArtist
import com.galraro.data.realm.model.roAudiobook
import com.galraro.data.realm.model.roAudiobookChapter
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.realm.model.roEpisode
import com.galraro.data.realm.model.roEpisodePlayedHistory
import com.galraro.data.realm.model.roPlaylist
import com.galraro.data.realm.model.roPodcast
import com.galraro.data.realm.model.roRelease
import com.galraro.data.realm.model.roStation
import com.galraro.data.realm.model.roTrack
import com.galraro.data.realm.model.roTrackProductHistory

import app.notification2.findAudiobookReadHistory
import app.notification2.findPlaylist
import app.notification2.findChapterReadHistory as findPlaylistChapterReadHistory
import app.notification2.findChapterReadHistories as findPlaylistItems
import app.notification2.addPairExtra as putPairExtra

import io.realm.Realm
import io.realm.kotlin.where

import bottomsheet.ProductPickerType as ProductType2
import app.productpicker.BottomSheetProductPicker

import java.util.NoSuchElementException

/**
 * Shared one-argument callback; [switching] picks the action, which always works on [value].
 */
class FollowUserReceiver(
    val value: Int,
    val switching: Int
) : (Any?) -> Any? {
    /**
     * The argument is cast unchecked in each branch, so a wrong type, such as a Bundle handed to a
     * Realm branch, throws ClassCastException. Every code outside 0 to 28 reaches the else branch.
     */
    override fun invoke(o: Any?): Any? {
        val value = this.value
        return when (this.switching) {
            0 -> {
                val bundle = o as Bundle
                // Bundle branches store the id as a decimal string rather than an Int, so 42
                // becomes "42".
                bundle.putString("customer_id", value.toString())
                Unit
            }
            1 -> {
                val bundle = o as Bundle
                bundle.putString("id", value.toString())
                Unit
            }
            // Branches 2, 3, 24, 27 and 28 differ only in the extra key that is paired with the
            // value.
            2 -> {
                (o as Intent).putPairExtra("album_id" to value)
                Unit
            }
            3 -> {
                (o as Intent).putPairExtra("track_id" to value)
                Unit
            }
            4 -> {
                (o as Realm).where<roPlaylist>().equalTo("creatorId", value).findAll()
                    .map { it.toPlaylist() }
            }
            // Case 4 returns an empty list when no playlist has that creatorId, but this and the
            // other single-row lookups throw when findFirst returns null.
            5 -> {
                // The row is mapped while it is still managed, so the open Realm must stay valid
                // until the mapping returns.
                val album = (o as Realm).where<roAlbum>().equalTo("albumId", value).findFirst()
                    ?: throw NoSuchElementException("No album found")
                album.toAlbum()
            }
            6 -> {
                val release = (o as Realm).where<roRelease>().equalTo("releaseId", value).findFirst()
                    ?: throw NoSuchElementException("No release found")
                release.toRelease()
            }
            7 -> {
                val audiobook = (o as Realm).where<roAudiobook>().equalTo("audiobookId", value).findFirst()
                    ?: throw NoSuchElementException("No audiobook found")
                audiobook.toAudiobook()
            }
            // Unlike the neighbouring cases, this has no null check here; finding the playlist and
            // reporting a missing one are left to findPlaylist.
            8 -> (o as Realm).findPlaylist(value).toPlaylist()
            9 -> {
                val podcast = (o as Realm).where<roPodcast>().equalTo("podcastId", value).findFirst()
                    ?: throw NoSuchElementException("No podcast found")
                podcast.toPodcast()
            }
            10 -> {
                val realm = o as Realm
                // copyFromRealm returns unmanaged copies, so the result stays usable after the
                // Realm is closed.
                realm.copyFromRealm(realm.findPlaylistItems(value))
            }
            11 -> {
                val artist = (o as Realm).where<roArtist>().equalTo("artistId", value).findFirst()
                    ?: throw NoSuchElementException("No artist found")
                artist.toArtist()
            }
            12 -> {
                val station = (o as Realm).where<roStation>().equalTo("stationId", value).findFirst()
                    ?: throw NoSuchElementException("No station found")
                station.toStation()
            }
            13 -> {
                val chapter = (o as Realm).where<roAudiobookChapter>().equalTo("audiobookChapterId", value).findFirst()
                    ?: throw NoSuchElementException("No audiobook chapter found")
                chapter.toAudiobookChapter()
            }
            14 -> {
                val episode = (o as Realm).where<roEpisode>().equalTo("episodeId", value).findFirst()
                    ?: throw NoSuchElementException("No episode found")
                episode.toEpisode()
            }
            15 -> {
                val realm = o as Realm
                // The book-level read history is deleted before its chapter histories. The cast to
                // RealmResults is needed for deleteAllFromRealm, and this branch returns that
                // call's Boolean instead of Unit.
                realm.findAudiobookReadHistory(value).deleteFromRealm()
                (realm.findPlaylistItems(value) as io.realm.RealmResults<*>).deleteAllFromRealm()
            }
            16 -> {
                // Both flags must be false, so an episode or chapter history entry that shares the
                // same id is never deleted here.
                val history = (o as Realm).where<roTrackProductHistory>().equalTo("trackProductId", value)
                    .equalTo("isEpisode", false)
                    .equalTo("isAudiobookChapter", false)
                    .findFirst() ?: throw NoSuchElementException("No track history found")
                history.deleteFromRealm()
                Unit
            }
            17 -> {
                val track = (o as Realm).where<roTrack>().equalTo("trackId", value).findFirst()
                    ?: throw NoSuchElementException("No track found")
                track.toTrack()
            }
            18 -> {
                val history = (o as Realm).where<roEpisodePlayedHistory>().equalTo("episodeId", value).findFirst()
                    ?: throw NoSuchElementException("No episode found")
                history.deleteFromRealm()
                Unit
            }
            19 -> {
                val realm = o as Realm
                // The detached copy is cast back to the concrete history type so callers get a
                // typed, unmanaged object.
                realm.copyFromRealm(realm.findAudiobookReadHistory(value)) as roAudiobookReadHistory
            }
            20 -> {
                val alarm = (o as Realm).where<roAlarm>().equalTo("alarmId", value).findFirst()
                    ?: throw NoSuchElementException("No alarm found")
                alarm.deleteFromRealm()
                Unit
            }
            21 -> {
                val realm = o as Realm
                // As in case 19, the chapter history is returned as an unmanaged copy instead of
                // the live row.
                realm.copyFromRealm(realm.findPlaylistChapterReadHistory(value)) as roAudiobookChapterReadHistory
            }
            22 -> {
                (o as Realm).findPlaylist(value).deleteFromRealm()
                Unit
            }
            23 -> {
                val intent = o as Intent
                // The action name and the extra key are the same string, and the extra carries the
                // value.
                intent.action = "action_next"
                intent.putExtra("action_next", value)
                Unit
            }
            24 -> {
                (o as Intent).putPairExtra("audiobook_author_id" to value)
                Unit
            }
            25 -> {
                val picker = o as BottomSheetProductPicker
                // Configures the picker to treat value as an episode id; case 26 does the same for
                // audiobook chapters.
                picker.itemType = ProductType2.EPISODE
                picker.productId = value
                Unit
            }
            26 -> {
                val picker = o as BottomSheetProductPicker
                picker.itemType = ProductType2.AUDIOBOOK_CHAPTER
                picker.productId = value
                Unit
            }
            27 -> {
                (o as Intent).putPairExtra("podcast_host_id" to value)
                Unit
            }
            28 -> {
                (o as Intent).putPairExtra("artist_id" to value)
                Unit
            }
            else -> {
                // This fallback turns any unlisted code, such as 29 or -1, into a play request
                // that uses value as the play index.
                val intent = o as Intent
                intent.action = "action_play"
                intent.putExtra("action_extra_play_index", value)
                Unit
            }
        }
    }
}
