/*
 * Builds the share content loader from sixteen providers. The public constructor packs them into a
 * list in the order given and fixes kind at -1. get reads each provider by its position and casts
 * what it yields to the type that slot of the loader takes. Every get call asks all sixteen
 * providers again and constructs a new loader.
 */
package inbox

import adex.config.AppConfig
import app.analytics.MacFactory
import app.mapping.SessionDependencies3
import app.mapping.ShareContentLoader
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import javax.inject.Provider
import share.ShareRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class InboxProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * The order of p1 to p16 is the order get reads them: p1 must yield the DeviceRepository and
     * p16 the AppConfig, or the matching cast in get throws ClassCastException. This constructor
     * always sets kind to -1.
     */
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, p8: Provider<*>, p9: Provider<*>, p10: Provider<*>, p11: Provider<*>, p12: Provider<*>, p13: Provider<*>, p14: Provider<*>, p15: Provider<*>, p16: Provider<*>) : this(listOf(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16), -1)

    /**
     * Only kind -1 has a product. Since the one public constructor always passes -1, the else
     * branch is not reached through it.
     */
    override fun get(): Any = when (kind) {
        -1 -> ShareContentLoader(
            providers[0].get() as DeviceRepository,
            providers[1].get() as StationRepository,
            providers[2].get() as ArtistRepository,
            providers[3].get() as AlbumRepository,
            providers[4].get() as PlaylistRepository,
            providers[5].get() as PodcastRepository,
            providers[6].get() as AudiobookRepository,
            providers[7].get() as TrackRepository,
            providers[8].get() as TagRepository,
            providers[9].get() as ShareRepository,
            providers[10].get() as SessionDependencies3,
            providers[11].get() as AuthenticationManager,
            providers[12].get() as UserRepository,
            providers[13].get() as LiveChannelClient,
            providers[14].get() as PlayerSettings,
            providers[15].get() as AppConfig
        )
        else -> throw IllegalStateException("InboxProvider: no product for kind $kind")
    }
}
