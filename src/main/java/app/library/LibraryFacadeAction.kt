package app.library

import app.extensions.ViewExtensions
import app.mapping.AlbumListPairMapper
import app.mapping.ProductRepositories
import com.galraro.data.album.AlbumRepository
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The library home's steps over its repositories ([facade]), by [kind]: 1 turns a loaded album into
 * the album with its primary release's audio tracks, the pair that LibraryLoadCallback 12 plays (a
 * release tapped on a shelf plays in place, as HomePresenter2.openAlbum does for an album).
 */
class LibraryFacadeAction(private val facade: ProductRepositories, private val kind: Int) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        1 -> {
            val album = value as Album
            facade.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                .map(AlbumListPairMapper(album, 0))
        }
        else -> throw IllegalStateException("LibraryFacadeAction kind $kind")
    }
}

/** The album a shelf's release belongs to ([albumId]), loaded to be played in place (LibraryFacadeAction 1). */
fun ViewExtensions.loadRelease(albumRepository: AlbumRepository, albumId: Int): Single<Album> =
    albumRepository.getAlbum(albumId)
