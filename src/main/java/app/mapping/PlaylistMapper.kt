/*
 * Rx mapping step that pairs the incoming product list with the fixed track list, applying a
 * PlaylistUpdater for this user to each playlist.
 */
package app.mapping

import com.galraro.data.user.model.User

import io.reactivex.rxjava3.functions.Function

class PlaylistMapper(
        val playlistRepository: ProductRepositories,
        val tracks: List<*>?,
        val user: User,
        val type: Int

) : Function<Any, Any> {


    override fun apply(t: Any): Any {
        return when (type) {
            // The two branches differ only in the PlaylistUpdater type. tracks!! throws
            // NullPointerException when the list was built as null.
            0 ->  ProductRepositories.pairProducts(t as List<*>, tracks!!, PlaylistUpdater(user, playlistRepository, 0))

            else ->  ProductRepositories.pairProducts(t as List<*>, tracks!!, PlaylistUpdater(user, playlistRepository, 1))

        }
    }
}
