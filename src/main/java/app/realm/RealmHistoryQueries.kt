package app.realm

import app.history.recentlyPlayed
import app.history.recentlyPlayedVideos
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository

/** The stored play history of products, newest first (the recent screen filters it by type). */
fun RealmRepository.realmQuery(): Single<Any> = recentlyPlayed()

/** The stored play history of tracks, newest first (the recent tracks and videos tabs). */
fun RealmRepository.realmListQuery(): Single<Any> = recentlyPlayedVideos()
