/*
 * Builds one of five sync and download objects on demand. get() switches on kind, calls get() on
 * each of the nine providers, and casts each value to the type the chosen constructor expects at
 * that position. The providers keep the order they are passed in, so p1 is always index 0 and p9
 * is index 8. Nothing is cached, so every get() call builds a new instance and asks every provider
 * again.
 */
package stream

import adex.config.AppConfig
import app.analytics.MacFactory
import app.cache2.MediaCacheManager
import app.mapping.DownloadManager
import app.mapping.OfflineSettingsSync
import app.mapping.RepositoryContainer
import app.mapping.RepositoryHub
import app.mapping.SyncDependencies
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.version.VersionManager
import javax.inject.Provider
import repository.RealmRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class StreamProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * Wraps p1 to p9 into the list in order. For kind 4, for example, p6 must yield the
     * MediaCacheManager, because DownloadManager reads it from index 5.
     */
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, p8: Provider<*>, p9: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4, p5, p6, p7, p8, p9), kind)

    /**
     * A provider whose value does not match the type at its index fails with ClassCastException at
     * the cast. Kinds other than 4, 5, 7, 8 and 9 reach the else branch.
     */
    override fun get(): Any = when (kind) {
        // Kind 4 expects album, track, user, device, settings, cache, authentication, realm, then
        // config.
        4 -> DownloadManager(
            providers[0].get() as AlbumRepository,
            providers[1].get() as TrackRepository,
            providers[2].get() as UserRepository,
            providers[3].get() as DeviceRepository,
            providers[4].get() as PlayerSettings,
            providers[5].get() as MediaCacheManager,
            providers[6].get() as AuthenticationManager,
            providers[7].get() as RealmRepository,
            providers[8].get() as AppConfig
        )
        // Kind 8 puts authentication third and settings fourth, so a provider list ordered for
        // kind 4 does not fit here.
        8 -> OfflineSettingsSync(
            providers[0].get() as UserRepository,
            providers[1].get() as DeviceRepository,
            providers[2].get() as AuthenticationManager,
            providers[3].get() as PlayerSettings,
            providers[4].get() as StreamRepository,
            providers[5].get() as RealmRepository,
            providers[6].get() as MediaCacheManager,
            providers[7].get() as VersionManager,
            providers[8].get() as AppConfig
        )
        // Kind 7 takes the station, album, page and tag repositories at indices 2, 3, 5 and 6.
        7 -> RepositoryHub(
            providers[0].get() as UserRepository,
            providers[1].get() as DeviceRepository,
            providers[2].get() as StationRepository,
            providers[3].get() as AlbumRepository,
            providers[4].get() as PlayerSettings,
            providers[5].get() as PageRepository,
            providers[6].get() as TagRepository,
            providers[7].get() as RealmRepository,
            providers[8].get() as AppConfig
        )
        // Kind 5 starts with the station repository, before user and device.
        5 -> SyncDependencies(
            providers[0].get() as StationRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as DeviceRepository,
            providers[3].get() as TrackRepository,
            providers[4].get() as AuthenticationManager,
            providers[5].get() as PlayerSettings,
            providers[6].get() as RealmRepository,
            providers[7].get() as MediaCacheManager,
            providers[8].get() as AppConfig
        )
        // Kind 9 is the only kind here that reads the artist repository, at index 1.
        9 -> RepositoryContainer(
            providers[0].get() as UserRepository,
            providers[1].get() as ArtistRepository,
            providers[2].get() as StationRepository,
            providers[3].get() as AuthenticationManager,
            providers[4].get() as DeviceRepository,
            providers[5].get() as RealmRepository,
            providers[6].get() as PlayerSettings,
            providers[7].get() as MediaCacheManager,
            providers[8].get() as AppConfig
        )
        else -> throw IllegalStateException("StreamProvider: no product for kind $kind")
    }
}
