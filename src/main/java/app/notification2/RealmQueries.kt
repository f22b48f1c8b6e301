package app.notification2

import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.realm.model.roPlaylist
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.NoSuchElementException

/** The default Realm, as TunedApplication configures it. The caller closes it. */
fun openDefaultRealm(): Realm = Realm.getDefaultInstance()

/**
 * Runs query on a Realm opened for each subscription and closed once the result is out. A null
 * result fails with NoSuchElementException, so a missing row reaches the subscriber as an error.
 */
fun realmQuery(query: (Realm) -> Any?): Single<Any> = Single.create { emitter ->
    val realm = openDefaultRealm()
    try {
        emitter.onSuccess(query(realm) ?: throw NoSuchElementException("Nothing found in Realm"))
    } catch (e: Exception) {
        emitter.tryOnError(e)
    } finally {
        realm.close()
    }
}

/** As realmQuery, with write run inside one transaction that is cancelled if it throws. */
fun realmTransaction(write: (Realm) -> Any?): Single<Any> = realmQuery { realm ->
    var result: Any? = null
    realm.executeTransaction { result = write(it) }
    result
}

/** The stored product with this hash; throws NoSuchElementException when there is none. */
fun Realm.findProduct(hash: Int): roProduct =
    where(roProduct::class.java).equalTo("hash", hash).findFirst() ?: throw NoSuchElementException("No product with hash $hash")

/** The stored product with this hash, or a new one stored under it. Runs inside a transaction. */
fun Realm.getOrCreateProduct(hash: Int): roProduct =
    where(roProduct::class.java).equalTo("hash", hash).findFirst() ?: copyToRealm(roProduct().apply { this.hash = hash })

/** The chapter read records of one audiobook. */
fun Realm.findChapterReadHistories(audiobookId: Int): List<roAudiobookChapterReadHistory> =
    where(roAudiobookChapterReadHistory::class.java).equalTo("audiobookId", audiobookId).findAll()

/** The read record of one chapter; throws NoSuchElementException when there is none. */
fun Realm.findChapterReadHistory(chapterId: Int): roAudiobookChapterReadHistory =
    where(roAudiobookChapterReadHistory::class.java).equalTo("audiobookChapterId", chapterId).findFirst()
        ?: throw NoSuchElementException("No read history for chapter $chapterId")

/** The read record of one audiobook; throws NoSuchElementException when there is none. */
fun Realm.findAudiobookReadHistory(audiobookId: Int): roAudiobookReadHistory =
    where(roAudiobookReadHistory::class.java).equalTo("audiobookId", audiobookId).findFirst()
        ?: throw NoSuchElementException("No read history for audiobook $audiobookId")

/** The stored playlist with this id; throws NoSuchElementException when there is none. */
fun Realm.findPlaylist(playlistId: Int): roPlaylist =
    where(roPlaylist::class.java).equalTo("playlistId", playlistId).findFirst() ?: throw NoSuchElementException("No playlist found")

/** The elapsed time of all the chapters together. */
fun List<roAudiobookChapterReadHistory>.sumElapsedTime(): Long = sumOf { it.elapsedTime }
