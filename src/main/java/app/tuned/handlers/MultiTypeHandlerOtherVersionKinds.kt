// MultiTypeHandler's list functions 19 (results mapped through a list mapper), 25 (an error single) and 27 (an
// album's songs filtered by track) and its player-seek member, moved here verbatim: they come from another version of
// the app (loaders, listener types and player members that exist nowhere here), and no project code constructs
// MultiTypeHandler with these kinds or calls that member.
package app.tuned.handlers

import functions.ListMapper
import app.mapping.AlbumTrackLoader
import mapping.ResultsLoader
import playercontrols.SeekListener
import app.mapping.TrackIdFilter
import com.galraro.presentation.player.view.PlayerView
import com.galraro.data.realm.model.roProduct
import app.product.ProductRepository

class MultiTypeHandlerOtherVersionKinds(val target: Any?, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            19 -> {
                val results = value as List<*>
                com.bumptech.glide.c_2.k((target as ResultsLoader).source, false, 3).e(ListMapper(6, results))
            }

            25 -> io.reactivex.rxjava3.core.Single.error(target as Throwable)

            27 -> {
                val trackItem = value as roProduct
                ((target as AlbumTrackLoader).realmRepository as ProductRepository).querySongs().e(TrackIdFilter(trackItem, 1))
            }
            else -> value
        }
    }

    fun updatePlayerPosition(position: Float) {
        val playerView = target as PlayerView
        val listeners = PlayerView.registeredListeners
        playerView.updateSeekPosition(position, false)

        // The seek flag is cleared only after the new position is applied.
        if (playerView.isSeeking) {
            for (listener in PlayerView.listenersOf(playerView)) {
                (listener as SeekListener).javaClass
            }
            playerView.isSeeking = false
        }
        playerView.seekPosition = position
    }
}
