package app.auto2

import app.mapping.ArtistHintChecker
import app.mapping.AudiobookUseCases
import app.mapping.CatalogMapper
import app.mapping.DownloadManager
import app.mapping.PodcastEpisodeLoader
import app.settings2.PlayerSettings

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
