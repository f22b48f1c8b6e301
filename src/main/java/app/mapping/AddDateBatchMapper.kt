/*
 * Turns one upstream value into the next stage of a collection load, choosing the branch by
 * caseIndex. For cases 0, 1, 2, 4 and any other value, the input is a list of (id, Long) pairs.
 * Their ids are looked up as albums, artists, audiobooks, playlists or podcasts in
 * owner.realmRepository. The result's `e` then gets an ArtistBatchMapper holding the same pairs
 * and index, so the loaded items can be sorted against them. Case 3 instead takes a User and pairs
 * the full product list with a UserProductHandler.
 */
package app.mapping

import com.galraro.data.user.model.User
import handlers.UserProductHandler

class AddDateBatchMapper(
    val owner: CollectionUseCases,
    val index: Int,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any> {

    override fun apply(v: Any?): Any {
        return when (caseIndex) {
            4 -> {
                // The element type is not checked. A value that is not a List fails here with
                // ClassCastException, and elements that are not Pairs fail only when `it.first` is
                // read.
                val addDateList = v as List<Pair<Int, Long>>
                owner
                    .realmRepository
                    .getPlaylistsByIds(addDateList.map { it.first })
                    .e(ArtistBatchMapper(owner, addDateList, index, 3))
            }
            3 -> {
                val user = v as User
                app.single.zip.FlatMapObservable(
                    owner
                        .realmRepository
                        .getAllProducts()
                        .e(ProductListMappers.PRODUCTS),
                    UserProductHandler(
                        owner,
                        index,
                        user,
                        20
                    ),
                    0
                )
            }

            2 -> {
                val addDateList = v as List<Pair<Int, Long>>
                owner
                    .realmRepository
                    .getAudiobooksByIds(addDateList.map { it.first })
                    .e(ArtistBatchMapper(owner, addDateList, index, 2))
            }

            1 -> {
                val addDateList = v as List<Pair<Int, Long>>
                owner
                    .realmRepository
                    .getArtistsByIds(addDateList.map { it.first })
                    .e(ArtistBatchMapper(owner, addDateList, index, 1))
            }

            0 -> {
                val addDateList = v as List<Pair<Int, Long>>
                owner
                    .realmRepository
                    .getAlbumsByIds(addDateList.map { it.first })
                    .e(ArtistBatchMapper(owner, addDateList, index, 0))
            }

            else -> {
                // This branch takes every caseIndex outside 0..4. ArtistBatchMapper has no
                // explicit branch for 4, so podcasts are the only kind sorted through
                // sortByAddDateWith with a ProductCallback.
                val addDateList = v as List<Pair<Int, Long>>
                owner
                    .realmRepository
                    .getPodcastsByIds(addDateList.map { it.first })
                    .e(ArtistBatchMapper(owner, addDateList, index, 4))
            }
        }

    }
}
