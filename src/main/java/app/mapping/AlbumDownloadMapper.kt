package app.mapping

import app.notification2.ViewUtils
import app.requests.IdListRequest
import io.reactivex.rxjava3.functions.Function
import com.google.android.gms.common.internal.p_2
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.request.TrackRequestType

class AlbumDownloadMapper(val owner: CatalogRepositoryHub, val kind: Int) :
    Function<Any, Any> {
    override fun apply(p0: Any): Any = when (kind) {
        // Only audio tracks of the album's primary release are requested.
        0 -> (p0 as Album).let { album ->
            owner.albumRepository.getAlbumTracks(
                album.primaryRelease.id, TrackRequestType.AUDIO
            ).map(AlbumPairer(album, 2))
        }

        // Each input pair starts with an id. The whole pair list is also handed to the next step.
        1 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            val releaseIds = addDateList.map { it.first.toInt() }
            ViewUtils.fetchByRequest(IdListRequest(releaseIds, 4)).map(HpPlayerBinding(owner, addDateList, 0))
        }

        2 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryPlaylists(addDateList.map { it.first.toInt() })
                .map(AddDateListMapper(1, owner, addDateList))
        }

        3 -> (p0 as List<Pair<Number, *>>).let { addDateList ->
            owner.realmRepository.queryStations(addDateList.map { it.first.toInt() })
                .map(p_2(29, owner, addDateList, false))
        }

        else -> (p0 as roProduct).let { product ->
            owner.realmRepository.querySongs().map(ProductEntryMapper(product, 1))
        }
    }
}
