package app.history

import app.notification2.realmQuery
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roTrackProductHistory
import io.reactivex.rxjava3.core.Single
import io.realm.Sort
import repository.RealmRepository

/**
 * The stored play history of products (albums, artists, playlists, stations, podcasts and
 * audiobooks), newest first, as detached copies. The home screen's recent section filters it by
 * product type.
 */
fun RealmRepository.recentlyPlayed(): Single<Any> = realmQuery { realm ->
    realm.copyFromRealm(realm.where(roProductHistory::class.java).sort("lastPlayedDate", Sort.DESCENDING).findAll())
}

/**
 * The stored play history of tracks, newest first, as detached copies; the recent videos keep
 * those of its tracks that are videos.
 */
fun RealmRepository.recentlyPlayedVideos(): Single<Any> = realmQuery { realm ->
    realm.copyFromRealm(realm.where(roTrackProductHistory::class.java).sort("lastPlayedDate", Sort.DESCENDING).findAll())
}
