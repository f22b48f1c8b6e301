package app.mapping

import app.cache2.MediaCacheManager
import com.galraro.data.stream.StreamRepository
import repository.RealmRepository

/**
 * What the alarm screens reach through: the stream repository that fetches a ringtone's sample,
 * the Realm store that keeps the alarms, and the media cache.
 */
class AlarmSaver(
    val streamRepository: StreamRepository,
    val realmRepository: RealmRepository,
    val cacheRepository: MediaCacheManager)
