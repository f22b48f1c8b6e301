/*
 * Looks up a stored catalogue item by id: the kind picks the Realm model class and the id field to
 * match, and the first matching row is turned into its model through that class's own conversion.
 */
package lookup

import com.galraro.data.realm.model.roAlbum
import com.galraro.data.realm.model.roAudiobook
import com.galraro.data.realm.model.roEpisode
import com.galraro.data.realm.model.roPlaylist
import com.galraro.data.realm.model.roPodcast
import com.galraro.data.realm.model.roStation
import com.galraro.data.realm.model.roTrack
import io.realm.Realm

/**
 * Reads one stored item by its id from a [Realm]; [kind] picks the model. Gives null when no row
 * has the id.
 */
class RealmIdQuery(val id: Int, val kind: Int) : (Realm) -> Any? {
    /**
     * Kinds 5, 7, 8, 9, 12 and 16 read albums, audiobooks, episodes, playlists, podcasts and
     * tracks, and any other kind reads stations. For example, kind 9 with id 42 finds the
     * roPlaylist whose playlistId is 42 and returns toPlaylist(), while kind 3 searches stations.
     */
    override fun invoke(realm: Realm): Any? = when (kind) {
        5 -> realm.where(roAlbum::class.java).equalTo("albumId", id).findFirst()?.toAlbum()
        7 -> realm.where(roAudiobook::class.java).equalTo("audiobookId", id).findFirst()?.toAudiobook()
        8 -> realm.where(roEpisode::class.java).equalTo("episodeId", id).findFirst()?.toEpisode()
        9 -> realm.where(roPlaylist::class.java).equalTo("playlistId", id).findFirst()?.toPlaylist()
        12 -> realm.where(roPodcast::class.java).equalTo("podcastId", id).findFirst()?.toPodcast()
        16 -> realm.where(roTrack::class.java).equalTo("trackId", id).findFirst()?.toTrack()
        else -> realm.where(roStation::class.java).equalTo("stationId", id).findFirst()?.toStation()
    }
}
