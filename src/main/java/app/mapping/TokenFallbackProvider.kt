package app.mapping

import adex.config.AppConfig
import app.analytics.MacFactory
import app.cache2.MediaCacheManager
import com.galraro.data.playlist.PlaylistRepository
import share.ShareRepository
import com.galraro.data.station.StationRepository
import app.settings2.PlayerSettings
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import javax.inject.Provider

/**
 * The app's own merged class. Built from a StartupChecker and a user's logins it is the login
 * step's fallback: when the device's token request fails, the token is made again from the
 * user's logins with the device's token as the password. Built by AppServices from four providers
 * and a kind it is an index-based provider: each kind builds one holder from what the providers
 * yield, in the order they are passed.
 */
class TokenFallbackProvider : Function<Throwable, SingleSource<*>>, Provider<Any> {
    lateinit var owner: StartupChecker
    lateinit var uniqueId: String
    lateinit var token: String
    lateinit var user: User
    private val providers: List<Provider<*>>
    private val kind: Int

    constructor(owner: StartupChecker, uniqueId: String, token: String, user: User) {
        this.owner = owner
        this.uniqueId = uniqueId
        this.token = token
        this.user = user
        providers = emptyList()
        kind = -1
    }

    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) {
        providers = listOf(p1, p2, p3, p4)
        this.kind = kind
    }

    override fun apply(error: Throwable): SingleSource<*> =
        owner.authTokenRepository.recreateToken(uniqueId, token, user.logins)

    override fun get(): Any = when (kind) {
        14 -> SearchTrackDependencies(
            providers[0].get() as UserRepository,
            providers[1].get() as SearchRepository,
            providers[2].get() as TrackRepository,
            providers[3].get() as PlayerSettings
        )
        16 -> ProfileTagUseCases(
            providers[0].get() as ProfileRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as TagRepository,
            providers[3].get() as AppConfig
        )
        15 -> ShareTracker(
            providers[0].get() as UserRepository,
            providers[1].get() as ShareRepository,
            providers[2].get() as PlaylistRepository,
            providers[3].get() as MediaCacheManager
        )
        17 -> StationLoader(
            providers[0].get() as StationRepository,
            providers[2].get() as UserRepository,
            providers[1].get() as PlayerSettings
        )
        else -> throw IllegalStateException("TokenFallbackProvider: no product for kind $kind")
    }
}
