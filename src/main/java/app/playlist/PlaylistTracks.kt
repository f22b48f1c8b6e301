package app.playlist

import app.mapping.TrackManager
import io.reactivex.rxjava3.core.Single

/** The first 100 tracks of the playlist, as the car's media browser lists them. */
fun TrackManager.loadTracksForPlaylist(playlistId: Int): Single<*> = loadPlaylistTracks(playlistId, 1, 100)
