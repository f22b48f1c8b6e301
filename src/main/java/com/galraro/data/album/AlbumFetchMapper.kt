/*
 * Saves fetched albums to the local product store, then re-emits the input: mode 0 handles one
 * Album, other modes a list.
 */
package com.galraro.data.album

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import app.product.ProductRepository

class AlbumFetchMapper(val repository: AlbumRepository, val mode: Int) : Function<Any, Any> {
  override fun apply(t: Any): Any = when (mode) {
    // AlbumPairMapper mode 0 drops the save result and returns t itself.
    0 -> (repository.realmRepository as ProductRepository).saveAlbum(t as Album).map(AlbumPairMapper(t, 0))

    else -> (repository.realmRepository as ProductRepository).saveAlbums(t as List<com.galraro.data.album.model.Album>).map(ConstantListPairFunction(0, t))
  }
}
