/*
 * Dispatches one invoke on [kind], and [ids] means something different per kind: a set of ids, a
 * list of domain models, or tracks to search. Lookup kinds query a Realm model class with `in` on
 * its id field and map each row back to a domain object. Store kinds build one Realm object per
 * model with its fromX method, pass the list to the Realm's P and return Unit. Kind 18 returns the
 * given list instead. The generic casts on [ids] are unchecked, so a wrong element type fails only
 * when an element is used.
 */
package app.queue

import com.galraro.data.alarm.model.Alarm
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roAlarm
import com.galraro.data.realm.model.roAlbum
import com.galraro.data.realm.model.roArtist
import com.galraro.data.realm.model.roAudiobook
import com.galraro.data.realm.model.roAudiobookChapter
import com.galraro.data.realm.model.roEpisode
import com.galraro.data.realm.model.roPlaylist
import com.galraro.data.realm.model.roPodcast
import com.galraro.data.realm.model.roStation
import com.galraro.data.realm.model.roTrack
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import io.realm.Realm

/**
 * Function run against a [Realm] or a queue value, holding [ids].
 *
 * [kind] picks what each call does.
 */
class RealmStoreFunction(@JvmField val kind: Int, @JvmField val ids: List<Any?>): (Any?) -> Any? {

	override fun invoke(arg: Any?): Any? = when (kind) {
		// The `in` test uses equals, so ids [5, 7] and product id 7 give true.
		// TakenDownTrackFilter uses this as its removeAll predicate.
		0 -> run { // TrackProduct.id in ids
			val product = arg as TrackProduct
			product.id in ids
		}
		1 -> run { // station ids to stations
			// Returns before any cast of arg or query, so an empty id list never reaches Realm.
			if (ids.isEmpty()) {
				return@run emptyList<Station>()
			}
			(arg as Realm).where(roStation::class.java).run {
				// Ids with no stored row are just missing from the result, and a repeated id does
				// not repeat a row.
				`in`("stationId", (ids as List<Int>).toTypedArray())

				// This return leaves the inner run, whose value is also the value of the outer
				// run.
				return@run findAll().map { it.toStation() }
			}
		}
		// Each store kind follows this pattern with its own roX/fromX pair.
		2 -> run { // store stations
			val list = (ids as List<Station>).map { roStation().fromStation(it) }

			(arg as Realm).P(list)
			// Unit is returned explicitly so the result is a value, not the value of P.
			Unit
		}
		// Expects [ids] to hold Realm models already, so no conversion happens.
		3 -> run { // store as given
			(arg as Realm).P(ids as List<io.realm.RealmModel>)
			Unit
		}
		4 -> run { // store episodes
			val list = (ids as List<Episode>).map { roEpisode().fromEpisode(it) }

			(arg as Realm).P(list)
			Unit
		}
		5 -> run { // store podcasts
			val list = (ids as List<Podcast>).map { roPodcast().fromPodcast(it) }

			(arg as Realm).P(list)
			Unit
		}
		6 -> run { // episode ids to episodes
			// Same lookup pattern on roEpisode by episodeId.
			if (ids.isEmpty()) {
				return@run emptyList<Episode>()
			}
			(arg as Realm).where(roEpisode::class.java).run {
				`in`("episodeId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toEpisode() }
			}
		}
		7 -> run { // album ids to albums
			// Same lookup pattern on roAlbum by albumId.
			if (ids.isEmpty()) {
				return@run emptyList<Album>()
			}
			(arg as Realm).where(roAlbum::class.java).run {
				`in`("albumId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toAlbum() }
			}
		}
		8 -> run { // track ids to tracks
			// Same lookup pattern on roTrack by trackId.
			if (ids.isEmpty()) {
				return@run emptyList<Track>()
			}
			(arg as Realm).where(roTrack::class.java).run {
				`in`("trackId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toTrack() }
			}
		}
		9 -> run { // store alarms
			val list = (ids as List<Alarm>).map { roAlarm().fromAlarm(it) }

			(arg as Realm).P(list)
			Unit
		}
		10 -> run { // store audiobook chapters
			val list = (ids as List<AudiobookChapter>).map { roAudiobookChapter().fromAudiobookChapter(it) }

			(arg as Realm).P(list)
			Unit
		}
		11 -> run { // audiobook ids to audiobooks
			if (ids.isEmpty()) {
				return@run emptyList<Audiobook>()
			}
			(arg as Realm).where(roAudiobook::class.java).run {
				`in`("audiobookId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toAudiobook() }
			}
		}
		12 -> run { // store playlists
			val list = (ids as List<Playlist>).map { roPlaylist().fromPlaylist(it) }

			(arg as Realm).P(list)
			Unit
		}
		13 -> run { // store artists
			val list = (ids as List<Artist>).map { roArtist().fromArtist(it) }

			(arg as Realm).P(list)
			Unit
		}
		14 -> run { // playlist ids to playlists
			if (ids.isEmpty()) {
				return@run emptyList<Playlist>()
			}
			(arg as Realm).where(roPlaylist::class.java).run {
				`in`("playlistId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toPlaylist() }
			}
		}
		15 -> run { // store audiobooks
			val list = (ids as List<Audiobook>).map { roAudiobook().fromAudiobook(it) }

			(arg as Realm).P(list)
			Unit
		}
		16 -> run { // store albums
			val list = (ids as List<Album>).map { roAlbum().fromAlbum(it) }

			(arg as Realm).P(list)
			Unit
		}
		17 -> run { // podcast ids to podcasts
			if (ids.isEmpty()) {
				return@run emptyList<Podcast>()
			}
			(arg as Realm).where(roPodcast::class.java).run {
				`in`("podcastId", (ids as List<Int>).toTypedArray())

				return@run findAll().map { it.toPodcast() }
			}
		}
		18 -> run { // store tracks, hand back the given tracks
			val list = (ids as List<Track>).map { roTrack().fromTrack(it) }

			(arg as Realm).P(list)
			// Returns the same input list so a chain can keep working with the stored tracks.
			ids
		}
		else -> run { // any track with the given id
			// A null arg never matches, so it always ends in false.
			val id = arg as Int?
			for (track in ids as List<Track>) {
				val prodId = track.id

				// For tracks with ids 3 and 9 and arg 9, the loop returns true at the second track
				// and stops.
				if (id != null && prodId == id) {
					return@run true
				}
			}
			// Reached for an empty list or a null id.
			return@run false
		}
	}
}
