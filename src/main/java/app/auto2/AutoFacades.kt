package app.auto2

import app.mapping.ArtistHintChecker
import app.mapping.AudiobookUseCases
import app.mapping.CatalogMapper
import app.mapping.DownloadManager
import app.mapping.PodcastEpisodeLoader
import app.notification2.ViewUtils
import app.settings2.PlayerSettings
import com.galraro.data.audiobook.model.Audiobook
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import repository.RealmRepository

// The facades' members under the names the Android Auto player reads them by.

val ArtistHintChecker.repository get() = artistRepository

/** An artist with its page content embedded. */
val CatalogMapper.Companion.embeddedArtist get() = CatalogMapper.EMBED_ARTIST_CONTENT

fun PlayerSettings.isOffline(): Boolean = isOfflineMode()

val DownloadManager.modeProvider: PlayerSettings get() = settingRepository

/** The device's store, where offline mode reads stored albums. */
val DownloadManager.localRepository get() = realmRepository

val AudiobookUseCases.modeProvider: PlayerSettings get() = settingRepository

val AudiobookUseCases.localRepository get() = realmRepository

/** The episode to play, fetched by id. */
fun PodcastEpisodeLoader.loadEpisode(episodeId: Int) = podcastRepository.fetchEpisode(episodeId)

/**
 * The audiobook that the car plays, as a single: one read from the device's [repository] goes on
 * as it is (none stored ends the play with an error); one loaded from the catalogue is kept in
 * the device's store first, so the car finds it there offline.
 */
@Suppress("UNCHECKED_CAST")
fun ViewUtils.bindToRepository(audiobook: Any?, repository: RealmRepository): Single<Any> =
    when (audiobook) {
        is SingleSource<*> -> Single.wrap(audiobook as SingleSource<Any>)
            .flatMap { loaded -> repository.saveAudiobook(loaded as Audiobook).map { loaded } }
        null -> Single.error(NoSuchElementException("The audiobook is not stored on this device"))
        else -> Single.just(audiobook)
    }
