package com.galraro.data.audiobook

import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.cache2.MediaCacheManager
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.download.model.SortOption
import com.galraro.data.util.PagedResults
import repository.RealmRepository
import extensions.mapResults
import retrofit2.Retrofit
import java.util.ArrayList

class AudiobookRepository(private val context: Context,
                          servicesRetrofit: Retrofit,
                          metadataRetrofit: Retrofit,
                          val realmRepository: RealmRepository,
                          private val cacheRepository: MediaCacheManager
) {

  private val servicesApi: AudiobookServiceApi = servicesRetrofit.create (AudiobookServiceApi::class.java)
  private val metadataApi: AudiobookMetadataApi = metadataRetrofit.create (AudiobookMetadataApi::class.java)



  //===== METADATA

  fun fetchAudiobook(audiobookId: Int): Single<Audiobook> {
    // Only a successful fetch is saved. Errors reach the caller without touching Realm.
    return servicesApi
      .fetchAudiobook(audiobookId)
      .doOnSuccess { realmRepository.saveAudiobook(it) }
  }


  /**
   * Fetches chapters in pages of 99 and recurses through updateChapterList until the last page, so
   * one call returns loadedChapters plus every chapter from chapterPage onward.
   */
  fun getChapters(audiobookId: Int, chapterPage: Int, sortOption: SortOption, loadedChapters: ArrayList<AudiobookChapter>): Single<List<AudiobookChapter>> {
    // Each level saves its list on success. On any error, a level returns the list it was handed,
    // so a failure on page 3 yields the chapters of pages 1 and 2 instead of an error.
    return  metadataApi
      .getChapters(audiobookId, chapterPage, 99, sortOption.value)
      .flatMap { this.updateChapterList(audiobookId, it, chapterPage, sortOption, loadedChapters) }
      .doOnSuccess ({ realmRepository.saveAudiobookChapterList(audiobookId, it) })
      .onErrorResumeNext { Single.just(loadedChapters) }
  }


  fun getChapterMetadata(chapterId: Int): Single<AudiobookChapter> {
    return metadataApi
      .getChapterMetadata(chapterId)
  }


  fun getMetadataList (audiobookId: Int, chapterPage: Int): Single<List<AudiobookChapter>> {
    return metadataApi
      .getMetadataList(audiobookId, chapterPage)
      .map { it.results ?: emptyList() }
  }


  fun getMetadata (audiobookId: Int): Single<Audiobook> {
    return metadataApi
      .getMetadata(audiobookId)
  }


  fun getCatalogPage(audiobookPage: Int, audiobookPageSize: Int, typeId: Int): Single<List<Audiobook>> {
    return metadataApi
      .getCatalogPage(audiobookPage, audiobookPageSize, typeId)
      .map { it.results ?: emptyList() }
      .flatMap { updateMetadata(it) }
      .mapResults()
  }


  /** The content shelves' audiobook pages, each read as the catalogue page is. */
  fun getVerifiedUserAudiobooks(offset: Int, count: Int, userId: Int?): Single<List<Audiobook>> =
    metadataApi.getVerifiedUserAudiobooks(userId, offset, count).map { it.results ?: emptyList() }.flatMap { updateMetadata(it) }.mapResults()

  fun getNewAudiobooks(offset: Int, count: Int, from: String): Single<List<Audiobook>> =
    metadataApi.getNewAudiobooks(from, offset, count).map { it.results ?: emptyList() }.flatMap { updateMetadata(it) }.mapResults()

  fun getTopAudiobooks(offset: Int, count: Int): Single<List<Audiobook>> =
    metadataApi.getTopAudiobooks(offset, count).map { it.results ?: emptyList() }.flatMap { updateMetadata(it) }.mapResults()


  fun getSeriesPage (audiobookPage: Int, audiobookPageSize: Int, seriesId: Int?): Single<List<Audiobook>> {
    return servicesApi
      .getAudiobookPage(audiobookPage, audiobookPageSize, seriesId)
      .map { it.results ?: emptyList() }
      .flatMap { updateMetadata(it) }
      .mapResults()
  }


  fun getDefaultAudiobooks(): Single<List<Audiobook>> {
    // Asks for a single audiobook from page 1 with no series filter.
    return servicesApi
      .getAudiobookPage(1, 1, null)
      .map { it.results ?: emptyList() }
  }


  fun searchAudiobooks (audiobookPage: Int, audiobookPageSize: Int, from: String): Single<List<Audiobook>> {
    return metadataApi
      .searchAudiobooks(from, audiobookPage, audiobookPageSize)
      .map { it.results ?: emptyList() }
      .mapResults()
  }




  //===== REQUESTS

  fun getCover(audiobookId: Int): Single<String> {
    return servicesApi
      .getCover(audiobookId)
      .map { it.cover }
  }


  fun deleteAudiobook(audiobookId: Int): Single<Audiobook> {
    // The local copy is removed only after the server delete succeeds, so a failed request leaves
    // it in Realm.
    return servicesApi
      .deleteAudiobook(audiobookId)
      .doOnSuccess { realmRepository.deleteAudiobook(it) }
  }





  //===== HELPERS

  // Adds the page to the loaded chapters and keeps requesting until the last page
  private fun updateChapterList (audiobookId: Int, chapterPagedResults: PagedResults<AudiobookChapter>, audiobookPage: Int, sortOption: SortOption, loadedChapters: ArrayList<AudiobookChapter>): Single<List<AudiobookChapter>>{
    // This mutates the caller's list. The next page gets a copy, so later pages never change this
    // one.
    loadedChapters
      .apply { addAll(chapterPagedResults.results ?: emptyList()) }

    val chapters = loadedChapters

    // With lastPage() of 3, pages 1 and 2 request the next page and page 3 ends the chain.
    return if (audiobookPage < chapterPagedResults.lastPage())
      getChapters(audiobookId, audiobookPage + 1, sortOption, ArrayList(chapters))
    else
      Single.just(chapters)
  }


  // Replace any audiobook in the request that matches a downloaded version
  private fun updateMetadata(audiobooks: List<Audiobook>): Single<List<Audiobook>> {
    return Single.just(
      audiobooks
        .map {
          // A Realm copy with the same id replaces the server item. Otherwise the server item is
          // kept.
          realmRepository.getAudiobook(it.id)
          ?: it
        }
    )
  }

  /** Whether the audiobook is in the user's collection. */
  fun isInCollection(audiobookId: Int): Single<Boolean> =
    servicesApi.getAudiobookContext(audiobookId).map { it.isFavourited }

  /** Adds the audiobook to the user's collection or takes it out; gives whether it is in now. */
  fun toggleCollected(audiobookId: Int): Single<Boolean> =
    isInCollection(audiobookId).flatMap { collected ->
      if (collected) deleteAudiobook(audiobookId).map { false }
      else servicesApi.addAudiobook(audiobookId).map { true }
    }

  /** A page of the author's audiobooks: the author's catalogue, as the audiobook page's author shelf asks for it. */
  fun getAuthorAudiobooks(authorId: Int, page: Int, count: Int): Single<List<Audiobook>> =
    getCatalogPage(authorId, page, count)

  /**
   * The author as their first audiobook credits them (there is no author lookup by id); fails with
   * a NoSuchElementException, for the caller's error handler, when no audiobook credits them.
   */
  fun getAuthor(authorId: Int): Single<AudiobookAuthor> =
    getAuthorAudiobooks(authorId, 1, 1).flatMap { books ->
      books.firstOrNull()?.authors?.firstOrNull { it.id == authorId }?.let { Single.just(it) }
        ?: Single.error(NoSuchElementException("No audiobook credits author $authorId"))
    }


  /** How many audiobooks the user has (only the total is read). */
  fun getStarredAudiobooks(): Single<Int> {
    return servicesApi
      .getAudiobookPage(1, 1, null)
      .map { it.total }
  }


  /** A page of the user's audiobooks, of one series when seriesId is given. */
  fun getAudiobooks(audiobookPage: Int, audiobookPageSize: Int, seriesId: Int?): Single<List<Audiobook>> =
    getSeriesPage(audiobookPage, audiobookPageSize, seriesId)


  /** Puts the audiobook into the user's collection (the product sheet's add). */
  fun addToCollection(audiobookId: Int): Single<Any> = servicesApi.addAudiobook(audiobookId)

  /** Takes the audiobook out of the user's collection, and its stored copy with it. */
  fun removeFromCollection(audiobookId: Int): Single<Audiobook> = deleteAudiobook(audiobookId)

}
