/*
 * Resolves one of three large repository aggregates for injection. The kind given at construction
 * picks which constructor get() calls, and the fifteen providers are read by position. Each get()
 * call resolves all fifteen providers again and constructs a new product, so whether instances are
 * shared depends only on the providers themselves.
 */
package app.dispatch4

import adex.config.AppConfig
import app.analytics.MacFactory
import app.cache2.MediaCacheManager
import app.mapping.CatalogRepositoryHub
import app.mapping.CollectionLoader
import app.mapping.ProductTracksRepository
import app.settings2.PlayerSettings
import com.galraro.data.adex.AdexRepository
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.catalogue.CatalogueValidator
import com.galraro.data.device.DeviceRepository
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.subscription.SubscriptionRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.terms.TermsRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import javax.inject.Provider
import repository.RealmRepository
import repository.RewardRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class DispatchProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * p1 to p15 become providers[0] to providers[14] in order, so pN is read as providers[N - 1].
     * Positions mean different types per kind: for example, p8 is a TrackRepository for kind 2 but
     * a PlayerSettings for kind 1. Callers must therefore pass providers in the order the chosen
     * kind expects.
     */
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, p8: Provider<*>, p9: Provider<*>, p10: Provider<*>, p11: Provider<*>, p12: Provider<*>, p13: Provider<*>, p14: Provider<*>, p15: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15), kind)

    /**
     * A provider whose value has the wrong type fails with ClassCastException here, at get(), not
     * at construction. Kinds other than 1, 2 and 3 throw IllegalStateException naming the kind.
     */
    override fun get(): Any = when (kind) {
        // Kind 2 reads the app config at index 0 and the media cache manager at index 14; the
        // get() calls run in index order before CollectionLoader is constructed.
        2 -> CollectionLoader(
            providers[0].get() as AppConfig,
            providers[1].get() as UserRepository,
            providers[2].get() as DeviceRepository,
            providers[3].get() as RewardRepository,
            providers[4].get() as TermsRepository,
            providers[5].get() as TagRepository,
            providers[6].get() as RealmRepository,
            providers[7].get() as TrackRepository,
            providers[8].get() as CatalogueValidator,
            providers[9].get() as SubscriptionRepository,
            providers[10].get() as AuthenticationManager,
            providers[11].get() as PlayerSettings,
            providers[12].get() as AdexRepository,
            providers[13].get() as StreamRepository,
            providers[14].get() as MediaCacheManager
        )
        // Kind 3 starts with the artist repository and ends with the app config at index 14;
        // TagRepository sits at index 6 here but at index 5 for kind 2.
        3 -> CatalogRepositoryHub(
            providers[0].get() as ArtistRepository,
            providers[1].get() as AlbumRepository,
            providers[2].get() as PlaylistRepository,
            providers[3].get() as StationRepository,
            providers[4].get() as TrackRepository,
            providers[5].get() as PodcastRepository,
            providers[6].get() as TagRepository,
            providers[7].get() as UserRepository,
            providers[8].get() as AuthenticationManager,
            providers[9].get() as RealmRepository,
            providers[10].get() as MediaCacheManager,
            providers[11].get() as PlayerSettings,
            providers[12].get() as LiveChannelClient,
            providers[13].get() as AudiobookRepository,
            providers[14].get() as AppConfig
        )
        // Kind 1 starts with the station repository and, like kind 3, ends with the app config at
        // index 14.
        1 -> ProductTracksRepository(
            providers[0].get() as StationRepository,
            providers[1].get() as ArtistRepository,
            providers[2].get() as AlbumRepository,
            providers[3].get() as PlaylistRepository,
            providers[4].get() as TrackRepository,
            providers[5].get() as UserRepository,
            providers[6].get() as DeviceRepository,
            providers[7].get() as PlayerSettings,
            providers[8].get() as MediaCacheManager,
            providers[9].get() as RealmRepository,
            providers[10].get() as AuthenticationManager,
            providers[11].get() as ProfileRepository,
            providers[12].get() as PodcastRepository,
            providers[13].get() as AudiobookRepository,
            providers[14].get() as AppConfig
        )
        else -> throw IllegalStateException("DispatchProvider: no product for kind $kind")
    }
}
