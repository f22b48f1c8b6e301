package util

import app.cache2.MediaCacheManager
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository

/**
 * Once this load succeeds, the download progress (0-100) of stored audiobook [id]: the share of its
 * stored chapters whose files are in the cache; 0 when it is not stored.
 */
fun Single<*>.withCache(realmRepository: RealmRepository, cacheRepository: MediaCacheManager, id: Int): Single<Int> =
    flatMap { realmRepository.queryProduct(id, ProductType.AUDIOBOOK.value) }
        .map { product ->
            val chapterIds = (product as roProduct).trackProductIds
            if (chapterIds.isEmpty()) 0
            else chapterIds.count { cacheRepository.getFileUri(it, false, true) != null } * 100 / chapterIds.size
        }
        .onErrorResumeNext { error -> if (error is NoSuchElementException) Single.just(0) else Single.error(error) }
