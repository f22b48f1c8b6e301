/*
 * Handles the playlist whose id is given at construction. Kind 1 ignores its input and fetches
 * that playlist. Any other kind takes a Boolean: true deletes the playlist, and false loads it and
 * flat-maps the result through TrackIdsFetcher.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function

class TrackListMapper(
    private val owner: TrackManager,
    private val id: Int,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(item: Any): Any {
        when (kind) {

            1 -> return owner.playlistRepository.getPlaylist(id, true)
            else ->  {
                val it: Boolean = item as Boolean
                val playlistRepository = owner.playlistRepository
                return when {
                    it-> {
                        playlistRepository.deletePlaylist(id)
                    }
                    else ->
                        playlistRepository.loadPlaylist(id).flatMap(TrackIdsFetcher(owner, 2))
                }
            }
        }
    }
}
