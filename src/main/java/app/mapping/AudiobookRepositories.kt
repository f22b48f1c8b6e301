package app.mapping

import com.galraro.data.audiobook.AudiobookRepository
import repository.RealmRepository

/**
 * Plain holder pairing the audiobook and realm repositories.
 */
class AudiobookRepositories(
        val audiobookRepository: AudiobookRepository,
        val realmRepository: RealmRepository
)
