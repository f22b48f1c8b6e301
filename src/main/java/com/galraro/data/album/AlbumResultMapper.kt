/*
 * Serves two roles for AlbumRepository: as a Function it saves an album list to the product store
 * and re-emits that list, and as a Consumer it broadcasts that an album count went up.
 */
package com.galraro.data.album

import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository
import app.notification2.ViewUtils

class AlbumResultMapper(val repository: AlbumRepository, val mode: Int) : Function<Any, Any>, Consumer<Any> {

  override fun apply(t: Any): Any = when (mode) {

    // Mode 1 and the else branch differ only in the ConstantListFunction mode, and modes 0 and 1
    // both return the captured list.
    1 -> (repository.realmRepository as ProductRepository).saveAlbums(t as List<com.galraro.data.album.model.Album>).map(ConstantListFunction(0, t))

    else -> {
      (repository.realmRepository as ProductRepository).saveAlbums(t as List<com.galraro.data.album.model.Album>).map(ConstantListFunction(1, t))
    }
  }

  // Notifies listeners that an album was added to the collection
  override fun accept(t: Any) {
    val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
    ViewUtils.putExtras(
        intent,
        Pair("update_count_type", "ALBUM"),
        Pair("is_add_count", true)
    )
    ViewUtils.sendBroadcastIntent(repository.context, intent)
  }

}
